/*
 * Shows a bitmap blurred on the device inside this fragment's image view. The caller sets mBitmap
 * before the view is created. onViewCreated then blurs it with the RenderScript blur intrinsic at
 * radius 20 and displays the result. The blur writes back into the same Bitmap object, so the
 * caller's bitmap ends up holding the blurred pixels.
 */
package com.velmebex.backyard.attendance.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velmebex.backyard.attendance.databinding.FragmentBlurImageBinding

import me.yokeyword.fragmentation.SupportFragment

class BlurImageFragment: SupportFragment() {
    private lateinit var mViewBind: FragmentBlurImageBinding

    var mBitmap: Bitmap? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
        // reflection, with attachToParent false so the fragment manager attaches the root itself.
        val invoke = FragmentBlurImageBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false)
        mViewBind = invoke as FragmentBlurImageBinding
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If mBitmap is still null here, nothing is blurred and the image view keeps its layout
        // default.
        mBitmap?.let { blurByRenderScript(it, 20, mViewBind.ivBlur) }
    }

    /**
     * Runs the blur in place: the intrinsic reads and writes the same Allocation, and copyTo
     * overwrites bm. The radius must lie in the intrinsic's accepted range of above 0 up to 25,
     * which 20 satisfies.
     */
    private fun blurByRenderScript(bm: Bitmap, radius: Int, dstBm: ImageView) {
        val mRenderScript = RenderScript.create(context)
        val ain = Allocation.createFromBitmap(mRenderScript, bm)
        val theIntrinsic = ScriptIntrinsicBlur.create(mRenderScript, ain.element)
        theIntrinsic.setInput(ain)
        theIntrinsic.setRadius(radius.toFloat())
        theIntrinsic.forEach(ain)
        ain.copyTo(bm)
        dstBm.setImageBitmap(bm)
        mRenderScript.destroy()
        ain.destroy()
    }
}
