/*
 * Carries the course poster's share payload as the server returns it; livePoster nests the opening
 * time and introduction.
 */
package com.brivonex.course.data

/**
 * courses/coursePosterShare: the sharing user, the course, and the QR code of its page.
 */
data class PosterData(
    val headPortrait: String?,
    val userName: String?,
    val titles: String?,
    val lecturers: String?,
    val qrCodeUrl: String?,
    val livePoster: LivePoster?
) {
    data class LivePoster(val openingTime: String?, val introduces: String?)
}
