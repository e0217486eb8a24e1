/*
 * Renders one upcoming live in the forecast list through a view-binding item binder.
 * onCreateViewBinding inflates a detached row, and convert fills it from a LiveListItemData every
 * time the row is bound or rebound. The row shows the cover, title, speakers, start time, a fixed
 * not-started label and the subscribe state.
 */
package com.brivonex.live.ui.livelist.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.R
import com.brivonex.live.binding.LiveForecastItemBinding
import com.brivonex.live_export.data.LiveListItemData
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

/**
 * A forecast row: cover, title, speakers, start time and the subscribe button.
 */
class LiveForecastItemBinder : QuickViewBindingItemBinder<LiveListItemData, LiveForecastItemBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LiveForecastItemBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<LiveForecastItemBinding>, data: LiveListItemData) {
        holder.viewBinding.run {
            ImageLoader.loadImage(context, data.cover, 4, ivCover)
            tvTitle.text = data.title
            // Speakers are joined with 、 between names, so two names show as one string. A null
            // list sets null text, which shows nothing.
            tvSpeaker.text = data.speakNameList?.joinToString("、")
            // Keeps only what follows the first space, so a day-and-time value shows just its time
            // part. Text without a space is shown whole, and the empty default stays empty.
            tvLiveTime.text = data.startTimeYMDHM.substringAfter(' ')
            tvLiveStatus.setText(R.string.live_status_not_started)
            // Both the selected state and the label follow hasSubscribe. A recycled row therefore
            // never keeps the previous item's subscribe look.
            tvSubscribe.isSelected = data.hasSubscribe
            tvSubscribe.setText(if (data.hasSubscribe) R.string.live_subscribed else R.string.live_subscribe)
        }
    }
}
