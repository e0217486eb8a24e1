/*
 * Checks several utilities, one per test, each on a fresh Robolectric application. It covers the
 * key-value store, JSON conversion, the phone-number and name string rules, dp and px conversion,
 * the analytics wrapper, and the IMEI lookup on three kinds of device.
 */
package com.brivonex.utils

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.login_export.data.LoginData
import com.brivonex.statistics.StatisticsUtil
import com.brivonex.utils.android.AndroidUtil
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap
import com.brivonex.utils.os.DensityUtil
import com.brivonex.utils.string.StringUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun keyValueStoreKeepsValues() {
        // Strings and numbers use separate accessors. get returns the default once a key has been
        // removed.
        KeyValueStore.setString("search_history", "a,b,")
        KeyValueStore.put("message_count", 3)
        assertEquals("a,b,", KeyValueStore.getString("search_history", ""))
        assertEquals(3, KeyValueStore.get("message_count", 0))
        KeyValueStore.remove("message_count")
        assertEquals(0, KeyValueStore.get("message_count", 0))
    }

    @Test
    fun jsonRoundTrips() {
        val data = LoginData().apply { token = "t"; deadline = 5L; hasAgreeNcme = true }
        // parseJsonToObj returns a nullable result, hence !!.
        val back = JsonUtil.parseJsonToObj(JsonUtil.parseObjToJson(data), LoginData::class.java)!!
        assertEquals("t", back.token)
        assertEquals(5L, back.deadline)
        // A map from getHashMap serialises to a flat JSON object.
        assertEquals("{\"phone\":\"1\"}", JsonUtil.parseMapToJson(getHashMap().apply { put("phone", "1") }))
    }

    @Test
    fun stringChecks() {
        // An 11-digit number passes, while the same number with one digit fewer fails.
        assertTrue(StringUtil.isMobileNO("13812345678"))
        assertFalse(StringUtil.isMobileNO("1381234567"))
        // Chinese characters, Latin letters and digits pass. A space or punctuation makes it fail.
        assertTrue(StringUtil.isChineseEnglishNumberString("医生abc1"))
        assertFalse(StringUtil.isChineseEnglishNumberString("a b!"))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun densityConverts() {
        val context = RuntimeEnvironment.getApplication()
        // xhdpi has a density of 2, so 10 dp gives 20 px and 10 px gives 5 dp.
        assertEquals(20, DensityUtil.INSTANCE.dp2px(context, 10))
        assertEquals(5f, DensityUtil.INSTANCE.px2dp(context, 10), 0f)
    }

    @Test
    fun statisticsHandsEventsToAnalytics() {
        StatisticsUtil.setTitle("News")
        // A null property reaches the analytics event as an empty string, and the title set just
        // before is added as $title.
        StatisticsUtil.clickEvent("ncme_search_1", StatisticsUtil.getMap().apply { put("keyword", "heart"); put("empty", null) })
        val event = SensorsDataAPI.sharedInstance().events.last()
        assertEquals("ncme_search_1", event.name)
        assertEquals("heart", event.properties.getString("keyword"))
        assertEquals("", event.properties.getString("empty"))
        assertEquals("News", event.properties.getString("\$title"))
    }

    @Test
    fun imeiIsEmptyWhereThePhoneGivesNone() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted, so each empty result below comes from the device state rather
        // than a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // No IMEI on this phone
        assertEquals("", AndroidUtil.getIMEI(app))
        // Android 10 and later refuse it to an ordinary app, permission or not
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        assertEquals("", AndroidUtil.getIMEI(app))
        // A device without telephony
        Shadow.extract<ShadowContextImpl>(app.baseContext).removeSystemService(Context.TELEPHONY_SERVICE)
        assertEquals("", AndroidUtil.getIMEI(app))
    }
}
