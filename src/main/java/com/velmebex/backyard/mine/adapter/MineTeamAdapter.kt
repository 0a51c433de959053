package com.velmebex.backyard.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MineTeamItemBinding
import com.velmebex.core.BaseRvAdapter
import com.velmebex.express.login.data.EmployInfo

/**
 * The user's companies in the team popup of the "mine" tab (item_mine_team): logo and name.
 */
class MineTeamAdapter : BaseRvAdapter<EmployInfo>() {

    override fun fillData(holder: ViewHolder, position: Int, data: EmployInfo) {
        val viewBind = holder.viewBind as MineTeamItemBinding
        viewBind.icon.setImageURI(data.logo_url)
        viewBind.name.text = data.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MineTeamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
