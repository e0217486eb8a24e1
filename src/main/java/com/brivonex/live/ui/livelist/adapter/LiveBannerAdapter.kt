/*
 * Binds each LiveBannerData as one banner page: isTypeOfLive chooses between the live's cover and
 * title with the playing badge, and the banner's image and title with the badge hidden. Every page
 * also carries its own counter text.
 */
package com.brivonex.live.ui.livelist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.R
import com.brivonex.live.binding.BannerImageTitleNumBinding
import com.brivonex.live.data.LiveBannerData
import com.youth.banner.adapter.BannerAdapter

/**
 * The live tab's banner pages: a room playing now (its cover, title and a playing badge) or an ad
 * (its image and title), each with its place in the banner.
 */
class LiveBannerAdapter(private val context: Context, data: ArrayList<LiveBannerData>) :
    BannerAdapter<LiveBannerData, LiveBannerAdapter.Holder>(data) {

    class Holder(val binding: BannerImageTitleNumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = BannerImageTitleNumBinding.inflate(LayoutInflater.from(context), parent, false)
        /**
         * The inflated root is given match-parent size both ways so each page fills the banner.
         */
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(binding)
    }

    override fun onBindView(holder: Holder, data: LiveBannerData, position: Int, size: Int) {
        holder.binding.run {
            val live = data.live
            if (data.isTypeOfLive) {
                ImageLoader.loadImage(context, live?.cover, ivImage)
                tvBannerTitle.text = live?.title
                // The badge is made visible again in this branch because holders are reused, and a
                // page last bound as an ad left it hidden.
                tvBannerStatus.setText(R.string.live_status_playing)
                tvBannerStatus.visibility = View.VISIBLE
            } else {
                ImageLoader.loadImage(context, data.banner?.image, ivImage)
                tvBannerTitle.text = data.banner?.title
                tvBannerStatus.visibility = View.GONE
            }
            // position is zero-based, so the first of three pages reads 1/3.
            tvBannerIndicator.text = "${position + 1}/$size"
        }
    }
}
