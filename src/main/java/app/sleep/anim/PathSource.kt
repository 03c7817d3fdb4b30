/*
 * An empty interface; implementers such as PathHolder supply their own members.
 */
package app.sleep.anim

interface PathSource {}
