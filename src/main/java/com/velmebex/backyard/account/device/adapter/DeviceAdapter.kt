/*
 * Shows each logged-in device as a row with its client name and a labelled login time, and passes
 * that row's data to onLogout when its logout button is tapped. BaseRvAdapter inflates rows
 * through onCreateViewHolder and fills them through fillData.
 */
package com.velmebex.backyard.account.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmebex.backyard.commercialization.R
import app.ui.binding.DeviceItemBinding
import com.velmebex.backyard.util.debounceClickWidthHandler
import com.velmebex.core.BaseRvAdapter
import com.velmebex.express.device.DeviceData

class DeviceAdapter(private val onLogout: (data: DeviceData) -> Unit) : BaseRvAdapter<DeviceData>() {

    override fun fillData(holder: ViewHolder, position: Int, data: DeviceData) {
        val viewBind = (holder.viewBind as DeviceItemBinding)
        viewBind.tvName.text = data.client_name
        viewBind.tvTime.text =
            holder.itemView.context.resources.getString(R.string.phone_login_time) + data.created_at
        // An is_self of 1 marks the current device: it shows the current label and hides logout,
        // so only other devices can be logged out here.
        if (data.is_self == 1) {
            viewBind.tvCurrent.visibility = View.VISIBLE
            viewBind.tvLogout.visibility = View.GONE
        } else {
            viewBind.tvCurrent.visibility = View.GONE
            viewBind.tvLogout.visibility = View.VISIBLE
        }
        // The listener is reset on every bind, so a recycled row reports the data it now shows.
        viewBind.tvLogout.debounceClickWidthHandler {
            onLogout.invoke(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBind = DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBind)
    }
}
