/*
 * Lets WeChat paths run in tests. installWeChat registers a package with the name and signature
 * the SDK looks for. sentToWeChat turns the next started activity back into the request object the
 * app sent.
 */
package com.brivonex.testing

import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat on this device: its package, signed as the SDK checks. */
@Suppress("DEPRECATION")
fun installWeChat() = shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
    packageName = "com.tencent.mm"
    // The signature is read by reflection from the SDK's own constant, so it matches whatever the
    // SDK compares against.
    val key = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
    signatures = arrayOf(Signature(key.apply { isAccessible = true }.get(null) as String))
})

/** The next request WeChat was started with, read back from its screen's extras (read each before the next is sent). */
fun sentToWeChat(): BaseReq? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
    // Fails if the next started screen belongs to any other package.
    assertEquals("com.tencent.mm", it.component!!.packageName)
    // A command type of 1 is rebuilt as SendAuth.Req, and any other value as SendMessageToWX.Req.
    if (it.getIntExtra("_wxapi_command_type", 0) == 1) SendAuth.Req(it.extras) else SendMessageToWX.Req(it.extras)
}
