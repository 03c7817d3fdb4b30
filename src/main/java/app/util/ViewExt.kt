/*
 * Each function passes its receiver as the first argument to an AppUtils method and returns that
 * method's result. Nothing here holds state, so the calls need no order.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.text.Spannable
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

// Extension forms of AppUtils, for callers written in that style.

/** dp to px. */
val Float.dp: Float get() = AppUtils.dp(this)

/**
 * A property getter, so AppUtils.textOf runs again on every read and nothing is cached.
 */
val EditText.trimmedText: String get() = AppUtils.textOf(this)

fun Int.zeroPadded(): String = AppUtils.zeroPad(this)

fun Spannable.highlightKeywords(words: List<String>, color: Int) = AppUtils.highlightKeywords(this, words, color)

/**
 * A caller who omits the trailing arguments sends AppUtils radius 0, isBitmap false, placeholder 0
 * and centerCrop false.
 */
fun ImageView.loadImage(
    source: Any?, radius: Int = 0, isBitmap: Boolean = false,
    placeholder: Int = 0, centerCrop: Boolean = false
) = AppUtils.loadImage(this, source, radius, isBitmap, placeholder, centerCrop)

fun ImageView.loadCircleImage(source: Any?, size: Int = 0, placeholder: Int = 0) =
    AppUtils.loadCircleImage(this, source, size, placeholder)

/**
 * The spread operator passes the actions to AppUtils as separate vararg values, not as one array
 * value.
 */
fun Context.registerActionReceiver(receiver: BroadcastReceiver, vararg actions: String) =
    AppUtils.registerReceiver(this, receiver, *actions)

fun Context.unregisterActionReceiver(receiver: BroadcastReceiver) = AppUtils.unregisterReceiver(this, receiver)

fun EditText.checkPhone(): Boolean = AppUtils.checkPhone(this)

fun EditText.checkEmail(): Boolean = AppUtils.checkEmail(this)

fun EditText.checkPassword(): Boolean = AppUtils.checkPassword(this)

fun EditText.checkVerificationCode(): Boolean = AppUtils.checkVerificationCode(this)

fun EditText.bindPasswordToggle(toggle: CompoundButton) = AppUtils.bindPasswordToggle(this, toggle)

fun TextView.setGradientColor(firstColor: Int, secondColor: Int) = AppUtils.setGradientColor(this, firstColor, secondColor)
