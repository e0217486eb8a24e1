package com.brivonex.course_export.event

/**
 * A course page asks to share its course (the web bridge's shareCourse); any field the page left
 * out is null.
 */
data class CourseShareEvent(
    val courseId: Int?,
    val courseType: Int?,
    val courseTitle: String?,
    val sharePosition: String?
)
