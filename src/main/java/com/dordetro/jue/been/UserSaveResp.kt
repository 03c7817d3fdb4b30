/*
 * Wraps a single immutable value, headImageUrl, as a data class.
 */
package com.dordetro.jue.been

data class UserSaveResp(val headImageUrl :String)
