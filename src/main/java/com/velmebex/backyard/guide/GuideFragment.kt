/*
 * Shows a sequence of Guide pages in a ViewPager and opens MainActivity when the user finishes or
 * leaves the guide. onViewPrepared reads the GuideData argument into list, binds the adapter, and
 * only then wires the listeners, which compare the pager position with list.size. The bottom
 * button moves forward one page at a time. On the last page it opens MainActivity and finishes the
 * host activity, which the exit button and back press do at once.
 */
package com.velmebex.backyard.guide

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.guide.adapter.GuidePagerAdapter
import com.velmebex.backyard.util.debounceClick
import com.velmebex.express.guide.data.Guide
import com.velmebex.express.guide.data.GuideData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_guide_layout.*
import org.jetbrains.anko.startActivity

@AndroidEntryPoint
class GuideFragment : HiltGuideFragment() {


    companion object {
        const val GUIDE_DATA_KEY = "GuideData"
    }

    /**
     * This is assigned in onViewPrepared before initListener runs, so reading it earlier throws.
     */
    private lateinit var mAdapter: GuidePagerAdapter

    private var guideData: GuideData? = null

    /**
     * This stays empty if the argument is missing or is not a GuideData, which makes list.size - 1
     * equal -1.
     */
    private var list: ArrayList<Guide> = arrayListOf()

    private fun initListener() {
        _bottom_bt.debounceClick(this) {
            // With 3 pages, indices 0 and 1 advance and index 2 leaves the guide. With an empty
            // list, every tap leaves.
            if (_vp_guide.currentItem < list.size - 1) {
                _vp_guide.currentItem = _vp_guide.currentItem + 1
            } else {
                requireActivity().startActivity<MainActivity>()
                _mActivity.finish()
            }
        }
        _exit.debounceClick(this) {
            requireActivity().startActivity<MainActivity>()
            _mActivity.finish()
        }
        _vp_guide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The last page shows the finish icon in place of the next-page icon.
            override fun onPageSelected(position: Int) {
                if (position < list.size - 1) {
                    _bottom_bt.setImageResource(R.drawable.icon_next_page)
                } else {
                    _bottom_bt.setImageResource(R.drawable.icon_guide_finish)
                }
            }

        })
    }

    override fun onBackPressedSupport(): Boolean {
        requireActivity().startActivity<MainActivity>()
        _mActivity.finish()
        // Returning true marks the back press as consumed.
        return true
    }

    override fun getLayoutRes(): Int = R.layout.fragment_guide_layout

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        arguments?.apply {
            // as? yields null for a missing or mismatched value, which skips the addAll.
            guideData = getSerializable(GUIDE_DATA_KEY) as? GuideData
            guideData?.apply {
                list.addAll(data)
            }
        }
        mAdapter = GuidePagerAdapter(_mActivity)
        _vp_guide.adapter = mAdapter
        mAdapter.updateData(list)
        mAdapter.setOnItemClickCallback {

        }
        initListener()
    }

}
