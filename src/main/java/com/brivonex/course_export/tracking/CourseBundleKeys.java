/*
 * Constant string keys for a course's id, title, share position and type. The private constructor
 * keeps the class from being instantiated.
 */
package com.brivonex.course_export.tracking;

public final class CourseBundleKeys {

    public static final String bundleCourseId = "course_id";
    public static final String bundleCourseTitle = "course_title";
    public static final String bundleSharePosition = "share_position";
    public static final String bundleCourseType = "course_type";

    private CourseBundleKeys() {
    }
}
