/*
 * Binds each collected live's row from LiveListItemData through the item's view binding, and takes
 * the status wording from LiveSearchAdapter so both lists label a live the same way.
 */
package com.brivonex.live.ui.collection

import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.binding.LiveCollectionItemBinding
import com.brivonex.live.ui.search.LiveSearchAdapter
import com.brivonex.live_export.data.LiveListItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A collected live: cover, title, speakers, start time and whether it is still to come, playing or over.
 */
class LiveCollectionAdapter(layoutResId: Int, data: ArrayList<LiveListItemData>) :
    BaseQuickAdapter<LiveListItemData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: LiveListItemData) {
        LiveCollectionItemBinding.bind(holder.itemView).run {
            ImageLoader.loadImage(context, item.cover, 4, ivCover)
            tvTitle.text = item.title
            // Speaker names are joined with the ideographic comma, so [A, B] shows as A、B; a null
            // list leaves the text null, which shows empty.
            tvName.text = item.speakNameList?.joinToString("、")
            tvDetail.text = item.startTimeYMDHM
            tvLearnNum.text = LiveSearchAdapter.statusText(context, item)
        }
    }
}
