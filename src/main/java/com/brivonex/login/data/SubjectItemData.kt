package com.brivonex.login.data

/**
 * One subject of subject/getSubjectLabelList; hasSelected marks the ones chosen.
 */
data class SubjectItemData(val id: Int = 0, val name: String? = null, var hasSelected: Boolean = false)
