package com.brivonex.wechat_export.data

/**
 * One platform of a share dialog, from the server's share config.
 */
data class ShareDialogData(
    val sharePlatform: String? = null,
    val shareLink: String? = null,
    val title: String? = null,
    val desc: String? = null
)
