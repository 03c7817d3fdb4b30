/*
 * List kinds for DreamListFragment2, whose article-list request sends articleType.
 */
package app.dream.ui

enum class ListType constructor(val articleType: Int) {
    RECOMMEND(1),
    FOLLOW(2),
    NEWEST(3),
    COMMENTED(4),
    SEARCH(5),
    LABEL_PLANET(6)
}
