/*
 * Fetches share-dialog entries for one course: the course id and type are put into a map, turned
 * into JSON and passed to WebRepository inside request, whose LiveData result is returned to the
 * caller.
 */
package com.brivonex.web.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.request
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap
import com.brivonex.wechat_export.data.ShareDialogData

class WebViewModel : ViewModel() {


    private val webRepository = WebRepository()

    fun getShareData(
        coursesId: Int,
        coursesType: Int
    ): MutableLiveData<Response<ArrayList<ShareDialogData>>> {
        return request {
            // The repository gets one JSON string holding both ids under the keys coursesId and
            // coursesType, not two separate ints.
            val map = getHashMap()
            map["coursesId"] = coursesId
            map["coursesType"] = coursesType
            webRepository.fetchShareData(JsonUtil.parseMapToJson(map))
        }
    }
}
