/*
 * Lists areas with their names and distances in a RecyclerView; updateData swaps the whole list
 * and redraws every row, and binding looks up both text views on each bind since the holder keeps
 * no references.
 */
package com.velmebex.backyard.attendance.loaction

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velmebex.backyard.attendance.R
import com.velmebex.express.login.data.AreaData

import java.util.ArrayList

class PlaceAdapter(private val mData: ArrayList<AreaData> = arrayListOf<AreaData>()) :
    RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    /**
     * Formats a distance in meters: 850 gives "850m", while 1234 gives 1234/1000f = 1.234, shown
     * as "1.2km"; the decimal separator follows the default locale.
     */
    private fun getKm(data: Int): String =
        if (data < 1000) {
            "${data}m"
        } else {
            String.format("%.1fkm", data / 1000f)
        }

    override fun getItemCount(): Int = mData.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<AreaData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.item_attendance_place_name).text =
            mData[position].area_name
        holder.itemView.findViewById<TextView>(R.id.item_attendance_place_distance).text =
            getKm(mData[position].distance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_attendance_place, parent, false)
        return PlaceViewHolder(inflate)
    }

    inner class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
