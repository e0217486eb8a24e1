package com.brivonex.wechat_export.data

/**
 * One entry of a share list from the server: sharePlatform (weChat, weChatCircle, weibo,
 * downPage) with the link, title and description to share.
 */
data class ShareDialogData(
    val sharePlatform: String?,
    val shareLink: String?,
    val title: String?,
    val desc: String?
) : java.io.Serializable
