package com.brivonex.wechat_export.data

/**
 * One entry of a share dialog as the server configures it: sharePlatform is weChat, weChatCircle,
 * weibo or downPage (copy link).
 */
data class ShareDialogData(
    val sharePlatform: String?,
    val shareLink: String?,
    val title: String?,
    val desc: String?
)
