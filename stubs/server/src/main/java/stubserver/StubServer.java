package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers what the app sends (the mobile service's form and multipart posts, the push and chat
 * posts, the cloud calls, the uploads and downloads) from a Store seeded by seed.json, beside an
 * in-process MQTT broker (Broker). Start it with start(port, dataDir) or with main; the app finds
 * it through its own settings (prop_baseurl_key, httpurl_action), and the broker through the
 * mqttserverurl the sign-in answer gives.
 */
public class StubServer {
    private static HttpServer http;
    private static ExecutorService executor;
    private static Broker broker;
    public static Store store;
    static File files;
    static String baseUrl;
    static String mqttUrl;

    /**
     * Starts the HTTP server on port and the broker on port + 1 (both on free ports when port is
     * 0); dataDir (may be null) keeps the data.
     */
    public static synchronized void start(int port, File dataDir) throws IOException {
        int mqttPort = port + 1;
        if (port == 0) {
            try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
                port = a.getLocalPort();
                mqttPort = b.getLocalPort();
            }
        }
        start(port, mqttPort, dataDir);
    }

    public static synchronized void start(int port, int mqttPort, File dataDir) throws IOException {
        if (dataDir != null) {
            dataDir.mkdirs();
        }
        store = new Store(dataDir);
        files = new File(dataDir != null ? dataDir : Files.createTempDirectory("stubserver").toFile(), "files");
        files.mkdirs();
        // The seed's files stand where the downloads find them.
        JSONObject seeded = store.files();
        for (String name : seeded == null ? new JSONObject().keySet() : seeded.keySet()) {
            Files.write(new File(files, name).toPath(), java.util.Base64.getDecoder().decode(seeded.getString(name)));
        }
        broker = new Broker();
        broker.start(mqttPort);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", StubServer::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        mqttUrl = "tcp://127.0.0.1:" + mqttPort;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdown();
            http = null;
        }
        if (broker != null) {
            broker.stop();
            broker = null;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getMqttUrl() {
        return mqttUrl;
    }

    static Broker broker() {
        return broker;
    }

    /** -Dstub.port (8080, the bundled prop_baseurl_key), -Dstub.mqttPort (1883), -Dstub.dataDir. */
    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stub.port", 8080);
        String dir = System.getProperty("stub.dataDir");
        start(port, Integer.getInteger("stub.mqttPort", 1883), dir == null ? null : new File(dir));
        System.out.println("server " + baseUrl + ", MQTT broker " + mqttUrl);
    }

    /** One request: its path, its fields (query, form or multipart text parts), its files and body. */
    static class Req {
        String path;
        String method;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> fileParts = new java.util.LinkedHashMap<>();
        Map<String, String> fileNames = new java.util.LinkedHashMap<>();
        byte[] body;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req req = read(ex);
            String p = req.path;
            byte[] answer;
            String type = "application/json;charset=utf-8";
            if (p.endsWith("/service.mobi") || p.endsWith("/service2.mobi")) {
                answer = utf8(MobileService.handle(req));
            } else if (p.endsWith("/mqtt.mobi") || p.endsWith("/im.mobi")) {
                answer = utf8(PushService.handle(req));
            } else if (p.contains("/resources/mobi/") || p.contains("client_download")) {
                String name = p.contains("/resources/mobi/") ? p.substring(p.indexOf("/resources/mobi/") + 16) : req.params.get("file_id");
                // A file kept in a folder (a notice's id, the last folder that the path names) is found there, else under its bare name.
                File named = new File(name);
                File f = new File(new File(files, named.getParentFile() == null ? "" : named.getParentFile().getName()), named.getName());
                if (!f.isFile()) {
                    f = new File(files, named.getName());
                }
                // A photo asked for as <id>.jpg (ImageOperateView) that its upload keeps under the bare id.
                if (!f.isFile()) {
                    f = new File(files, named.getName().replaceFirst("\\.jpg$", ""));
                }
                if (!f.isFile()) {
                    send(ex, 404, utf8("not found"), "text/plain");
                    return;
                }
                answer = Files.readAllBytes(f.toPath());
                type = "application/octet-stream";
            } else {
                answer = utf8(CloudService.handle(req));
            }
            send(ex, 200, answer, type);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, utf8(String.valueOf(e)), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        req.body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(req.body, StandardCharsets.ISO_8859_1), req.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(req, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        // The user of a cloud call: its YH- headers (app.http.HttpClient) or tenant_id and emp_guid.
        String user = ex.getRequestHeaders().getFirst("YH-UserId");
        String tenant = ex.getRequestHeaders().getFirst("YH-TenantId");
        req.params.putIfAbsent("_userid_", user != null ? user : req.params.getOrDefault("emp_guid", ""));
        req.params.putIfAbsent("_tenantid_", tenant != null ? tenant : req.params.getOrDefault("tenant_id", ""));
        return req;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary: parts with a filename are files, the others fields. */
    private static void parseMultipart(Req req, String boundary) {
        byte[] body = req.body;
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name.startsWith("_imgb_")) {
                // _imgb_<key>, each photo of a key under one part name: kept under the file's own name (submit names them in the row's key column).
                req.fileParts.put(name + "/" + fileName, content);
                req.fileNames.put(name + "/" + fileName, fileName);
            } else {
                req.fileParts.put(name, content);
                // Kept under the name that its part gives it (_atta_ or _imgf_ and the name), as
                // the app's rows name the file; a part of another name, under the file's own name.
                String named = name.replaceFirst("^_(atta|imgf)_", "");
                req.fileNames.put(name, named.equals(name) ? fileName : URLDecoder.decode(named, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Keeps each uploaded file under the simple name it is kept under (Req.fileNames), where the downloads find it. */
    static void saveFiles(Req req) throws IOException {
        saveFiles(req, "");
    }

    /** The same in a folder of the files (a notice's id), where the downloads that name the folder find them. */
    static void saveFiles(Req req, String folder) throws IOException {
        File in = new File(files, folder);
        in.mkdirs();
        for (Map.Entry<String, byte[]> e : req.fileParts.entrySet()) {
            String name = new File(req.fileNames.get(e.getKey())).getName();
            Files.write(new File(in, name).toPath(), e.getValue());
        }
    }

    static String json(Object o) {
        return JSONObject.toJSONString(o);
    }
}
