/*
 * Lists the news tab's entry icons in a RecyclerView, each showing its name and image. The adapter
 * owns its own list: setData appends, so a caller replacing the entries calls clear first, and
 * both methods redraw the whole list.
 */
package com.brivonex.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivonex.commres.clickDelay
import com.brivonex.image.loader.ImageLoader
import com.brivonex.news.binding.NewsEntryItemBinding
import com.brivonex.news.data.NewsConfigData
import com.brivonex.service.jump.JumpUtil

/**
 * The news tab's entry icons; a tap opens the entry's url.
 */
class NewsEntryAdapter : RecyclerView.Adapter<NewsEntryAdapter.ViewHolder>() {

    private val entries = ArrayList<NewsConfigData>()

    fun clear() {
        entries.clear()
        notifyDataSetChanged()
    }

    fun setData(data: List<NewsConfigData>) {
        entries.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(NewsEntryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = entries[position]
        holder.binding.tvName.text = entry.name
        ImageLoader.loadImage(holder.itemView.context, entry.image, holder.binding.ivImg)
        // The click listener is set again on every bind, so a recycled row opens the url of the
        // entry it now shows.
        holder.binding.container.clickDelay { JumpUtil.INSTANCE.jumpTo(entry.url) }
    }

    class ViewHolder(val binding: NewsEntryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
