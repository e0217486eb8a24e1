/*
 * Holds the route path strings for the course screens as constants, one per fragment or activity.
 * The private constructor keeps the class from being instantiated.
 */
package com.brivonex.course_export.router;

public final class CourseRoutes {
    public static final String courseCollectionFragmentPath = "/course/CourseCollectionFragment";
    public static final String posterActivityPath = "/course/PosterActivity";
    public static final String courseFragmentPath = "/course/CourseFragment";
    public static final String searchCourseFragmentPath = "/course/SearchCourseFragment";

    private CourseRoutes() {
    }
}
