/*
 * Sends HTTP requests to the backend and reduces JSON envelope responses to their payload,
 * reporting status through an optional LiveData of ActionResult. Relative paths are resolved by
 * buildUrl against one of two base URLs. Responses then go through parseResponse, which returns
 * the payload on code 0 and otherwise shows an error and either returns null or throws
 * NetException, depending on ignoreError. The file-posting variants upload each file as multipart
 * first and only then post the body. The legacy query wraps its payload in a code/value object,
 * sends it as a form entity and reads results/errorCode keys instead of data/msg.
 */
package app.http

import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import app.net.WorkLogic
import app.result2.ActionResult
import app.util.FileUtils
import app.util.StringUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition
import com.lorsavio.lib.base.MyApplication
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.base.net2.NetErrorType
import com.lorsavio.lib.base.net2.NetException
import com.lorsavio.lib.base.query.bean.QueryInfo
import java.io.File

object NetworkManager {

    val tag: String = "NetWorkMgr"

    // region ===== 通用 HTTP 接口 =====

    /**
     * GET 请求
     * @param ignoreError true=失败时不抛异常（返回 null 或原始字符串），false=抛异常
     * @param parseResult true=按 {code, data, msg} 格式解析并返回 data 字段，false=返回原始 JSON 字符串
     */
    suspend fun execGet(
        url: String,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true,
        parseResult: Boolean = true
    ): String? {
        // Passing true selects MyApplication.getBasePreUrl() as the base for relative paths, the
        // same base used by the other /itek-aw endpoints.
        val response = HttpClient.getInstance().httpGet(buildUrl(url, true))
        // With parseResult false the raw string, possibly null, is returned as is, so the
        // container is never updated and closeWaitDialog and the error flags have no effect.
        return if (parseResult) {
            parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
        } else {
            response
        }
    }

    /**
     * POST 请求（JSON body）
     * @param ignoreError true=失败时不抛异常（返回 null 或原始字符串），false=抛异常
     * @param body 请求体，JSON 序列化后发送
     */
    suspend fun execPost(
        url: String,
        body: Any? = null,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // The body is serialized with fastjson before sending; a null body reaches postStream as
        // null rather than as the string "null".
        val response = HttpClient.getInstance().postStream(buildUrl(url, true), body?.let { com.alibaba.fastjson.JSON.toJSONString(it) })
        return parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
    }

    /**
     * POST 请求（JSON body + 图片文件上传）
     * @param files 图片文件列表，会先逐个上传后再提交
     * @param body 请求体参数，对象，自动JSON序列化
     * @param ignoreError true=失败时不抛异常（返回 null 或原始字符串），false=抛异常
     */
    suspend fun execPostWithImage(
        url: String,
        body: Any? = null,
        files: List<File>? = null,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // Files are uploaded one after another, and each upload passes no container and
        // ignoreError true. A null upload result is turned into an exception so the catch below
        // can treat it as a failure. The returned upload data is only checked for null and is not
        // merged into body.
        try {
            files?.forEach { file ->
                uploadImage(file, null, null, false, false, false, true)
                    ?: throw RuntimeException("submitFile fail")
            }
        } catch (e: Exception) {
            // 任一文件上传失败时按空响应处理
            return parseResponse(null, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
        }
        // Reached only when every file uploaded or files is null or empty.
        val response = HttpClient.getInstance().postStream(buildUrl(url, true), body?.let { com.alibaba.fastjson.JSON.toJSONString(it) })
        return parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
    }

    /**
     * POST 请求（JSON body + 媒体文件上传（图片/视频））
     * @param files 媒体文件列表（图片或视频），会先逐个上传后再提交
     * @param body 请求体参数，对象，自动JSON序列化
     * @param ignoreError true=失败时不抛异常（返回 null 或原始字符串），false=抛异常
     */
    suspend fun execPostWithMedia(
        url: String,
        body: Any? = null,
        files: List<File>? = null,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        try {
            // uploadMediaBackground chooses the video or image endpoint for each file by its
            // suffix; a null result aborts before the main post.
            files?.forEach { file ->
                uploadMediaBackground(file)
                    ?: throw RuntimeException("submitFile fail")
            }
        } catch (e: Exception) {
            // 任一文件上传失败时按空响应处理
            return parseResponse(null, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
        }
        val response = HttpClient.getInstance().postStream(buildUrl(url, true), body?.let { com.alibaba.fastjson.JSON.toJSONString(it) })
        return parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
    }

    /**
     * 通过 id 获取数据（POST）
     * @param id 查询标识
     * @param dataId 数据ID，默认 "0"
     * @param params 额外查询参数，JSONObject
     */
    suspend fun fetch(
        id: String?,
        dataId: String? = "0",
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        params: JSONObject? = null,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // The resulting request body looks like {"id":"abc","dataId":"0"}, and "params" is added
        // only when it is non-null.
        val body = JSONObject().apply {
            put("id", id)
            put("dataId", dataId)
            if (params != null) {
                put("params", params)
            }
        }
        return execPost(
            url = "/itek-aw/data/sql-query/fetch",
            body = body,
            container = container,
            closeWaitDialog = closeWaitDialog,
            showErrorMsg = showErrorMsg,
            showNetworkError = showNetworkError,
            ignoreError = ignoreError
        )
    }

    /**
     * 获取数据字典
     */
    suspend fun getDictData(
        id: String?,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // The id goes straight into the query string with no encoding, and a null id is rendered
        // by the string template as the text null. No body is sent.
        return execPost(
            "/itek-aw/data-dict/get-values-by-id?id=$id",
            container = container,
            closeWaitDialog = closeWaitDialog,
            showErrorMsg = showErrorMsg,
            showNetworkError = showNetworkError,
            ignoreError = ignoreError
        )
    }

    /**
     * 查询列表
     * 使用 QueryInfo 对象封装查询参数
     */
    suspend fun queryList(
        info: QueryInfo,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // The QueryInfo is round-tripped through fastjson into a JSONObject, so the request fields
        // are the names fastjson serializes from QueryInfo.
        return execPost(
            "/itek-aw/data/sql-query/query",
            JSON.parseObject(JSON.toJSONString(info)),
            container = container,
            closeWaitDialog = closeWaitDialog,
            showErrorMsg = showErrorMsg,
            showNetworkError = showNetworkError,
            ignoreError = ignoreError
        )
    }

    // endregion

    // region ===== 旧版兼容 =====

    suspend fun oldQueryList(
        model: String?,
        filters: List<FilterCondition>? = null,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // Each filter becomes {name, operation, value}; a null filters list yields an empty array
        // rather than an omitted key.
        val conditions: JSONArray = JSONArray()
        filters?.forEach { filter ->
            conditions.add(JSONObject().apply {
                put("name", filter.name)
                put("operation", filter.operation)
                put("value", filter.value)
            })
        }
        val valueObj = JSONObject().apply {
            put("model", model)
            put("filters", conditions)
        }
        // The final body is {"code":"GET_QUERY_DATA","value":{"model":...,"filters":[...]}}, sent
        // to the legacy base URL.
        return postAndParse(
            url = "/service.mobi",
            body = JSONObject().apply {
                put("code", "GET_QUERY_DATA")
                put("value", valueObj)
            },
            container = container,
            closeWaitDialog = closeWaitDialog,
            showErrorMsg = showErrorMsg,
            showNetworkError = showNetworkError,
            ignoreError = ignoreError
        )
    }

    // endregion

    // region ===== 工具方法 =====

    fun getToken(): String? {
        return MyApplication.instance.token
    }

    /**
     * 旧版接口：以表单方式提交，按 {code, results, errorCode} 格式解析，出错时返回 null
     */
    private suspend fun postAndParse(
        url: String,
        body: Any?,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true
    ): String? {
        // false selects MyApplication.getBaseUrl(), the base used for legacy endpoints, instead of
        // the pre-URL base.
        var api: String = buildUrl(url, false)
        val jsonBody = if (body != null) com.alibaba.fastjson.JSON.toJSONString(body) else null
        // The serialized JSON is handed to WorkLogic.getNormalEntity together with a fresh random
        // UUID and the default shared preferences, and the returned builder supplies the form
        // request body.
        val builder = WorkLogic.getNormalEntity(
            null,
            StringUtils.getRandomUUID(),
            PreferenceManager.getDefaultSharedPreferences(MyApplication.instance),
            "NI_MOBILE",
            jsonBody,
            "0", true, null, true
        )
        var result: String? = null
        // The catch also swallows a NetException that parseResponse throws when ignoreError is
        // false, so this method returns null in that case instead of propagating it.
        try {
            val requestBody = builder.build()
            val response = HttpClient.getInstance().httpPost(api, requestBody)
            result = parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "results", "errorCode")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * An empty or null msg is replaced by a fixed message asking the user to log in again. Nothing
     * is posted when iv is null.
     */
    private fun showErrorMessage(iv: MutableLiveData<ActionResult>?, msg: String?) {
        val sr: ActionResult = ActionResult(ActionResult.ERROR)
        sr.setMessage(if (TextUtils.isEmpty(msg)) "系统异常，请重新登录后再尝试操作！" else msg)
        if (iv != null) {
            BaseStatusActivity.Companion.refreshStatusLiveData(iv, sr)
        }
    }

    /**
     * Posts CLOSE_WAIT_DIALOG; parseResponse calls this from its finally block, so it follows any
     * error status posted earlier.
     */
    private fun showSuccessStatus(iv: MutableLiveData<ActionResult>?) {
        if (iv != null) {
            BaseStatusActivity.Companion.refreshStatusLiveData(iv, ActionResult(ActionResult.CLOSE_WAIT_DIALOG))
        }
    }

    /**
     * Despite its name this posts NETWORK_ERROR, and it is used only for a null response.
     */
    private fun showEmptyStatus(iv: MutableLiveData<ActionResult>?) {
        if (iv != null) {
            BaseStatusActivity.Companion.refreshStatusLiveData(iv, ActionResult(ActionResult.NETWORK_ERROR))
        }
    }

    /**
     * Example: {"code":0,"data":"[1,2]"} returns "[1,2]". For {"code":5,"msg":"bad"}, "bad" is
     * shown if showErrorMsg is set, then null is returned, or a NetException with errorCode "5" is
     * thrown when ignoreError is false. fastjson's getIntValue yields 0 for a missing key, so a
     * JSON object without codeKey counts as success.
     */
    private fun parseResponse(
        response: String?,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true,
        codeKey: String,
        dataKey: String,
        errorMsgKey: String
    ): String? {
        try {
            // A null response means the request produced nothing: the network-error status is
            // shown, then the method returns null or throws TIMEOUT.
            if (response != null) {
                val `object`: JSONObject = JSON.parseObject(response)
                val code = `object`.getIntValue(codeKey)
                val data = `object`.getString(dataKey)
                val errorMsg = `object`.getString(errorMsgKey)
                if (code == 0) {
                    return data
                }
                if (showErrorMsg) {
                    showErrorMessage(container, errorMsg)
                }
                if (!ignoreError) {
                    val ex = NetException(NetErrorType.FAIL)
                    ex.errorCode = code.toString()
                    ex.errorMsg = errorMsg
                    throw ex
                }
                return null
            }
            if (showNetworkError) {
                showEmptyStatus(container)
            }
            if (ignoreError) {
                return null
            }
            throw NetException(NetErrorType.TIMEOUT)
        } catch (e: Exception) {
            if (!ignoreError) {
                throw e
            }
            e.printStackTrace()
            return response
        } finally {
            if (closeWaitDialog) {
                showSuccessStatus(container)
            }
        }
    }

    private fun buildUrl(url: String, isNewApi: Boolean): String {
        var result = url
        if (!result.startsWith("http") && !result.startsWith("file:///")) {
            val baseUrl = if (isNewApi) MyApplication.getBasePreUrl() else MyApplication.getBaseUrl()
            result = StringUtils.joinUrl(baseUrl, result)!!
        }
        return result
    }

    private suspend fun uploadImage(
        file: File,
        name: String? = null,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true,
        listener: HttpClient.ProgressListener? = null
    ): String? {
        // The key is name, or FileUtils.getSimpleName of the file name, followed by ".jpg";
        // compress=false is always sent.
        val url = buildUrl(
            "/itek-aw/oss/upload-image?key=${name ?: FileUtils.getSimpleName(file.name)}.jpg&compress=false",
            true
        )
        // The file is sent as a single multipart form part named "file".
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        HttpClient.initFileMultiPart(builder, "file", null, file)
        // Uses the dedicated file-upload client, and switches to the progress-reporting call only
        // when a listener is given.
        val response = with(HttpClient.getFileUploadInstance()) {
            if (listener == null) httpPostWithBuilder(url, builder)
            else httpPostWithProgress(url, builder, listener)
        }
        return parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
    }

    private suspend fun uploadMediaBackground(
        file: File,
        listener: HttpClient.ProgressListener? = null
    ): String? {
        // Video detection relies only on the path's suffix, so a video with an unrecognized suffix
        // goes to the image endpoint.
        val suffix = FileUtils.getFileSuffixName(file.path)
        val isVideo = FileUtils.isVideoFile(suffix, null)
        val name = file.name
        return if (isVideo) {
            // The full file name, extension included, is passed as the key, whereas the image
            // branch lets uploadImage build its key with .jpg.
            uploadVideo(file, name, null, false, false, false, true, listener)
        } else {
            // No name is passed, so uploadImage derives the key from the file's simple name and
            // appends ".jpg".
            uploadImage(file, null, null, false, false, false, true, listener)
        }
    }

    /**
     * Mirrors uploadImage except for the endpoint and the key, which has no appended suffix and no
     * compress parameter.
     */
    private suspend fun uploadVideo(
        file: File,
        name: String? = null,
        container: MutableLiveData<ActionResult>? = null,
        closeWaitDialog: Boolean = true,
        showErrorMsg: Boolean = true,
        showNetworkError: Boolean = true,
        ignoreError: Boolean = true,
        listener: HttpClient.ProgressListener? = null
    ): String? {
        val url = buildUrl(
            "/itek-aw/oss/upload-video?key=${name ?: FileUtils.getSimpleName(file.name)}",
            true
        )
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        HttpClient.initFileMultiPart(builder, "file", null, file)
        val response = with(HttpClient.getFileUploadInstance()) {
            if (listener == null) httpPostWithBuilder(url, builder)
            else httpPostWithProgress(url, builder, listener)
        }
        return parseResponse(response, container, closeWaitDialog, showErrorMsg, showNetworkError, ignoreError, "code", "data", "msg")
    }

    // endregion
}
