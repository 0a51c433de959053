/*
 * Binds each ApplyHistoryItemData row in the team apply history list to item_team_apply_history,
 * showing its name and state_desc.
 */
package com.velmebex.backyard.team.history

import android.widget.TextView
import com.velmebex.backyard.common.BaseAdapter
import com.velmebex.backyard.common.BaseViewHolder
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.R.id as ViewIds
import com.velmebex.express.team.ApplyHistoryItemData

class TeamApplyHistoryAdapter :
    BaseAdapter<ApplyHistoryItemData>(R.layout.item_team_apply_history) {
    override fun fillData(holder: BaseViewHolder, position: Int, data: ApplyHistoryItemData) {
        // Both text views are looked up on every bind through findViewById, since no cached view
        // references are kept.
        holder.itemView.findViewById<TextView>(ViewIds.item_tah_name).text = data.name
        holder.itemView.findViewById<TextView>(ViewIds.item_tah_status).text = data.state_desc
    }
}
