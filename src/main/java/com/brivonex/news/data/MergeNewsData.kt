/*
 * Holds both Response objects side by side; either one stays null until its answer is set.
 */
package com.brivonex.news.data

import com.brivonex.basenet.data.Response

/**
 * The news tab's two requests, the configuration and the subscribed subjects, answered together.
 */
class MergeNewsData {
    var configData: Response<NewsConfigListData>? = null
    var subjectData: Response<SubjectData>? = null
}
