/*
 * Binds Guide items into a RecyclerView through BaseRvAdapter, showing each guide's url as an
 * image in a PreShowGuideLayoutBinding layout.
 */
package com.velmebex.backyard.guide.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velmebex.backyard.databinding.PreShowGuideLayoutBinding
import com.velmebex.core.BaseRvAdapter
import com.velmebex.express.guide.data.Guide
import javax.inject.Inject

class GuideRecyclerAdapter @Inject constructor() : BaseRvAdapter<Guide>() {

    override fun fillData(holder: ViewHolder, position: Int, data: Guide) {
        // The cast holds for holders created by onCreateViewHolder below, which always wraps this
        // binding type.
        val binding: PreShowGuideLayoutBinding = holder.viewBind as PreShowGuideLayoutBinding
        // The URL is set on the image as given.
        binding.image.setImageURI(data.url)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = PreShowGuideLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

}
