package com.brivonex.net

import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.ResponseObserver
import com.brivonex.basenet.TokenApi
import com.brivonex.login_export.data.LoginData
import com.brivonex.net.a.ProgressListener
import com.brivonex.net.b.ApiException
import com.brivonex.testing.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HttpTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private class Result : ResponseObserver<LoginData>() {
        var data: LoginData? = null
        var code: Int? = null
        var finished = false
        override fun onData(data: LoginData?) {
            this.data = data
        }

        override fun onError(code: Int, s: String?) {
            this.code = code
        }

        override fun onFinish() {
            finished = true
        }
    }

    private fun refresh(): Result {
        val api = ApiFactory.INSTANCE.createApi(TokenApi::class.java, server.url("/").toString(), null)
        val result = Result()
        ApiFactory.INSTANCE.toSubscribe(api.refreshToken("{\"refreshToken\":\"r1\"}"), result)
        waitUntil { result.finished || result.code != null }
        return result
    }

    @Test
    fun successDeliversDataAndErrorsCarryTheirCode() {
        server.enqueue(MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":{\"token\":\"t2\"}}"))
        assertEquals("t2", refresh().data!!.token)
        assertEquals("v1/api/medic/app/user/refreshToken", server.takeRequest().path!!.removePrefix("/"))

        server.enqueue(MockResponse().setBody("{\"status\":60003,\"message\":\"expired\"}"))
        assertEquals(60003, refresh().code)

        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, refresh().code)

        server.shutdown()
        assertEquals(ApiException.ErrorCode2.NETWORK_ERROR, refresh().code)
    }

    private class Progress : ProgressListener {
        var percent = -1
        var error: Throwable? = null
        override fun getTag() = "test"
        override fun onProgress(total: Long, progress: Long, percent: Int) {
            this.percent = percent
        }

        override fun onError(throwable: Throwable) {
            error = throwable
        }
    }

    @Test
    fun downloadAndUploadReportProgress() {
        val bytes = ByteArray(50_000) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        FileTransfer.setBaseUrl(server.url("/").toString())
        val target = File.createTempFile("download", ".bin")
        val url = server.url("/files/a.bin").toString()
        val download = Progress()
        HttpManager.download(url, target.path, download)
        waitUntil { download.percent == 100 && target.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, target.readBytes())

        server.enqueue(MockResponse().setBody("ok"))
        val upload = Progress()
        HttpManager.uploadFile(server.url("/upload").toString(), target.path, upload)
        waitUntil { upload.percent == 100 }
        server.takeRequest()
        assertTrue(server.takeRequest().body.readUtf8().contains("upload_file"))

        server.shutdown()
        val failed = Progress()
        HttpManager.uploadFile(server.url("/upload").toString(), target.path, failed)
        waitUntil { failed.error != null }
    }
}
