/*
 * Shows plain strings, one per RecyclerView row, in the platform's single-line list item layout;
 * each holder caches the text1 view that binding fills with the string at that position.
 */
package com.velmebex.backyard.attendance.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * data is a public var and nothing here notifies, so the caller must notify the adapter after
 * replacing or editing it.
 */
class NotAuditAdapter(var data: ArrayList<String> = arrayListOf()) :
    RecyclerView.Adapter<NotAuditAdapter.NotAuditVH>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: NotAuditVH, position: Int) {
        holder.tvItem.text = data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotAuditVH {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return NotAuditVH(inflate)
    }

    inner class NotAuditVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItem: TextView = itemView.findViewById(android.R.id.text1)

    }
}
