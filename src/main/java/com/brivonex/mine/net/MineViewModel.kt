/*
 * Wraps MineRepository for the mine screens. Each method puts its arguments into a map, turns the
 * map into JSON and runs the call inside request, whose result the caller observes, as
 * MineFragment does for the share options.
 */
package com.brivonex.mine.net

import androidx.lifecycle.ViewModel
import com.brivonex.basenet.request
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap

class MineViewModel : ViewModel() {
    private val mineRepository = MineRepository()

    fun modifyNickName(nickName: String) = request {
        val map = getHashMap()
        map["nickName"] = nickName
        mineRepository.modifyNickName(JsonUtil.parseMapToJson(map))
    }

    fun logout(refreshToken: String?) = request {
        val map = getHashMap()
        map["refreshToken"] = refreshToken
        mineRepository.logout(JsonUtil.parseMapToJson(map))
    }

    /**
     * 邀请好友的分享配置
     */
    fun getShareData() = request {
        mineRepository.getShareData(JsonUtil.parseMapToJson(getHashMap()))
    }
}
