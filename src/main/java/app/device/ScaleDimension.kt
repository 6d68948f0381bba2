package app.device

import android.content.Context

/**
 * Scales a dimension by the display density (dp to px), rounded to whole pixels.
 */
fun Context.scaleDimension(dimension: Int): Int =
    Math.round(dimension * resources.displayMetrics.density)
