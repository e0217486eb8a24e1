/*
 * BaseListFragment reads only rows and nextPageNum; hasNext() reports the stored flag as given.
 */
package com.brivonex.commlib.data

/**
 * One page of a list from the server; nextPageNum is -1 after the last page.
 */
class BaseListData<T>(
    val rows: MutableList<T>? = null,
    val pageNum: Int = 1,
    val nextPageNum: Int = -1,
    val total: Int = 0,
    private val hasNext: Boolean = false
) {
    fun hasNext(): Boolean = hasNext
}
