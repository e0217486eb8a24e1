/*
 * Returns a new empty map on each call, of the type JsonUtil.parseMapToJson accepts.
 */
package com.brivonex.utils.json

import java.util.HashMap

fun getHashMap(): HashMap<String, Any?> = HashMap()
