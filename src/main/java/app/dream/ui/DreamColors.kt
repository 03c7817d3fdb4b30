/*
 * Holds one shared highlight color, parsed from its hex string once on first use.
 */
package app.dream.ui

import android.graphics.Color

/**
 * Color constants
 */
internal object DreamColors {

    val highlightColor = Color.parseColor("#6699cc")
}
