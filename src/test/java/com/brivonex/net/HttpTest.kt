/*
 * Exercises the network layer against a MockWebServer that is started before each test and shut
 * down after it. It covers API calls routed through ApiFactory to a ResponseObserver, file
 * download and upload with progress, listeners registered by URL on ProgressDispatcher, failing
 * streaming bodies and certificate parsing. Callbacks arrive asynchronously, so each test polls
 * with waitUntil instead of asserting right after the call. Shutting the server down partway
 * through a test is how a connection failure is produced.
 */
package com.brivonex.net

import android.os.Looper
import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.ResponseObserver
import com.brivonex.basenet.TokenApi
import com.brivonex.login_export.data.LoginData
import com.brivonex.net.transfer.ProgressListener
import com.brivonex.net.transfer.ProgressRequestBody
import com.brivonex.net.transfer.ProgressResponseBody
import com.brivonex.net.exception.ApiException
import com.brivonex.net.util.SslUtil
import com.brivonex.testing.waitUntil
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.ForwardingSink
import okio.ForwardingSource
import okio.blackholeSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    /**
     * Records what the observer hears. code stays null unless onError runs, which is how refresh()
     * tells an error from a success.
     */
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

    /**
     * Builds a TokenApi against the mock server, subscribes a Result to one refreshToken call, and
     * waits until onFinish or onError has run. A caller can therefore read data or code as soon as
     * this returns.
     */
    private fun refresh(): Result {
        val api = ApiFactory.INSTANCE.createApi(TokenApi::class.java, server.url("/").toString(), null)
        val result = Result()
        ApiFactory.INSTANCE.toSubscribe(api.refreshToken("{\"refreshToken\":\"r1\"}"), result)
        waitUntil { result.finished || result.code != null }
        return result
    }

    @Test
    fun successDeliversDataAndErrorsCarryTheirCode() {
        // The same call is tried four ways. A status 200 envelope delivers its data. A non-200
        // status inside an HTTP 200 response comes back as that status, 60003. An HTTP 401 comes
        // back as 401. No server at all yields ApiException's NETWORK_ERROR.
        server.enqueue(MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":{\"token\":\"t2\"}}"))
        assertEquals("t2", refresh().data!!.token)
        // The recorded path starts with a slash, so the slash is removed before comparing.
        assertEquals("v1/api/medic/app/user/refreshToken", server.takeRequest().path!!.removePrefix("/"))

        server.enqueue(MockResponse().setBody("{\"status\":60003,\"message\":\"expired\"}"))
        assertEquals(60003, refresh().code)

        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, refresh().code)

        server.shutdown()
        assertEquals(ApiException.ErrorCode.NETWORK_ERROR, refresh().code)
    }

    private class Progress : ProgressListener {
        /**
         * Starts at -1, so a listener that never got progress can be told apart from one at 0.
         */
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
        // The bytes follow a counting pattern, so a dropped or reordered byte fails the comparison
        // below.
        val bytes = ByteArray(50_000) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        FileTransfer.setBaseUrl(server.url("/").toString())
        val target = File.createTempFile("download", ".bin")
        val url = server.url("/files/a.bin").toString()
        val download = Progress()
        HttpManager.download(url, target.path, download)
        // Both conditions are polled, so the comparison runs only once the file holds every byte.
        waitUntil { download.percent == 100 && target.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, target.readBytes())

        server.enqueue(MockResponse().setBody("ok"))
        val upload = Progress()
        HttpManager.uploadFile(server.url("/upload").toString(), target.path, upload)
        waitUntil { upload.percent == 100 }
        // The first recorded request is the earlier download. The second is the upload, whose body
        // must contain the text upload_file.
        server.takeRequest()
        assertTrue(server.takeRequest().body.readUtf8().contains("upload_file"))

        // With the server shut down the upload cannot connect, and that failure must reach the
        // listener's onError.
        server.shutdown()
        val failed = Progress()
        HttpManager.uploadFile(server.url("/upload").toString(), target.path, failed)
        waitUntil { failed.error != null }
    }

    @Test
    fun aDownloadListenerHearsTheDownloadOfItsUrl() {
        FileTransfer.setBaseUrl(server.url("/").toString())
        val url = server.url("/files/b.bin").toString()
        val heard = Progress()
        // registered under a copy of the URL that nobody keeps
        ProgressDispatcher.getInstance().addDownloadListener(StringBuilder(url).toString(), heard)
        // A collection between registering and downloading must not drop the registration, even
        // though nobody holds its key string. The download itself passes a null listener, so only
        // the registered listener can reach 100.
        System.gc()
        server.enqueue(MockResponse().setBody("12345"))
        HttpManager.download(url, File.createTempFile("download", ".bin").path, null)
        waitUntil { heard.percent == 100 }
    }

    @Test
    fun transfersThatBreakReportTheFailure() {
        // A source whose every read fails is wrapped as a five-byte body. A read error inside the
        // progress-tracking response body must surface to the reader as an IOException.
        val broken = object : ForwardingSource(Buffer()) {
            override fun read(sink: Buffer, byteCount: Long): Long = throw IOException("reset")
        }
        val download = ProgressResponseBody(broken.buffer().asResponseBody(null, 5), null)
        assertThrows(IOException::class.java) { download.byteStream().readBytes() }

        val sent = Progress()
        // The upload body holds its listener through a weak reference. Writing into a sink that
        // always fails must rethrow the error and report it to the listener without reporting any
        // progress, so percent stays at -1.
        val upload = ProgressRequestBody(ByteArray(20_000).toRequestBody(), listOf(WeakReference<ProgressListener>(sent)))
        val reset = object : ForwardingSink(blackholeSink()) {
            override fun write(source: Buffer, byteCount: Long) = throw IOException("reset")
        }
        assertThrows(IOException::class.java) { upload.writeTo(reset.buffer()) }
        waitUntil { sent.error != null }
        assertEquals(-1, sent.percent)

        // a file that can't be saved where asked
        server.enqueue(MockResponse().setBody("12345"))
        FileTransfer.setBaseUrl(server.url("/").toString())
        val unsaved = Progress()
        // The target's parent is a regular temp file rather than a directory, so the download
        // cannot be saved, and that failure must reach onError.
        HttpManager.download(server.url("/files/c.bin").toString(), File(File.createTempFile("download", ".bin"), "c.bin").path, unsaved)
        waitUntil { unsaved.error != null }
    }

    @Test
    fun aRedirectedUploadSendsItsFileAgain() {
        // The 307 makes the client repeat the request at /upload2. The repeated request's body
        // must again contain the file's text, so the upload body has to be writable more than
        // once.
        server.enqueue(MockResponse().setResponseCode(307).addHeader("Location", "/upload2"))
        server.enqueue(MockResponse().setBody("ok"))
        FileTransfer.setBaseUrl(server.url("/").toString())
        val file = File.createTempFile("upload", ".txt").apply { writeText("file body") }
        HttpManager.uploadFile(server.url("/upload").toString(), file.path, Progress())
        server.takeRequest()
        // With a timeout, takeRequest returns null instead of blocking forever if the repeat never
        // comes, and the !! then fails the test.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("file body"))
    }

    @Test
    fun progressForAListenerCollectedMeanwhileIsDropped() {
        // The listener can only be reached through the weak reference. Clearing that reference
        // before the main looper is idled checks that progress and error dispatched to a listener
        // that is now gone are skipped without throwing.
        val reference = WeakReference<ProgressListener>(Progress())
        ProgressDispatcher.getInstance().dispatchProgress(listOf(reference), 1, 2, 50)
        ProgressDispatcher.getInstance().dispatchError(listOf(reference), IOException("reset"))
        reference.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCertificateThatCannotBeReadIsRefused() {
        // Bytes that are not a certificate must be refused with IllegalArgumentException instead
        // of producing SSL parameters.
        assertThrows(IllegalArgumentException::class.java) { SslUtil.paramsWithCertificates("no certificate".byteInputStream()) }
    }
}
