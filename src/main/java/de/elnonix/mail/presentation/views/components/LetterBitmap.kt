/*
 * Draws an avatar by creating a square ARGB bitmap and painting a circle that fills it. It then
 * draws the initials with the same anti-aliased Paint, recoloured and sized to the bitmap.
 */
package de.elnonix.mail.presentation.views.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * A square bitmap of the given height: the initials in white, centred on a grey circle. A height
 * below 1 gives a bitmap of 1 x 1.
 */
fun generateLetterBitmap(initials: String, height: Int): Bitmap {
    val size = height.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.rgb(0x9E, 0x9E, 0x9E)
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    paint.color = Color.WHITE
    // The text size scales with the bitmap: a height of 100 gives 40-pixel text.
    paint.textSize = size * 0.4f
    paint.textAlign = Paint.Align.CENTER
    // The baseline sits so that the text's ascent and descent are centred vertically.
    val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
    canvas.drawText(initials, size / 2f, baseline, paint)
    return bitmap
}
