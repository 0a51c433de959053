/*
 * A base adapter for a RecyclerView that holds a mutable item list and inflates one layout for
 * every row, so subclasses only implement fillData. Items are appended with addData or replaced
 * with updateData, and each change triggers a full notifyDataSetChanged. After filling a row,
 * onBindViewHolder attaches a debounced click handler that passes the item and its position to the
 * single registered listener.
 */
package com.velmebex.backyard.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.backyard.util.debounceClickWidthHandler

abstract class BaseAdapter<T>(@LayoutRes itemLayoutId: Int) : RecyclerView.Adapter<BaseViewHolder>() {
    var mData: ArrayList<T> = ArrayList()
    var mLayoutId: Int = itemLayoutId
    private var mOnItemClickListener: OnItemClickListener<T>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>) {
        mOnItemClickListener = onItemClickListener
    }

    fun addData(list: List<T>?) {
        // A null or empty list changes nothing and sends no notification.
        if (list == null || list.isEmpty()) return
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions past the end of mData are skipped. For an empty list, lastIndex is -1.
        if (position > mData.lastIndex) return
        fillData(holder, position, mData[position])

        holder.itemView.debounceClickWidthHandler {
            // The item is read from mData at the position captured when the row was bound, at the
            // moment of the tap.
            mOnItemClickListener?.onItemClick(mData[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(mLayoutId, parent, false)
        return BaseViewHolder(view)
    }

    abstract fun fillData(holder: BaseViewHolder, position: Int, data: T)

    fun updateData(data: List<T>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Items are stored in the set's iteration order.
     */
    fun updateData(data: Set<T>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }
}
