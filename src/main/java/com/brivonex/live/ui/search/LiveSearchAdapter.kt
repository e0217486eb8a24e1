/*
 * Shows search results as plain quick-adapter rows. convert binds the view binding onto each
 * recycled item view and fills it. The companion's statusText maps a live's status code to its
 * label and can be used by any caller that has a Context.
 */
package com.brivonex.live.ui.search

import android.content.Context
import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.R
import com.brivonex.live.binding.LiveSearchItemBinding
import com.brivonex.live_export.data.LiveListItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A live found by the search: cover, title, speakers, start time and whether it is still to come,
 * playing or over.
 */
class LiveSearchAdapter(layoutResId: Int, data: ArrayList<LiveListItemData>) :
    BaseQuickAdapter<LiveListItemData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: LiveListItemData) {
        // bind wraps the holder's existing itemView on every call instead of inflating. The layout
        // passed as layoutResId must therefore contain the views LiveSearchItemBinding expects, or
        // bind throws.
        LiveSearchItemBinding.bind(holder.itemView).run {
            ImageLoader.loadImage(context, item.cover, 4, ivCover)
            tvTitle.text = item.title
            tvName.text = item.speakNameList?.joinToString("、")
            tvDetail.text = item.startTimeYMDHM
            // The status text is computed on each bind, so a rebound row shows the current item's
            // state.
            tvLearnNum.text = statusText(context, item)
        }
    }

    companion object {
        /**
         * Status 1 gives playing and 2 gives ended. A status of 0, null or any other code falls
         * back to not started.
         */
        fun statusText(context: Context, item: LiveListItemData): String = context.getString(
            when (item.liveStatus) {
                1 -> R.string.live_status_playing
                2 -> R.string.live_status_ended
                else -> R.string.live_status_not_started
            }
        )
    }
}
