/*
 * Wraps OkHttp clients as lazily built, shared instances, each with its own timeouts, TLS setup
 * and limit on concurrent requests, and sends GET and POST requests through them. Each request
 * starts from one header builder that adds the values held by NetPostMgr, then an optional common
 * header map, then per-call headers, each layer overriding the one before it. Asynchronous calls
 * deliver their ResultCallback results on the main thread. Synchronous calls block the caller and
 * return null on any failure. Requests carry a string tag, so queued or running calls can later be
 * cancelled by tag.
 */
package com.lorsavio.net.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import app.util.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class NetHttpClient {
    /**
     * Shared clients, each created on first use inside a static synchronized getter, so two
     * threads cannot build the same one twice.
     */
    private static NetHttpClient instance;
    private static NetHttpClient fileUploadInstance;
    private static NetHttpClient largeFileUploadInstance;
    private static NetHttpClient noVerifierInstance;
    private static NetHttpClient verifierInstance;
    // 通用header请求client
    private static NetHttpClient commonHeaderInstance;

    // 通用header请求文件上传client
    private static NetHttpClient commonHeaderFileUploadInstance;

    /**
     * Private monitor that serializes cancelRequest on this instance, so two cancellations never
     * walk the dispatcher lists at the same time.
     */
    private final Object lock = new Object();
    /**
     * Built once in the constructor. Its Dispatcher decides how many requests this wrapper runs at
     * once.
     */
    private OkHttpClient client;
    /**
     * Bound to the main looper, so every asynchronous callback posted through it runs on the UI
     * thread, whichever OkHttp thread finished the call.
     */
    private Handler mainHandler;
    // 是否使用通用header
    private boolean useCommonHeader = false;

    /**
     * Private, so instances come only from the static getters. The builder is consumed here, and
     * later changes to it do not reach this client.
     */
    private NetHttpClient(OkHttpClient.Builder builder) {
        client = builder.build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds, once, a client whose trust manager accepts every server chain and whose hostname
     * verifier returns true for every host. If creating the SSL context throws, the error is only
     * printed and the builder keeps OkHttp's default TLS settings.
     */
    public static synchronized NetHttpClient getNoVerifierInstance() {
        if (noVerifierInstance == null) {
            // 创建一个不验证证书合法性的 OkHttpClient.Builder
            X509TrustManager xtm = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{xtm},
                        new SecureRandom());
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            // A fresh Dispatcher allows at most 20 calls in flight on this client. Extra calls
            // wait in its queue, where cancelRequest can still reach them.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(20);
            builder.dispatcher(dispatcher);
            HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {

                @Override
                public boolean verify(String arg0, SSLSession arg1) {
                    return true;
                }
            };
            // 创建自定义的 TrustAll 插件的 OkHttpClient
            if (sslContext != null) {
                builder.sslSocketFactory(sslContext.getSocketFactory()).hostnameVerifier(DO_NOT_VERIFY);
            }
            noVerifierInstance = new NetHttpClient(builder);
        }
        return noVerifierInstance;
    }

    /**
     * Looks up the MIME type from the name's extension in the platform file name map. A name the
     * map does not know, for example one with no extension, gets application/octet-stream, so the
     * result is never null.
     */
    public static String guessMimeType(String uri) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String mimeType = fileNameMap.getContentTypeFor(uri);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        DebugLog.log(NetPostMgr.INSTANCE.getTag(),"mimeType:" + mimeType);
        return mimeType;
    }

    /**
     * Trusts only the certificates passed in, and only on the first successful call. Later calls
     * return the cached client and ignore their arguments. If any step throws, nothing is cached
     * and null is returned, so the next call tries again with its own streams.
     */
    public static synchronized NetHttpClient getVerifierInstance(InputStream... certificate) {
        if (verifierInstance == null) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty key store, so only the supplied certificates
                // become trust anchors, not the system ones.
                keyStore.load(null);
                int index = 0;
                for (InputStream in : certificate) {
                    // Aliases are the running index, so three streams are stored as "0", "1" and
                    // "2". Each stream is closed once its certificate has been parsed, which means
                    // callers hand over ownership of the streams.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(in));
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(40, TimeUnit.SECONDS)
                        .readTimeout(40, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false);

                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(20);
                builder.dispatcher(dispatcher);

                // 信任用到证书对应的服务器
                builder.sslSocketFactory(sslContext.getSocketFactory());

                verifierInstance = new NetHttpClient(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return verifierInstance;
    }

    /**
     * Unlike the other getters, this returns a new, uncached client on every call. Both arguments
     * are in seconds, and writeAndRead sets the write and read timeouts together.
     */
    public static synchronized NetHttpClient getNewInstance(long connect, long writeAndRead) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connect, TimeUnit.SECONDS)
                .writeTimeout(writeAndRead, TimeUnit.SECONDS)
                .readTimeout(writeAndRead, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(20);
        builder.dispatcher(dispatcher);

        return new NetHttpClient(builder);

    }

    /**
     * A dispatcher limit of 1 makes uploads on this client run one at a time, in the order they
     * were enqueued.
     */
    public static synchronized NetHttpClient getFileUploadInstance() {
        if (fileUploadInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            builder.dispatcher(dispatcher);
            fileUploadInstance = new NetHttpClient(builder);
        }
        return fileUploadInstance;
    }

    /**
     * Same serial dispatcher as getFileUploadInstance, but with 300 second write and read
     * timeouts.
     */
    public static synchronized NetHttpClient getCommonHeaderFileUploadInstance() {
        if (commonHeaderFileUploadInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            builder.dispatcher(dispatcher);
            commonHeaderFileUploadInstance = new NetHttpClient(builder);
        }
        // Runs on every call, not only on creation, so this client goes back to sending common
        // headers even if someone turned the flag off on the shared instance.
        commonHeaderFileUploadInstance.setUseCommonHeader(true);
        return commonHeaderFileUploadInstance;
    }

    /**
     * One request at a time with 300 second write and read timeouts. getLargeFileUploadCall is
     * usually paired with this client.
     */
    public static synchronized NetHttpClient getLargeFileUploadInstance() {
        if (largeFileUploadInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            builder.dispatcher(dispatcher);
            largeFileUploadInstance = new NetHttpClient(builder);
        }
        return largeFileUploadInstance;
    }

    /**
     * Default shared client: 20 second connect, 40 second read and write, up to 20 concurrent
     * calls, and no retry on connection failure.
     */
    public static synchronized NetHttpClient getInstance() {
        if (instance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(20);
            builder.dispatcher(dispatcher);
            instance = new NetHttpClient(builder);
        }
        return instance;
    }

    /**
     * 获取通用请求头http 请求
     */
    public static synchronized NetHttpClient getCommonHeaderInstance() {
        if (commonHeaderInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(20);
            builder.dispatcher(dispatcher);
            commonHeaderInstance = new NetHttpClient(builder);
        }
        // Set again on each call, like the file upload variant, so the flag is always true when
        // this getter returns.
        commonHeaderInstance.setUseCommonHeader(true);
        return commonHeaderInstance;
    }

    /**
     * Changes the shared instance for every later request built from it, including requests made
     * by other callers holding the same singleton.
     */
    public void setUseCommonHeader(boolean useCommonHeader) {
        this.useCommonHeader = useCommonHeader;
    }

    private Request.Builder newRequestBuilder(String url, String tag) {
        return newRequestBuilderWithHeaders(url, tag, null);
    }

    /**
     * Returns null when Request.Builder rejects the URL, for example a string without an http or
     * https scheme. Callers treat null as a failed request. User-Agent uses header(), which
     * replaces an existing value. The other fixed headers use addHeader, which appends.
     */
    private Request.Builder newRequestBuilderWithHeaders(String url, String tag, JSONObject headerContent) {
        Request.Builder builder = null;
        try {
            builder = new Request.Builder()
                    .url(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (builder == null) {
            return null;
        }
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        NetPostMgr netPostMgr = NetPostMgr.INSTANCE;
        String userHeader = netPostMgr.getHeaderContent();
        if (!TextUtils.isEmpty(userHeader)) {
            builder.header("User-Agent", userHeader);
        }
        String token = netPostMgr.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        String acceptLanguage = netPostMgr.getAcceptLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            builder.addHeader("Accept-Language", acceptLanguage);
        }
        String appKey = netPostMgr.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            builder.addHeader("App-Key", appKey);
        }
        String appSecret = netPostMgr.getAppSecret();
        if (!TextUtils.isEmpty(appSecret)) {
            builder.addHeader("App-Secret", appSecret);
        }
        // When NetPostMgr does not keep connections alive, "Connection: close" asks the server to
        // drop the socket after this exchange.
        if (!NetPostMgr.INSTANCE.keepAliveConnection()) {
            builder.addHeader("Connection", "close");
        }
        // Common headers come after the fixed ones, and removeHeader runs before addHeader, so a
        // common key such as "token" replaces the value above instead of adding a second one.
        if (useCommonHeader) {
            JSONObject commonHeader = netPostMgr.getCommonHeader();
            if (commonHeader != null) {
                Iterator<String> iterator = commonHeader.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = commonHeader.getString(key);
                    if (value != null) {
                        builder.removeHeader(key);
                        builder.addHeader(key, value);
                    }
                }
            }
        }
        // Per-call headers are applied last, so they win over both layers. Example: common header
        // token=a and headerContent token=b end up as one header, token=b. Keys whose value is
        // null are skipped, which leaves any earlier value in place.
        if (headerContent != null) {
            Iterator<String> iterator = headerContent.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = headerContent.getString(key);
                if (value != null) {
                    builder.removeHeader(key);
                    builder.addHeader(key, value);
                }
            }
        }

        return builder;
    }

    /**
     * Builder for HttpUrl targets. It sets only the tag and User-Agent, so requests sent through
     * it carry no token, language, app key, Connection or common headers.
     */
    private Request.Builder newRequestBuilderForUrl(HttpUrl url, String tag) {
        Request.Builder builder = null;
        try {
            builder = new Request.Builder()
                    .url(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (builder == null) {
            return null;
        }
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        NetPostMgr netPostMgr = NetPostMgr.INSTANCE;
        String userHeader = netPostMgr.getHeaderContent();
        if (!TextUtils.isEmpty(userHeader)) {
            builder.header("User-Agent", userHeader);
        }
        return builder;
    }

    /**
     * Sends the call asynchronously and posts its outcome to the main thread. A null call fails at
     * once on the calling thread with code 0 and is not posted.
     */
    private void enqueueCall(final Call call, final ResultCallback callback) {

        if (call == null) {
            if (callback != null) {
                callback.onFailure(0,"execCall:call==null");
            }
            return;
        } else {
            call.enqueue(new Callback() {

                @Override
                public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                    // Network errors, timeouts and cancellations arrive here. They are reported
                    // with error code 0, since no HTTP status exists.
                    e.printStackTrace();
                    DebugLog.log(NetPostMgr.INSTANCE.getTag(), "http execCall fail:" + e.toString());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"execCall onFailure:" + e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                    // Only status 200 counts as success, so other 2xx codes such as 204 are
                    // reported through onFailure with that code.
                    if (response.code() == 200) {
                        ResponseBody responseBody = response.body();
                        // The body is read to a string on the OkHttp thread, before posting,
                        // because string() blocks on I/O and also closes the body.
                        final String content = responseBody != null ? responseBody.string() : null;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(content);
                                }
                            }
                        });
                    } else {
                        DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCall error code:"+response.code(),null);
                        // Closing first releases the connection. The status code and message stay
                        // readable on the closed response, so the posted runnable can still use
                        // them.
                        response.close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(response.code(), "execCall onResponse:"+response.message());
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The content type is guessed from the file name, so "report.unknownext" is sent as
     * application/octet-stream. The file is read only when the body is written.
     */
    public static RequestBody getFileBody(File file) {
        JSONObject postJson = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
        return body;
    }

    /**
     * errorCode is 0 for local or transport failures and the HTTP status for any non-200 response.
     */
    public interface ResultCallback {
        void onSuccess(String content);
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * Blocks the calling thread until the exchange finishes. It returns the body text only for
     * status 200. A null call, a non-200 status and an exception all give null, so callers cannot
     * tell them apart.
     */
    public String execCallSync(Call call) {
        if (call == null) {
            return null;
        } else {
            try {
                Response response = call.execute();
                if (response != null && response.code() == 200) {
                    ResponseBody responseBody = response.body();
                    return responseBody != null ? responseBody.string() : null;
                } else {
                    if (response != null) {
                        DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCall error code:" + response.code(), null);
                        response.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCallSync exception", e);
            }
            return null;
        }
    }

    public void httpRequestGet(String url, ResultCallback callback, String requestTag) {
        httpRequestGet(url, callback, requestTag, null);
    }

    /**
     * When the URL is rejected, onFailure runs right away on the calling thread, so callback must
     * not be null here, and this failure is not posted to the main thread.
     */
    public void httpRequestGet(String url, ResultCallback callback, String requestTag, JSONObject headerContent) {
        Request.Builder builder = newRequestBuilderWithHeaders(url, requestTag, headerContent);
        if (builder == null) {
            callback.onFailure(0,"httpRequestGet:builder == null");
            return;
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        enqueueCall(call, callback);
    }

    /**
     * Sends no per-call headers, but still sends common headers when this instance has the flag
     * set.
     */
    public String httpRequestGetSync(String url, String requestTag) {
        Request.Builder builder = newRequestBuilder(url, requestTag);
        if (builder == null) {
            return null;
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        return execCallSync(call);
    }
    /**
     * For status 200, returns the body's raw byte stream while it stays open. The caller must
     * close it, or the connection is not released.
     */
    public InputStream execCallSyncByInputStream(Call call) {
        if (call == null) {
            return null;
        } else {
            try {
                Response response = call.execute();
                if (response != null && response.code() == 200) {
                    ResponseBody responseBody = response.body();
                    return responseBody != null ? responseBody.byteStream() : null;
                }else {
                    if(response != null) {
                        DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCall error code:" + response.code(), null);
                        response.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCallSync exception",e);
            }
            return null;
        }
    }
    public InputStream httpRequestGetSyncByInputStream(String url, String requestTag) {
        Request.Builder builder = newRequestBuilder(url, requestTag);
        if (builder == null) {
            return null;
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        return execCallSyncByInputStream(call);
    }

    /**
     * Returns the response for any status code, including errors, without checking it. The caller
     * must close it. Null means the call was null or could not be executed.
     */
    public Response execCallSyncByResponse(Call call) {
        if (call == null) {
            return null;
        } else {
            try {
                Response response = call.execute();
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCallSync exception",e);
            }
            return null;
        }
    }

    public Response httpRequestGetSyncByResponse(String url, String requestTag) {
        Request.Builder builder = newRequestBuilder(url, requestTag);
        if (builder == null) {
            return null;
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        return execCallSyncByResponse(call);
    }

    /**
     * Hands back the open body only for status 200. The caller reads it and must close it.
     * Responses with other status codes are closed here.
     */
    public ResponseBody execCallSyncByResponseBody(Call call) {
        if (call == null) {
            return null;
        } else {
            try {
                Response response = call.execute();
                if (response != null && response.code() == 200) {
                    return response.body();
                }else {
                    if(response != null) {
                        DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCall error code:" + response.code(), null);
                        response.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logWhenException(NetPostMgr.INSTANCE.getTag(), "http execCallSync exception",e);
            }
            return null;
        }
    }

    public ResponseBody httpRequestGetSyncByResponseBody(String url, String requestTag) {
        Request.Builder builder = newRequestBuilder(url, requestTag);
        if (builder == null) {
            return null;
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        return execCallSyncByResponseBody(call);
    }

    public void httpRequestPost(String url, RequestBody body, String requestTag, ResultCallback callback) {
        httpRequestPost(url, body, requestTag, null, callback);
    }

    /**
     * OkHttp rejects a POST without a body, so a null body becomes an empty one with no content
     * type.
     */
    public void httpRequestPost(String url, RequestBody body, String requestTag, JSONObject headerContent, ResultCallback callback) {

        Request.Builder builder = newRequestBuilderWithHeaders(url, requestTag, headerContent);
        if (builder == null) {
            callback.onFailure(0,"httpRequestPost:builder == null");
            return;
        }
        if (body != null) {
            builder.post(body);
        } else {
            builder.post(RequestBody.create(null, ""));
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        enqueueCall(call, callback);
    }

    /**
     * Calls build() on the multipart builder here, which fails if no part was added.
     */
    public void httpRequestPostWithBuilder(String url, MultipartBody.Builder multipartBuilder, String requestTag, ResultCallback callback) {
        RequestBody multipartBody = multipartBuilder.build();
        httpRequestPost(url, multipartBody, requestTag, callback);
    }

    public String httpRequestPostSync(String url, RequestBody body, String requestTag) {

        return httpRequestPostSync(url, body, requestTag, null);
    }

    public String httpRequestPostSync(String url, RequestBody body, String requestTag, JSONObject headerContent) {

        Request.Builder builder = newRequestBuilderWithHeaders(url, requestTag, headerContent);
        if (builder == null) {
            return null;
        }
        if (body != null) {
            builder.post(body);
        } else {
            builder.post(RequestBody.create(null, ""));
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        return execCallSync(call);
    }

    /**
     * The body goes to post() without the empty-body substitution used by the String URL variant,
     * so it must not be null. The headers come from newRequestBuilderForUrl, which sets fewer of
     * them.
     */
    public String httpRequestPostSync(HttpUrl url, RequestBody body, String requestTag) {

        Request.Builder builder = newRequestBuilderForUrl(url, requestTag);
        if (builder == null) {
            return null;
        }
        builder.post(body);
        Request request = builder.build();
        Call call = client.newCall(request);
        return execCallSync(call);
    }

    /**
     * Cancels every queued or running call whose request tag is in the set. Tags are set as
     * strings, so the set must hold those strings. Cancelled asynchronous calls then report
     * onFailure with code 0. The caller's set is emptied afterwards, whether or not anything
     * matched.
     */
    public void cancelRequest(HashSet<Object> tags) {

        if (tags == null || tags.isEmpty()) {
            return;
        }
        synchronized (lock) {
            Dispatcher dispatcher = client.dispatcher();
            if (dispatcher == null) {
                return;
            }
            // Queued calls are cancelled before running ones, so a call that moves from the queue
            // into the running list during the first loop can still be matched by the second.
            List<Call> queueCalls = dispatcher.queuedCalls();
            for (Call call : queueCalls) {
                if (tags.contains(call.request().tag())) {
                    call.cancel();
                }
            }
            List<Call> runningCalls = dispatcher.runningCalls();
            for (Call call : runningCalls) {
                if (tags.contains(call.request().tag())) {
                    call.cancel();
                }
            }
            tags.clear();
        }
    }

    /**
     * Adds the file as a form part named key. The uploaded file name is value, or the file's own
     * name when value is null or empty.
     */
    public static void initFileMultiPart(MultipartBody.Builder builder, String key, String value, File file) {
        builder.addFormDataPart(key, TextUtils.isEmpty(value) ? file.getName():value, getFileBody(file));
    }

    /**
     * Wraps another body and reports upload progress as a percentage while OkHttp writes it.
     * Content type and length are passed through from the wrapped body unchanged.
     */
    public static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;
        private BufferedSink bufferedSink;

        public ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // A new counting sink is made on each writeTo, so a body written twice starts counting
            // from zero again.
            bufferedSink = Okio.buffer(wrapSink(sink));
            body.writeTo(bufferedSink);
            //必须调用flush，否则最后一部分数据可能不会被写入
            bufferedSink.flush();
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        /**
         * The listener runs on the thread that writes the request, not on the main thread, once
         * for each chunk written.
         */
        private Sink wrapSink(Sink sink) {
            return new ForwardingSink(sink) {
                long totalBytes = 0L;
                float length = 0;

                @Override
                public void write(@NonNull Buffer buffer, long byteCount) throws IOException {
                    super.write(buffer, byteCount);
                    // The total length is read once, on the first write with a nonzero cached
                    // value, and kept as a float, so the division below is not integer division.
                    if (length == 0) {
                        length = contentLength();
                    }
                    totalBytes += byteCount;
                    // Example: with length 1000 and writes of 250 bytes, progress goes 25, 50, 75,
                    // 100. The cast truncates, so 333 of 1000 bytes gives 33.
                    int progress = (int) ((totalBytes / length) * 100);
                    listener.onProgressChanged(progress);
                }
            };
        }
    }

    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    /**
     * Calls build() on the multipart builder and posts through the HttpUrl path with its reduced
     * header set.
     */
    public String httpRequestPostSync(HttpUrl url, MultipartBody.Builder builder, String tag) {
        return httpRequestPostSync(url, builder.build(), tag);
    }

    public void postStream(String url, String streamString, File file, ResultCallback callback, String postTag, boolean post2Server) {
       postStream(url, streamString, file, callback, postTag, null, post2Server);
    }

    /**
     * A null request here means the URL was rejected. That is reported on the calling thread, not
     * through the main handler.
     */
    public void postStream(String url, String streamString, File file, ResultCallback callback, String postTag, JSONObject headerContent, boolean post2Server) {

        Request request = buildPostStreamRequest(url, streamString, file, postTag, headerContent, post2Server);
        if (request != null) {
            Call call = client.newCall(request);
            enqueueCall(call, callback);
        } else if (callback != null) {
            callback.onFailure(0, "postStream:request == null");
        }
    }

    public String postStreamSync(String url, String streamString, File file, String postTag, boolean post2Server) {
        return postStreamSync(url, streamString, file, postTag, null, post2Server);
    }

    /**
     * Blocking version of postStream. It returns the body text for status 200 and null otherwise,
     * including when the URL is rejected.
     */
    public String postStreamSync(String url, String streamString, File file, String postTag, JSONObject headerContent, boolean post2Server) {

        Request request = buildPostStreamRequest(url, streamString, file, postTag, headerContent, post2Server);
        if (request != null) {
            Call call = client.newCall(request);
            return execCallSync(call);
        }else {
            return null;
        }
    }

    /**
     * When no body can be made and post2Server is false, post() is never called, so the request
     * goes out as a GET to the same URL. When post2Server is true, an empty POST is sent instead.
     */
    private Request buildPostStreamRequest(String url, String streamString, File file, String postTag, JSONObject headerContent, boolean post2Server) {

        RequestBody body = createFileRequestBody(streamString, file);
        Request.Builder builder = newRequestBuilderWithHeaders(url, postTag, headerContent);
        if (builder == null) {
            return null;
        }
        if (body != null) {
            builder.post(body);
        } else if (post2Server){
            builder.post(RequestBody.create(null, ""));
        }
        return builder.build();
    }

    /**
     * A non-empty string wins over the file and is sent as UTF-8 JSON. Otherwise the file is sent
     * with a text/x-markdown content type. With neither, null is returned and the caller chooses
     * the fallback.
     */
    private RequestBody createFileRequestBody(String streamString, File file) {
        RequestBody body;
        if (!TextUtils.isEmpty(streamString)) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), streamString);
        } else if (file != null) {
            body = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
        } else {
            body = null;
        }
        return body;
    }

    /**
     * Returns an unstarted Call, so the caller decides whether to execute or enqueue it. It has no
     * tag, so cancelRequest cannot reach it, and the caller must cancel the Call itself. Null
     * means there was no content or the URL was rejected.
     */
    public Call getLargeFileUploadCall(String url, String streamString, File file, ProgressListener listener) {

        RequestBody body = createFileRequestBody(streamString, file);
        if (body == null) {
            return null;
        } else {
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(body, listener);
            Request.Builder builder = newRequestBuilder(url, null);
            if (builder == null) {
                return null;
            }
            builder.post(progressRequestBody);
            Request request = builder.build();
            return client.newCall(request);
        }
    }

    /**
     * Same as the variant above, but for multipart content. build() runs before the URL is
     * checked, so an empty multipart builder fails even when the URL is valid.
     */
    public Call getLargeFileUploadCall(String url, MultipartBody.Builder multipartBuilder, ProgressListener listener) {

        RequestBody urlencodedBody = multipartBuilder.build();
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(urlencodedBody, listener);
        Request.Builder builder = newRequestBuilder(url, null);
        if (builder == null) {
            return null;
        }
        Request request = builder
                .post(progressRequestBody)
                .build();
        return client.newCall(request);
    }

    /**
     * Calls build() on the multipart builder, then uses the String URL path, which substitutes an
     * empty body for a null one and applies the full header chain.
     */
    public String httpRequestPostSync(String url, MultipartBody.Builder builder, String tag) {

        return httpRequestPostSync(url, builder.build(), tag);
    }

    /**
     * Form values are URL-encoded by FormBody, and the request goes through the reduced-header
     * HttpUrl path.
     */
    public String httpRequestPostSync(HttpUrl url, FormBody.Builder builder, String tag) {

        return httpRequestPostSync(url, builder.build(), tag);
    }

    public String httpRequestPostSync(String url, FormBody.Builder builder, String tag) {

        return httpRequestPostSync(url, builder.build(), tag);
    }

    /**
     * Sends no tag, so cancelRequest cannot cancel this request. headerContent overrides the
     * default and common headers.
     */
    public String httpRequestPostSyncByHeader(String url, FormBody.Builder builder, JSONObject headerContent) {
        return httpRequestPostSync(url, builder.build(), null, headerContent);
    }

    /**
     * Multipart version of the form method above. It has no tag and applies the same header
     * override order.
     */
    public String httpRequestPostSyncByHeader(String url, MultipartBody.Builder builder, JSONObject headerContent) {
        return httpRequestPostSync(url, builder.build(), null, headerContent);
    }
}
