package com.velmebex.backyard.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MenuMineItemBinding
import com.velmebex.core.BaseRvAdapter
import com.velmebex.express.mine.MineData

/**
 * Rows of the "mine" menu (item_menu_mine): icon, title and a dot when the entry asks for a badge.
 * Clicks go to the listener set through setOnItemClickListener.
 */
class MineMenuAdapter : BaseRvAdapter<MineData>() {

    override fun fillData(holder: ViewHolder, position: Int, data: MineData) {
        val viewBind = holder.viewBind as MenuMineItemBinding
        viewBind.sdvIcon.setImageURI(data.icon)
        viewBind.tvMenu.text = data.title
        viewBind.tvMenuNum.visibility = View.GONE
        viewBind.vDot.visibility = if (data.badge_display) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MenuMineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
