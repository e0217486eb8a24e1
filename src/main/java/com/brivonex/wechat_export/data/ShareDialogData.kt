package com.brivonex.wechat_export.data

/**
 * One share target of a share dialog: the platform (weChat, weChatCircle, weibo, downPage) and
 * the page it shares.
 */
data class ShareDialogData(
    val sharePlatform: String?,
    val shareLink: String?,
    val title: String?,
    val desc: String?
)
