/*
 * RecyclerView adapter over a single backing list, where subclasses bind each item through
 * fillData. The constructor list is stored as is, not copied. Every mutator edits that list and
 * then fires the matching notify call. A click handler is attached at bind time and reports the
 * item and position through mOnItemClickListener.
 */
package com.velmebex.core

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.util.debounceClickWidthHandler

@SuppressLint("NotifyDataSetChanged")
abstract class BaseRvAdapter<T : Any>(
    mData: ArrayList<T> = arrayListOf()
) : RecyclerView.Adapter<BaseRvAdapter.ViewHolder>() {

    private val items: ArrayList<T> = mData

    protected var mOnItemClickListener: ((T, Int) -> Unit)? = null

    val data: List<T> get() = items

    protected val mData get() = items

    /**
     * position must be within 0 until itemCount, or the list throws.
     */
    fun updateItemData(position: Int, data: T) {
        items[position] = data
        notifyItemChanged(position)
    }

    /**
     * Appending puts the new item at index size - 1 unless a full refresh is requested.
     */
    fun addItemData(itemData: T, isNotifyAll: Boolean = false) {
        items.add(itemData)
        when {
            isNotifyAll -> {
                notifyDataSetChanged()
            }
            else -> {
                //取最后一个key=数据集size-1
                notifyItemInserted(items.size - 1)
            }
        }

    }


    /**
     * A null or empty list clears the adapter and still refreshes.
     */
    open fun updateData(list: List<T>?) {
        items.clear()

        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: ((T, Int) -> Unit)?) {
        mOnItemClickListener = onItemClickListener
    }

    open fun updateData(data: Set<T>) {
        items.clear()
        if (data.isNotEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is a no-op with no refresh; index 0 or higher inserts at that index,
     * and the default -1 appends.
     */
    fun addListData(list: List<T>?, index: Int = -1) {
        if (!list.isNullOrEmpty()) {
            when {
                index > -1 -> items.addAll(index, list)
                else -> items.addAll(list)
            }

            notifyDataSetChanged()
        }
    }

    fun addListData(data: Set<T>, index: Int = -1) {
        if (data.isNotEmpty()) {
            when {
                index > -1 -> items.addAll(index, data)
                else -> items.addAll(data)
            }
            notifyDataSetChanged()
        }
    }


    open fun addItemDataAndClear(itemData: T) {
        items.clear()
        items.add(itemData)
        notifyDataSetChanged()
    }

    /**
     * Removing position 1 of 5 leaves 4 items and rebinds positions 1 to 3, so their click lambdas
     * capture their new positions.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)

        //刷新被删除数据，以及其后面的数据
        if (position < itemCount) {
            notifyItemRangeChanged(position, itemCount - position)
        }


    }

    /**
     * indexOf matches by equals and removes only the first match; an absent item changes nothing.
     */
    fun removeItem(data: T) {
        val index: Int = items.indexOf(data)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            //刷新被删除数据，以及其后面的数据
            if (index < itemCount) {
                notifyItemRangeChanged(index, itemCount - index)
            }
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        fillData(holder, position, items[position])
        // position is captured at bind time, while the item is read from the list at click time.
        holder.itemView.debounceClickWidthHandler {
            mOnItemClickListener?.invoke(mData[position], position)
        }
    }

    abstract fun fillData(holder: ViewHolder, position: Int, data: T)

    /**
     * Holds the binding so fillData can reach typed views.
     */
    class ViewHolder(
        val viewBind: ViewBinding
    ) : RecyclerView.ViewHolder(viewBind.root)
}
