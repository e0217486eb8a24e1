package com.brivonex.course.data

/**
 * One row of courses/coursesUserFavoritePage.
 */
data class CourseCollectionItemData(
    val coursesId: Int,
    val coursesType: Int,
    val title: String?,
    val cover: String?,
    val lecturer: String?,
    val lecturerIntro: String?,
    val learnNum: Int
)
