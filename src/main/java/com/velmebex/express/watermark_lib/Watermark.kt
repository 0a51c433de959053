/*
 * Keeps the watermark settings in one process-wide instance and paints them over an activity's
 * whole window. Builder collects values in a WatermarkParams, and create() copies them onto the
 * shared instance through its setters. Because every Builder writes to the same object, the last
 * create() wins. show() passes the current values to a fresh WatermarkRenderer, asks it for a
 * bitmap the size of the default display, and sets that bitmap as the foreground of the window's
 * decor view, so it draws on top of all content.
 */
package com.velmebex.express.watermark_lib

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.annotation.RequiresApi

class Watermark private constructor() {
    /**
     * 文本
     */
    private var text: String = ""
    /**
     * 文本颜色
     */
    private var textColor = 0x33000000
    /**
     * 文字大小
     */
    private var textSize = 25f
    /**
     * 旋转的角度
     */
    private var rotation = 0f
    /**
     * 水平间距
     */
    var mDensity = 0

    companion object {
        /**
         * Watermark单例
         */
        private var instance: Watermark? = null

        /**
         * Creates the shared instance on first use and hands back that same object on later calls.
         */
        fun getInstance(): Watermark? {
            if (instance == null) {
                synchronized(Watermark::class.java) {
                    instance = Watermark()
                }
            }
            return instance
        }
    }

    /**
     * When a Builder setter is not called, these defaults (size 36f, tilt -25 degrees, spacing 30)
     * are what create() applies, replacing the plainer defaults held in Watermark itself.
     */
    class WatermarkParams {
        /**
         * 文本
         */
        var mText: String = ""
        /**
         * 文本颜色
         */
        var mTextColor = 0x33000000
        /**
         * 文字大小
         */
        var mTextSize = 36f
        /**
         * 旋转的角度
         */
        var mRotation = -25f
        /**
         * 水平间距
         */
        var mDensity = 30

        fun apply(watermark: Watermark) {
            watermark.setText(this.mText)
            watermark.setRotation(this.mRotation)
            watermark.setTextColor(this.mTextColor)
            watermark.setTextSize(this.mTextSize)
            watermark.setDensity(this.mDensity)
        }
    }


    class Builder {
        private val P: WatermarkParams = WatermarkParams()

        /**
         * 文本
         */
        fun setMessage(message: String): Builder {
            P.mText = message
            return this
        }

        /**
         * 文本颜色
         */
        fun setTextColor(textColor: Int): Builder {
            P.mTextColor = textColor
            return this
        }

        /**
         * 文字大小
         */
        fun setTextSize(textSize: Float): Builder {
            P.mTextSize = textSize
            return this
        }

        /**
         * 旋转的角度
         */
        fun setRotation(rotation: Float): Builder {
            P.mRotation = rotation
            return this
        }

        /**
         * 水平间距
         */
        fun setDensity(density: Int): Builder {
            P.mDensity = density
            return this
        }

        fun create(): Watermark {
            P.apply(getInstance()!!)
            return getInstance()!!
        }
    }

    /**
     * Each setter returns the companion's shared instance rather than this; once getInstance has
     * run, both refer to the same object.
     */
    fun setDensity(density: Int): Watermark? {
        this.mDensity = density
        return instance
    }

    fun setRotation(rotation: Float): Watermark? {
        this.rotation = rotation
        return instance
    }

    fun setText(text: String): Watermark? {
        this.text = text
        return instance
    }

    fun setTextColor(color: Int): Watermark? {
        this.textColor = color
        return instance
    }

    fun setTextSize(size: Float): Watermark? {
        this.textSize = size
        return instance
    }

    /**
     * Setting foreground on a plain View needs API 23, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun show(activity: Activity) {
        val renderer = WatermarkRenderer()
        renderer.mText = text
        renderer.mTextColor = textColor
        renderer.mTextSize = textSize
        renderer.mRotation = rotation
        renderer.mDensity = mDensity

        val view = activity.window.decorView

        // The bitmap is sized to the default display in pixels, not to the measured size of the
        // decor view.
        val waterling = BitmapDrawable(renderer.getWaterBitmap(
                activity.windowManager.defaultDisplay.width, activity.windowManager.defaultDisplay.height))

        view.foreground = waterling
    }
}
