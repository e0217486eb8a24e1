/*
 * Binds each share option in a list to a fixed icon and label, chosen by its sharePlatform string.
 */
package com.brivonex.mine.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.mine.R
import com.brivonex.wechat_export.data.ShareDialogData

/**
 * 分享平台：图标与名称按 sharePlatform 显示
 */
class ShareAdapter(layoutResId: Int, data: ArrayList<ShareDialogData>) :
    BaseQuickAdapter<ShareDialogData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ShareDialogData) {
        // The match is exact and case-sensitive. A value outside the four matches no branch and
        // sets neither the image nor the text, and "downPage" is the option shown as copying a
        // link.
        when (item.sharePlatform) {
            "weChat" -> holder.setImageResource(R.id.iv_img, R.mipmap.mine_share_wechat)
                .setText(R.id.tv_platform, R.string.mine_share_wechat)
            "weChatCircle" -> holder.setImageResource(R.id.iv_img, R.mipmap.mine_share_pyq)
                .setText(R.id.tv_platform, R.string.mine_share_pyq)
            "weibo" -> holder.setImageResource(R.id.iv_img, R.mipmap.mine_share_weibo)
                .setText(R.id.tv_platform, R.string.mine_share_weibo)
            "downPage" -> holder.setImageResource(R.id.iv_img, R.mipmap.mine_share_copy_link)
                .setText(R.id.tv_platform, R.string.mine_share_copy_link)
        }
    }
}
