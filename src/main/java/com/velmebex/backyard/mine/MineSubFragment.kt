/*
 * Shows one level of a nested menu built from a MineData passed in the fragment arguments, with
 * the title and a list of its sub_data items. initView reads that argument and attaches the
 * adapter, and initListener wires the clicks and fills the adapter from mineData. An item that has
 * sub_data pushes a new instance of this fragment carrying that item, so deeper levels reuse the
 * same code. Otherwise an item's dst is parsed as a URI and handed to the scheme service. Every
 * tap is reported to analytics.
 */
package com.velmebex.backyard.mine

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.MineSubBinding
import com.velmebex.backyard.mine.adapter.MineMenuAdapter
import com.velmebex.backyard.scheme.SchemeServiceImpl
import com.velmebex.backyard.util.debounceClick
import com.velmebex.express.mine.MineData
import com.velmebex.express.point.AnalyticsReporter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineSubFragment : HiltMineSubFragmentBase() {
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB = MineSubBinding.inflate(inflater, container, false).apply {
        // Keeps the typed binding so the other methods can reach its views directly.
        mViewBind = this
    } as VB
    private lateinit var mViewBind: MineSubBinding
    private val mAdapter: MineMenuAdapter by lazy { MineMenuAdapter() }

    override fun initListener() {
        mViewBind.titleBar.back.debounceClick(this) {
            // On the first fragment in the stack there is nothing to pop, so the whole activity
            // closes.
            if (preFragment == null) _mActivity.finish()
            else pop()
        }
        getAdapter().setOnItemClickListener { item, _ ->
            context?.let {

                // sub_data wins over dst, so an item with both only opens the submenu.
                if (!item.sub_data.isNullOrEmpty()) {
                    val data = MineSubFragment().apply {
                        arguments = Bundle().apply {
                            // The tapped item becomes the next level's mineData through the same
                            // KEY_DATA argument that initView reads.
                            putSerializable(KEY_DATA, item)
                        }
                    }
                    start(data)

                } else if (!item.dst.isNullOrEmpty()) {
                    val scheme = SchemeServiceImpl(it)
                    scheme.process(Uri.parse(item.dst))
                }

                // Report the menu click
                AnalyticsReporter.report(
                    item.id, null
                )
            }
        }
        // With no argument mineData is null, so the adapter receives null.
        getAdapter().updateData(mineData?.sub_data)
    }

    private var mineData: MineData? = null

    override fun initView() {
        (arguments?.getSerializable(KEY_DATA) as? MineData)?.let {
            mineData = it

            mViewBind.titleBar.tvTitle.setText(mineData?.title ?: "")
            mViewBind.rvMenu.adapter = getAdapter()
        }
    }

    companion object {
        const val KEY_DATA = "key_data"
    }

    override fun onBackPressedSupport(): Boolean {
        if (preFragment == null) _mActivity.finish() else pop()
        // Returning true marks the back press as handled.
        return true
    }

    private fun getAdapter(): MineMenuAdapter {
        return mAdapter
    }
}
