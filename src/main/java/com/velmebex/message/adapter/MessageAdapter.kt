/*
 * Shows message items in a RecyclerView. setData appends rows to the internal list or replaces
 * them, and onCreateViewHolder inflates item_message rows. onBindViewHolder maps each item's
 * status, category, timestamp and is_top onto the row views. Taps go back through the
 * onItemListener lambda given at construction. The list changes only through clear and setData,
 * and each of these ends with a full notifyDataSetChanged.
 */
package com.velmebex.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.R
import com.velmebex.message.service.HrMessageItemData
import java.text.SimpleDateFormat
import java.util.Date

class MessageAdapter(private val context: Context, private val onItemListener: (HrMessageItemData) -> Unit) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    /**
     * The adapter's own list, so the caller's lists are copied in by addAll rather than shared.
     */
    private val messageList = ArrayList<HrMessageItemData>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * List 中对象数量.
     */
    override fun getItemCount(): Int {
        return messageList.size
    }

    fun clear() {
        messageList.clear()
        notifyDataSetChanged()
    }

    /**
     * With isRefresh true the old rows are replaced. With false the new page is appended, so 10
     * rows plus setData of 5 rows gives 15.
     */
    fun setData(listData: List<HrMessageItemData>, isRefresh: Boolean) {
        if (isRefresh && messageList.isNotEmpty()) {
            messageList.clear()
        }
        messageList.addAll(listData)
        notifyDataSetChanged()
    }

    /**
     * 将数据与控件绑定.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        val item = messageList[position]

        holder.mTitleText.text = item.name
        // Status 1 marks both title views as selected, and any other status leaves them
        // unselected.
        holder.mTitleText.isSelected = item.status == 1
        holder.mTitleImage.isSelected = item.status == 1
        // Category picks the left icon. Categories 3 and 6 share the job status icon, and any
        // unlisted category falls back to the generic message icon.
        holder.mTitleImage.setBackgroundResource(
            when (item.category) {
                2 -> R.drawable.icon_abnormal
                3 -> R.drawable.icon_job_status
                5 -> R.drawable.icon_apply_status
                6 -> R.drawable.icon_job_status
                else -> R.drawable.icon_message
            }
        )
        holder.mTitleText.setTextColor(
            context.resources.getColor(
                if (item.status == 1) R.color.color_8181 else R.color.color_3130
            )
        )
        // created_at is taken as seconds and scaled to milliseconds for Date, so 60 becomes 60000.
        holder.mPushTimeTextView.text = dateFormat.format(Date(item.created_at * 1000))

        // The listener is set again on each bind so that a recycled row reports the item it now
        // shows.
        holder.mItemView.setOnClickListener {
            onItemListener(item)
        }
        // Elvis binds tighter than ==, so a null is_top counts as 0 and hides the top label.
        holder.mTopView.visibility = if (item.is_top ?: 0 == 1) View.VISIBLE else View.GONE
    }

    /**
     * 创建自定义的ViewHolder;
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Passing false uses the parent's layout params but leaves attaching to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * 自定义内部ViewHolder类;
     */
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTitleText: TextView = itemView.findViewById(R.id.tvNewsTitle)
        val mPushTimeTextView: TextView = itemView.findViewById(R.id.tvNewsTime)
        val mItemView: View = itemView
        val mTitleImage: TextView = itemView.findViewById(R.id._image_left)
        val mTopView: View = itemView.findViewById<ImageView>(R.id.topLabel)
    }
}
