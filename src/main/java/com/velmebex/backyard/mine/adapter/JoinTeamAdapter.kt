package com.velmebex.backyard.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.JoinTeamItemBinding
import com.velmebex.backyard.util.debounceClickWidthHandler
import com.velmebex.core.BaseRvAdapter

/**
 * The "join a team" row under the companies in the team popup (item_join_team); one placeholder
 * item shows it once.
 */
class JoinTeamAdapter : BaseRvAdapter<Any>() {

    private var joinClick: (() -> Unit)? = null

    fun setJoinClick(block: () -> Unit) {
        joinClick = block
    }

    override fun fillData(holder: ViewHolder, position: Int, data: Any) {
        (holder.viewBind as JoinTeamItemBinding).teamJoin.debounceClickWidthHandler {
            joinClick?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(JoinTeamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
