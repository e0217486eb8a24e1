/*
 * Renders one past live in the review list. The binder inflates the row binding, and convert fills
 * the cover, title, speakers and start time, and sets a fixed review label on each bind.
 */
package com.brivonex.live.ui.livelist.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.R
import com.brivonex.live.binding.LiveReviewItemBinding
import com.brivonex.live_export.data.LiveListItemData
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

/**
 * A review row: cover, title, speakers and when the room played.
 */
class LiveReviewItemBinder : QuickViewBindingItemBinder<LiveListItemData, LiveReviewItemBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LiveReviewItemBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<LiveReviewItemBinding>, data: LiveListItemData) {
        holder.viewBinding.run {
            ImageLoader.loadImage(context, data.cover, 4, coverImage)
            tvTitle.text = data.title
            // Names are joined with 、, and a null list leaves the field empty.
            speakerText.text = data.speakNameList?.joinToString("、")
            // Unlike the forecast row, this shows the full startTimeYMDHM and not just the part
            // after the space.
            describeText.text = data.startTimeYMDHM
            liveStatusText.setText(R.string.live_review)
        }
    }
}
