/*
 * Holds one tag of a flow layout, identified by its position and its text together. Equality and
 * hashing use both values, so list remove and contains calls match on the pair.
 */
package app.chat.sendbar

class FlowTag(var index: Int, val text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is FlowTag)
            return false

        if (index != (other as FlowTag).index)
            return false

        if (text != other.text)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = result * 31 + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tag(index=$index, text=$text)"
    }
}
