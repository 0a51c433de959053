/*
 * Shows a full-screen, borderless dialog that lists available app builds in a RecyclerView, and
 * tapping a row opens that build's install address in whatever app handles ACTION_VIEW. onCreate
 * inflates the layout and keeps it in contentView. updateData then attaches the adapter and a
 * divider to the list inside it, so updateData only works after the dialog has been created, for
 * example after show(). The adapter binds each UpdateListData to an UpdateViewHolder. It also
 * gives every row a click listener that builds the install URL from manifest meta-data and that
 * row's build key.
 */
package com.velmebex.express.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.express.update.R
import com.velmebex.express.update.UpdateListData
import com.velmebex.widget.titlebar.TitleBar

class UpdateListDialog(context: Context, themeResId: Int = R.style.hint_dialog) : Dialog(context, themeResId) {
    //布局
    private var contentView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflating with a null parent drops the root's own layout params, so the window size set
        // below decides how big the dialog is.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_list, null)
        setContentView(contentView!!)
        setCanceledOnTouchOutside(true)
        // A fully transparent background together with a MATCH_PARENT window removes the theme's
        // dialog frame, so the inflated layout fills the screen.
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<TitleBar>(R.id.titleBar).back.setOnClickListener { dismiss() }
    }

    /**
     * Returns the dialog itself so calls can be chained. Each call adds one more divider
     * decoration, so calling it twice on the same dialog stacks two dividers per row.
     */
    fun updateData(data: MutableList<UpdateListData>): UpdateListDialog {
        contentView!!.findViewById<RecyclerView>(R.id._recy).adapter = UpdateAdapter(data)
        contentView!!.findViewById<RecyclerView>(R.id._recy).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        return this
    }

    inner class UpdateAdapter(val data: MutableList<UpdateListData>) : RecyclerView.Adapter<UpdateViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: UpdateViewHolder, position: Int) {
            val item = data[position]
            holder.name.text = item.buildName
            holder.desc.text = "更新描述:${item.buildUpdateDescription}"
            holder.version.text = "版本号:${item.buildVersion}(${item.buildBuildVersion})"
            holder.time.text = item.buildCreated
            // A new listener is built on every bind, so a recycled row always installs the item
            // currently bound to it.
            holder.itemView.setOnClickListener(InstallClickListener(item, this, holder))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_update_list, parent, false)
            return UpdateViewHolder(v)
        }

        inner class InstallClickListener(val item: UpdateListData, val adapter: UpdateAdapter, val holder: UpdateViewHolder) : View.OnClickListener {

            override fun onClick(v: View) {
                // app key and download password come from the manifest meta-data
                val metaData = context!!.packageManager.getApplicationInfo(context!!.packageName, PackageManager.GET_META_DATA).metaData
                // The app key is read as a string and the download password as an int from the
                // application meta-data. If either key is absent, getString gives null and getInt
                // gives 0, and these end up literally in the query string.
                val installURL = "https://www.pgyer.com/apiv2/app/install?_api_key=YOUR_PGYER_API_KEY&appKey=${metaData.getString("pgyer.app_key")}&buildKey=${item.buildKey}&buildPassword=${metaData.getInt("pgyer.app_download_password")}"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(installURL)
                context?.startActivity(intent)
            }

        }
    }

    inner class UpdateViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name = v.findViewById<View>(R.id._app_name) as TextView
        val desc = v.findViewById<View>(R.id._desc) as TextView
        val time = v.findViewById<View>(R.id._time) as TextView
        val version = v.findViewById<View>(R.id._version) as TextView
    }
}
