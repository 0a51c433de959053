/*
 * Shows guide images as ViewPager pages, each a Fresco SimpleDraweeView loaded from a Guide's url.
 * instantiateItem inflates the view, adds it and returns it as the page key, which
 * isViewFromObject compares and destroyItem removes. updateData appends guides, and the click
 * callback receives a page's position.
 */
package com.velmebex.backyard.guide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.util.debounceClickWidthHandler
import com.velmebex.express.guide.data.Guide

class GuidePagerAdapter(val context: Context) : PagerAdapter() {
    private val guides = ArrayList<Guide>()
    private var itemClickCallback: ((Int) -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getItemPosition(`object`: Any): Int = guides.indexOf(`object`)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = guides.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout's root must be a SimpleDraweeView, otherwise this cast throws.
        val item = LayoutInflater.from(context).inflate(R.layout.item_guide_layout, null) as SimpleDraweeView
        val guide = guides[position]
        item.setImageURI(guide.url)
        item.debounceClickWidthHandler {
            // The position is fixed when the page is built, and with no callback set a click does
            // nothing.
            itemClickCallback?.invoke(position)
        }
        container.addView(item)
        return item
    }

    /**
     * 添加数据
     * @param  list 数据
     */
    fun updateData(list: List<Guide>?) {
        if (list.isNullOrEmpty()) return
        // Items are appended, not replaced, so passing the same list twice shows its guides twice.
        guides.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 设置点击回调函数，处理一系列操作
     * @param  itemClickCallback 点击回调
     */
    fun setOnItemClickCallback(itemClickCallback: (Int) -> Unit) {
        this.itemClickCallback = itemClickCallback
    }

}
