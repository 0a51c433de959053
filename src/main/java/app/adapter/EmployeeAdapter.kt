/*
 * Adapts a list of EmployInfo to rows of SelectCompanyItemBinding. onCreateViewHolder inflates one
 * binding per holder, and fillData, an override of the base adapter, writes the employee's name
 * and logo into it.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SelectCompanyItemBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.core.BaseRvAdapter
import com.velmebex.express.login.data.EmployInfo

class EmployeeAdapter : BaseRvAdapter<EmployInfo>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SelectCompanyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun fillData(holder: ViewHolder, position: Int, data: EmployInfo) {
        // The cast holds because onCreateViewHolder always wraps a SelectCompanyItemBinding.
        val viewBind = holder.viewBind as SelectCompanyItemBinding
        viewBind.tvName.text = data.name

        // When the logo URL is null or empty, the bundled default company icon is shown in its
        // place.
        if (!TextUtils.isEmpty(data.logo_url)) {
            viewBind.sdvIcon.setImageURI(data.logo_url)
        } else {
            viewBind.sdvIcon.setActualImageResource(R.mipmap.icon_default_company)
        }
    }
}
