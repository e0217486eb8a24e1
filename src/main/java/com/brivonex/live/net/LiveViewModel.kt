/*
 * Every call builds a fresh parameter map, turns it into a JSON body with JsonUtil and hands it to
 * LiveRepository inside request. Each call therefore starts its own request, and nothing is cached
 * here.
 */
package com.brivonex.live.net

import androidx.lifecycle.ViewModel
import com.brivonex.basenet.request
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap

class LiveViewModel : ViewModel() {

    private val liveRepository = LiveRepository()

    /** The live tab's banner: rooms playing now and ads. */
    fun getLiveListData() = request {
        liveRepository.getPlayingLiveList()
    }

    /** One page of the forecast (type 1) or review (type 2) list. */
    fun fetchLiveList(pageNum: Int, type: Int) = request {
        // For pageNum 2 and type 1, the body carries pageNum 2 and type 1, which asks for the
        // second forecast page.
        val map = getHashMap()
        map["pageNum"] = pageNum
        map["type"] = type
        liveRepository.getLiveList(JsonUtil.parseMapToJson(map))
    }

    /**
     * Sends both the numeric live id and the room id.
     */
    fun subscribe(id: Int, roomId: String) = request {
        val map = getHashMap()
        map["id"] = id
        map["roomId"] = roomId
        liveRepository.subscribeLive(JsonUtil.parseMapToJson(map))
    }

    /**
     * Pages of the user's collected lives, keyed by pageNum like the other lists.
     */
    fun getLiveCollectionList(page: Int) = request {
        val map = getHashMap()
        map["pageNum"] = page
        liveRepository.getCollectionLiveList(JsonUtil.parseMapToJson(map))
    }

    /**
     * Search results for the keyword, one page at a time.
     */
    fun getSearchLiveList(keyword: String, page: Int) = request {
        val map = getHashMap()
        map["keyword"] = keyword
        map["pageNum"] = page
        liveRepository.searchLiveList(JsonUtil.parseMapToJson(map))
    }

    /**
     * roomId and status may be null and are put into the map as given.
     */
    fun getPosterUrl(id: Int, roomId: String?, status: Int?) = request {
        val map = getHashMap()
        map["id"] = id
        map["roomId"] = roomId
        map["status"] = status
        liveRepository.getPosterUrl(JsonUtil.parseMapToJson(map))
    }

    fun getLiveDetail(id: Int, roomId: String?) = request {
        val map = getHashMap()
        map["id"] = id
        map["roomId"] = roomId
        liveRepository.getLiveDetail(JsonUtil.parseMapToJson(map))
    }

    fun getShareData(id: Int, roomId: String?) = request {
        val map = getHashMap()
        map["id"] = id
        map["roomId"] = roomId
        liveRepository.getShareData(JsonUtil.parseMapToJson(map))
    }

    /** Collects (isFavorites true) or uncollects the live; favourites of type "2" are lives. */
    fun collectLive(id: Int, isFavorites: Boolean) = request {
        val map = getHashMap()
        map["contentId"] = id
        map["type"] = "2"
        map["isFavorites"] = isFavorites
        liveRepository.articleCollectionOrCancel(JsonUtil.parseMapToJson(map))
    }
}
