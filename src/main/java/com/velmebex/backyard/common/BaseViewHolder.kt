/*
 * A view holder that caches findViewById results by id in a SparseArray, so repeated lookups in
 * fillData reuse the first result.
 */
package com.velmebex.backyard.common

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder : RecyclerView.ViewHolder {
    private val views: SparseArray<View> = SparseArray()

    constructor(itemView: View) : super(itemView)

    fun <T : View> findView(@IdRes resourceId: Int): T {
        var v: View? = views.get(resourceId)
        if (v == null) {
            v = itemView.findViewById(resourceId)
            views.put(resourceId, v)
        }
        // Unchecked cast: the requested type must match the view's real class.
        return v as T
    }
}
