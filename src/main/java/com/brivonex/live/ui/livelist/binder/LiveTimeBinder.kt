/*
 * Binds the day-header rows that sit between live items in the forecast and review lists. It uses
 * its own data type, LiveTimeData, and only shows that item's title.
 */
package com.brivonex.live.ui.livelist.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivonex.live.binding.LiveForecastTimeItemBinding
import com.brivonex.live.data.LiveTimeData
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

/**
 * The day header of the forecast and review lists.
 */
class LiveTimeBinder : QuickViewBindingItemBinder<LiveTimeData, LiveForecastTimeItemBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LiveForecastTimeItemBinding.inflate(layoutInflater, parent, false)

    /**
     * Only the text is set; no click or state is bound, so the header is display-only.
     */
    override fun convert(holder: BinderVBHolder<LiveForecastTimeItemBinding>, data: LiveTimeData) {
        holder.viewBinding.tvLiveTime.text = data.title
    }
}
