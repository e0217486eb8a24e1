package com.brivonex.upgrade.data

/**
 * The latest version the server offers: its name, where to download it, what changed, and whether
 * the app may go on without it.
 */
data class UpgradeData(
    val versionName: String?,
    val downloadUrl: String?,
    val upgradeDesc: String?,
    val forceUpgrade: Boolean?
)
