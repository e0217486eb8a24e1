/*
 * Mirrors the course poster payload with a default for every field; the opening time and
 * introduction sit in the separate top-level LivePosterData.
 */
package com.brivonex.live.data

/**
 * The live poster (live/livePosterShare): who shares it, the room, and the QR code of its page.
 */
data class PosterData(
    val headPortrait: String? = null,
    val userName: String? = null,
    val titles: String? = null,
    val lecturers: String? = null,
    val qrCodeUrl: String? = null,
    val livePoster: LivePosterData? = null
)

data class LivePosterData(val openingTime: String? = null, val introduces: String? = null)
