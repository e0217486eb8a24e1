package com.brivonex.live.data

/**
 * A speaker of the live (LiveDetailData.speakerList): name, head, job title, hospital, introduction.
 */
data class SpeakerData(
    val name: String? = null,
    val headPortrait: String? = null,
    val jobTitle: String? = null,
    val hospital: String? = null,
    val introduce: String? = null
) : java.io.Serializable
