/*
 * Draws a staggered, rotated grid of watermark text onto a transparent ARGB bitmap and caches it
 * in the companion's waterBitmap. Later calls from any renderer return that cached bitmap without
 * redrawing, whatever size or text they pass.
 */
package com.velmebex.express.watermark_lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class WatermarkRenderer {
    /**
     * 文本
     */
    var mText: String? = null
    /**
     * 文本颜色
     */
    var mTextColor: Int = 0
    /**
     * 文字大小
     */
    var mTextSize = 36f
    /**
     * 旋转的角度
     */
    var mRotation = 0f
    /**
     * 水平间距
     */
    var mDensity = 0
    /**
     * 时间
     */
    var mDate: String? = null

    companion object {
        var waterBitmap: Bitmap? = null
    }

    private val paint = Paint()
    fun getWaterBitmap(bitmapWidth: Int, bitmapHeight: Int): Bitmap? {
        val content = mText!!.split("\r\n")
        // Text containing a CRLF counts as two lines: the part after it goes to mDate and is drawn
        // mTextSize pixels below the first part.
        if (content.isNotEmpty() && content.size > 1) mDate = content[1]
        if (waterBitmap == null) {
            waterBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(waterBitmap!!)
            //计算斜边长度，即图片长宽平方加和后再开根号
            val bitmapOblique = Math.sqrt((bitmapWidth * bitmapWidth + bitmapHeight * bitmapHeight).toDouble()).toInt()

            paint.color = mTextColor
            paint.textSize = mTextSize
            paint.isAntiAlias = true
            //设置间距
            val increase = paint.measureText(mText) + mDensity
            // The canvas is rotated about its top-left corner before any text is drawn, so every
            // row follows the tilted axis.
            canvas.drawColor(Color.TRANSPARENT)

            //调节每行文字的旋转角度
            canvas.rotate(mRotation)
            var positionY = bitmapOblique / 10
            val perY = positionY

            var i = 0
            //调整Y轴方法
            while (positionY <= bitmapOblique) {
                // odd rows start shifted by one spacing
                var k = -bitmapWidth.toFloat() + i % 2 * increase

                //调整X轴方法
                while (k < bitmapWidth && increase > 0) {
                    if (mDate != null) {
                        canvas.drawText(content[0], k, positionY.toFloat(), paint)
                        canvas.drawText(mDate!!, k, positionY + mTextSize, paint)
                    } else {
                        canvas.drawText(mText!!, k, positionY.toFloat(), paint)
                    }
                    // Odd rows start one spacing later and x moves by twice the spacing. With text
                    // 200 wide and density 30 on a 1080-wide bitmap, even rows draw at -1080, -620
                    // and odd rows at -850, -390, so the rows interleave.
                    k += increase.toFloat() * 2
                }
                i++
                positionY += perY
            }

        }
        return waterBitmap
    }
}
