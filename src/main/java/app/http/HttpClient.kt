/*
 * Wraps OkHttp to send GET and POST requests that carry the app's identity headers, and returns
 * the body text, a stream or a ResponseBody. The companion supplies three kinds of client: a
 * shared general one, a shared upload one with longer timeouts and fewer concurrent requests, and
 * a fresh one on each call with the caller's timeouts and no logging. Suspend methods build the
 * request through buildRequestBuilder, enqueue the Call and resume the coroutine with the body
 * text or null. The stream and body methods block on execute instead. When logging is on, an
 * interceptor gives each request a random id and logs the request and then the response or failure
 * under that id.
 */
package app.http

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.DebugLog
import app.util.StringUtils
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.MyApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor is private, so every client comes from the companion factories, which configure
 * the builder first; openLog decides once, at build time, whether the logging interceptor is
 * added.
 */
class HttpClient private constructor(builder: OkHttpClient.Builder, openLog: Boolean = true) {

    /**
     * Built once in init from the builder the factory passed in, after any interceptor has been
     * added, so later changes to that builder do not reach this client.
     */
    private val client: OkHttpClient

    init {
        if (openLog) {
            /**
             * 带日志打印
             */
            builder.addInterceptor { chain ->
                val request = chain.request()
                // A fresh id per request lets the request, response and failure lines of one call
                // be matched in a log where many calls interleave.
                val requestId = StringUtils.getRandomUUID()
                logRequest(requestId, request)

                var response: Response
                try {
                    // If proceed throws, the failure is logged and rethrown unchanged, so OkHttp
                    // still reports it to the caller's Callback.onFailure or to the execute
                    // caller.
                    response = chain.proceed(request)
                } catch (e: Exception) {
                    logFailure(requestId, e)
                    throw e
                }

                logResponse(requestId, response)
                // The response passed back is the original one; logResponse reads only a clone of
                // the buffered body, so the caller can still consume it.
                response
            }
        }

        client = builder.build()
    }

    interface ProgressListener

    /**
     * 请求体的包装类，用来处理上传进度
     */
    class ProgressRequestBody(
        private val requestBody: RequestBody,
        progressListener: ProgressListener
    ) : RequestBody() {

        /**
         * writeTo runs on an OkHttp worker thread, so each progress value is posted to the main
         * looper rather than handled on the writing thread.
         */
        val handler: Handler = Handler(Looper.getMainLooper())
        private var bufferedSink: BufferedSink? = null

        private inner class ProgressSink constructor(sink: Sink) :
            ForwardingSink(sink) {
            /**
             * The counter lives in the sink, which is recreated on every writeTo, so a retried or
             * repeated write counts from zero again.
             */
            var bytesWritten = 0L
            var contentLength = 0f

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // The total length is read once, on the first write, and then cached; float
                // division keeps the fraction, for example 250 of 1000 bytes gives 25.
                if (contentLength == 0f) contentLength = this@ProgressRequestBody.contentLength().toFloat()
                bytesWritten += byteCount
                val progress = (bytesWritten / contentLength * 100).toInt()

                handler.post { notifyProgress(this@ProgressRequestBody, progress) }
            }

            private fun notifyProgress(progressBody: ProgressRequestBody, progress: Int) {
                throw NullPointerException()
            }
        }

        /**
         * Wrapping happens below the Okio buffer, so byte counts reflect what is actually pushed
         * to the network sink, not what the body writes into the buffer.
         */
        private fun wrapSink(sink: Sink): Sink {
            return ProgressSink(sink)
        }

        override fun contentLength(): Long {
            return requestBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return requestBody.contentType()
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // A new wrapping sink is created on every writeTo, so each write goes to the sink it
            // is given, and bytesWritten starts again from zero.
            bufferedSink = Okio.buffer(wrapSink(sink))
            // The flush is needed because the buffered sink holds bytes in memory; without it the
            // tail of the body would never reach the wrapped sink.
            bufferedSink?.let {
                requestBody.writeTo(it)
                it.flush()
            }
        }
    }

    companion object Factory {

        /**
         * Each shared instance is created on the first matching get call and reused afterwards, so
         * its timeouts and dispatcher limits are fixed from then on.
         */
        private var instance: HttpClient? = null
        private var fileUploadInstance: HttpClient? = null

        private fun buildFileBody(file: File): RequestBody {
            val mimeType = guessMimeType(file.name)
            return RequestBody.create(MediaType.parse(mimeType), file)
        }

        /**
         * The type is looked up from the file name's extension; for example "a.png" may map to an
         * image type, while an unknown or missing extension falls back to
         * application/octet-stream.
         */
        private fun guessMimeType(fileName: String): String {
            val fileNameMap = URLConnection.getFileNameMap()
            var contentTypeFor = fileNameMap.getContentTypeFor(fileName)
            if (contentTypeFor == null) {
                contentTypeFor = "application/octet-stream"
            }
            DebugLog.log(NetworkManager.tag, "mimeType:$contentTypeFor")
            return contentTypeFor
        }

        /**
         * This is the general client: 20 seconds to connect, 40 to read or write, no automatic
         * retry, and at most 20 requests in flight, with logging on by default.
         */
        fun getInstance(): HttpClient {
            if (instance == null) {
                val builder = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)

                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 20
                builder.dispatcher(dispatcher)
                instance = HttpClient(builder)
            }
            return instance!!
        }

        /**
         * A new client with its own dispatcher is made on every call, limited to 5 requests and
         * with logging off; readTimeout sets both the read and the write timeout.
         */
        fun getNewInstance(connectTimeout: Long, readTimeout: Long): HttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 5
            builder.dispatcher(dispatcher)

            return HttpClient(builder, false)
        }

        /**
         * The upload client allows 80 seconds to read or write and only 2 concurrent requests, so
         * large uploads queue instead of competing for bandwidth.
         */
        fun getFileUploadInstance(): HttpClient {
            if (null == fileUploadInstance) {
                val builder = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(80, TimeUnit.SECONDS)
                    .readTimeout(80, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)

                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 2
                builder.dispatcher(dispatcher)
                fileUploadInstance = HttpClient(builder)
            }
            return fileUploadInstance!!
        }

        fun initFileMultiPart(builder: MultipartBody.Builder, name: String, fileName: String?, file: File) {
            val requestBody = buildFileBody(file)

            // A null or empty fileName falls back to the file's own name for the part's filename
            // field.
            builder.addFormDataPart(name, if (TextUtils.isEmpty(fileName)) file.name else fileName, requestBody)
        }
    }

    /**
     * 获取文件上传的回调Call对象
     *
     * @param url 接口地址
     * @param listener 上传进度回调接口
     */
    suspend fun getProgressUploadCall(
        url: String,
        bodyString: String? = null,
        file: File? = null,
        listener: ProgressListener
    ): Call? {
        // Returns null when there is neither a non-empty string nor a file; the Call is built but
        // not started, so the caller must execute or enqueue it.
        val body = buildRequestBody(bodyString, file)
        if (body == null) {
            return null
        } else {
            val progressRequestBody = ProgressRequestBody(body, listener)

            val request = buildRequestBuilder(url, null, null).post(progressRequestBody).build()
            return client.newCall(request)
        }
    }

    /**
     * GET
     */
    suspend fun httpGet(url: String, tag: String? = null, extraHeader: JSONObject? = null): String? {
        val request = buildRequestBuilder(url, tag, extraHeader).build()
        val call = client.newCall(request)

        return execCall(call)
    }

    /**
     * GET，返回InputStream，同步请求
     */
    fun httpGetByInputStream(url: String?, tag: String? = null): InputStream? {
        if (url == null) {
            return null
        }

        // Uses the non-suspending header builder, which adds only the token and client headers,
        // because this method blocks and cannot call suspend functions.
        val request = newRequestBuilder(url, tag, null).build()
        val call = client.newCall(request)

        // Runs synchronously on the caller's thread, so it must not be called from Android's main
        // thread; a non-null stream keeps the response open until the caller closes it.
        return executeForStream(call)
    }

    fun httpGetByResponseBody(url: String?, tag: String?): ResponseBody? {
        if (url == null) {
            return null
        }
        val request = newRequestBuilder(url, tag, null).build()
        val call = client.newCall(request)

        // A returned body is still open, and the caller owns it and must close it; on a non-200
        // status the response is closed here and null is returned.
        return executeForBody(call)
    }

    /**
     * POST
     */
    suspend fun httpPost(url: String, body: RequestBody?, tag: String? = null, header: JSONObject? = null): String? {
        val builder = buildRequestBuilder(url, tag, header)
        if (body != null) {
            builder.post(body)
        } else {
            // An empty body without a media type is sent because OkHttp requires POST to carry a
            // body.
            builder.post(RequestBody.create(null, ""))
        }

        val request = builder.build()
        val call = client.newCall(request)
        return execCall(call)
    }

    /**
     * POST，传递MultipartBody.Builder
     */
    suspend fun httpPostWithBuilder(url: String, multiPartBuilder: MultipartBody.Builder, tag: String? = null): String? {
        val body = multiPartBuilder.build()
        return httpPost(url, body, tag)
    }

    /**
     *  POST, 携带文件上传的进度监听
     */
    suspend fun httpPostWithProgress(url: String, multiPartBuilder: MultipartBody.Builder, listener: ProgressListener): String? {
        // The multipart body is wrapped in ProgressRequestBody, and the request still goes through
        // the same coroutine path as any other POST.
        val call = createProgressCall(url, multiPartBuilder, listener)
        return execCall(call)
    }

    suspend fun postStream(url: String, body: String? = null, file: File? = null, tag: String? = null, header: JSONObject? = null, postEmpty: Boolean = true): String? {
        val request = buildPostRequest(url, body, file, tag, header, postEmpty)
        val call = client.newCall(request)
        return execCall(call)
    }

    /**
     * 异步请求之Call转协程
     */
    private suspend fun execCall(call: Call): String? {
        return execCallByCoroutine(call)
    }

    /**
     * suspendCoroutine pauses the caller until enqueue reports back; each branch resumes exactly
     * once, with the body text or with null.
     */
    private suspend fun execCallByCoroutine(call: Call): String? = suspendCoroutine { co ->
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                DebugLog.log(NetworkManager.tag, "http execCall exception: $e")
                co.resume(null)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Only exactly 200 counts as success; for example 204 or 201 also give null,
                    // so callers cannot tell an error status from a network failure.
                    if (response.code() == 200) {
                        // string() reads the whole body and closes the response; if reading fails,
                        // the catch below resumes with null.
                        val result = response.body()?.string()
                        co.resume(result)
                    } else {
                        DebugLog.log(NetworkManager.tag, "http execCall error code: ${response.code()}")
                        // The response is closed before resuming so that the connection is
                        // released even though its body is never read.
                        response.close()
                        co.resume(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.log(NetworkManager.tag, "http execCall exception: $e")
                    co.resume(null)
                }
            }

        })
    }

    private fun executeForStream(call: Call): InputStream? {
        try {
            val response = call.execute()
            if (response.code() == 200) {
                return response.body()?.byteStream()
            } else {
                DebugLog.logWhenException(NetworkManager.tag, "http execCall error code:" + response.code(), null)
                response.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logWhenException(NetworkManager.tag, "http execCallSync exception", e)
        }
        return null
    }

    private fun executeForBody(call: Call?): ResponseBody? {
        if (call == null) {
            return null
        }

        try {
            val response = call.execute()
            return if (response.code() == 200) {
                response.body()
            } else {
                DebugLog.logWhenException(NetworkManager.tag, "http execCall error code:" + response.code(), null)
                response.close()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logWhenException(NetworkManager.tag, "http execCallSync exception", e)
        }
        return null
    }

    /**
     * Headers from extraHeader replace defaults of the same name because each key is removed
     * before it is added, so passing YH-Client overrides it instead of sending two values.
     */
    private fun newRequestBuilder(url: String, tag: String?, extraHeader: JSONObject?): Request.Builder {
        var builder = Request.Builder().url(url)
        if (!TextUtils.isEmpty(tag)) {
            builder = builder.tag(tag)
        }

        val token = MyApplication.instance.token
        token?.let { builder.addHeader("YH-Token", it) }
        builder.addHeader("YH-Client", "APP")

        extraHeader?.let {
            for (key in it.keys) {
                val value = it.getString(key)
                if (value != null) {
                    builder.removeHeader(key)
                    builder.addHeader(key, value)
                }
            }
        }

        return builder
    }

    private suspend fun buildRequestBuilder(
        url: String,
        tag: String?,
        extraHeader: JSONObject?
    ): Request.Builder {
        var builder = Request.Builder().url(url)
        if (!TextUtils.isEmpty(tag)) {
            builder = builder.tag(tag)
        }

        val token = NetworkManager.getToken()
        token?.let { builder.addHeader("YH-Token", it) }
        builder.addHeader("YH-Client", "APP")
        builder.addHeader("YH-UserId", MyApplication.getUserId_2())
        // The user name is URL-encoded as UTF-8 so that non-ASCII characters become percent
        // escapes, since OkHttp rejects header values outside printable ASCII.
        builder.addHeader("YH-UserName", URLEncoder.encode(MyApplication.getUserName(), "UTF-8"))
        builder.addHeader("YH-TenantId", MyApplication.getTenantId())
        builder.addHeader("YH-DeptId", MyApplication.getDeptId())

        // Keys whose value reads as null are skipped, so they neither add a header nor remove a
        // default one.
        extraHeader?.let {
            for (key in it.keys) {
                val value = it.getString(key)
                if (value != null) {
                    builder.removeHeader(key)
                    builder.addHeader(key, value)
                }
            }
        }

        return builder
    }

    /**
     * A non-empty string takes priority and is sent as JSON; the file is used only when the string
     * is null or empty, and neither gives null.
     */
    private fun buildRequestBody(body: String?, file: File?): RequestBody? {
        return when {
            body.isNullOrEmpty() -> {
                if (file != null) RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file) else null
            }

            else -> RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)
        }
    }

    private suspend fun buildPostRequest(
        url: String,
        body: String?,
        file: File?,
        tag: String?,
        header: JSONObject?,
        postEmpty: Boolean
    ): Request {
        val requestBody = buildRequestBody(body, file)
        val builder = buildRequestBuilder(url, tag, header)
        if (requestBody != null) {
            builder.post(requestBody)
        } else if (postEmpty) {
            builder.post(RequestBody.create(null, ""))
        }

        return builder.build()
    }

    private suspend fun createProgressCall(
        url: String,
        multiPartBuilder: MultipartBody.Builder,
        listener: ProgressListener
    ): Call {
        val progressRequestBody = ProgressRequestBody(multiPartBuilder.build(), listener)
        val request = buildRequestBuilder(url, null, null).post(progressRequestBody).build()
        return client.newCall(request)
    }

    /**
     * 输入RequestId和Request，打印Url，Header，Post请求体
     */
    private fun logRequest(requestId: String, request: Request) {
        // The body is read only when debug logging is on, because writing it into a buffer costs a
        // full copy of the payload.
        if (!DebugLog.debugEnabled) {
            return
        }
        val tag = NetworkManager.tag
        if (request.method() == "POST") { //打印请求体
            val requestBody = request.body()
            var requestBodyString: String? = null

            // A length of 0, or -1 when it is unknown, skips the body dump but still logs the URL
            // and headers.
            if (requestBody != null && requestBody.contentLength() > 0) {
                val contentType = requestBody.contentType()
                val subtype = contentType?.type() ?: ""

                //判断是否为多媒体上传
                if (subtype != "multipart") {
                    // The charset comes from the content type when it names one, otherwise UTF-8
                    // is used.
                    val charset = contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    requestBodyString = buffer.readString(charset)
                }
            }

            DebugLog.log(tag, "requestId=" + requestId + ", method=" + request.method() + "|url=" + request.url())
            DebugLog.log(tag, "requestId=" + requestId + ", headers请求头: " + request.headers().toMultimap())
            requestBodyString?.let { DebugLog.log(tag, "requestId=" + requestId + ", post请求体: " + it) }

        } else {
            DebugLog.log(tag, "requestId=" + requestId + ", method=" + request.method() + "|url=" + request.url())
            DebugLog.log(tag, "requestId=" + requestId + ", headers请求头: " + request.headers().toMultimap())
        }
    }

    /**
     * 输入RequestId和Response，打印返回值
     */
    private fun logResponse(requestId: String, response: Response) {
        if (!DebugLog.debugEnabled) {
            return
        }
        val tag = NetworkManager.tag
        val responseBody = response.body()
        val contentLength: Long = responseBody?.contentLength() ?: 0

        val source = responseBody?.source()
        source?.let {
            // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body, and reading
            // a clone of that buffer leaves the original bytes for the real consumer.
            it.request(Long.MAX_VALUE)
            val buffer = it.buffer()
            var charset = Charset.forName("UTF-8")
            val contentType = responseBody?.contentType()
            contentType?.let {
                try {
                    // An unsupported charset name keeps UTF-8 and prints the stack trace instead
                    // of failing the request.
                    charset = it.charset(Charset.forName("UTF-8"))
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                }

            }
            // Only an explicit length of 0 suppresses the log; an unknown length (-1) is still
            // logged from the buffered bytes.
            if (0L != contentLength) {
                val responseBodyString = buffer.clone().readString(charset)
                DebugLog.log(tag, "requestId=$requestId, response返回值: $responseBodyString")
            }
        }
    }

    /**
     * Called only from the interceptor's catch, before the exception is rethrown, so a failed
     * request logs its id here and has no response line.
     */
    private fun logFailure(requestId: String, e: Exception) {
        if (!DebugLog.debugEnabled) {
            return
        }
        val tag = NetworkManager.tag

        DebugLog.log(tag, "requestId=$requestId, 发起请求失败:$e")
    }
}
