// Stand-in of the app's backend, for tests and the start only: the HTTP side (the JDK's
// com.sun.net.httpserver on 127.0.0.1). It parses form-encoded and multipart requests, answers
// API calls with {code,msg,data} JSON and serves files (with Range) and news pages by GET.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** System property naming the seed file; relative paths resolve against the working directory. */
    public static final String SEED_PROPERTY = "stubserver.seed";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern NEWS_PAGE = Pattern.compile("/index/newsDetail/id/(\\d+)(\\.html)?");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.backend = new Backend(new Catalog(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json")), baseUrl());
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(8, runnable -> {
                Thread thread = new Thread(runnable, "stub-backend");
                thread.setDaemon(true);
                return thread;
            });
            BackendServer backendServer = new BackendServer(http, executor);
            http.createContext("/", backendServer::exchange);
            http.setExecutor(executor);
            http.start();
            return backendServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS gateway stand-in's outbox: the last code "sent" to phone, or null. */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    public static void main(String[] args) {
        BackendServer backendServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backendServer.baseUrl());
    }

    private void exchange(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("GET")) {
                byte[] file = backend.file(path);
                if (file != null) {
                    sendFile(exchange, path, file);
                    return;
                }
                Matcher news = NEWS_PAGE.matcher(path);
                String page = news.matches() ? backend.newsPage(Integer.parseInt(news.group(1))) : null;
                if (page != null) {
                    send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Map<String, String> form = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Object[] file = {null, null};
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, form, file);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Object reply = backend.handle(path, form, (String) file[0], (byte[]) file[1]);
            if (reply == null) {
                sendJson(exchange, 404, Backend.reply(404, "接口不存在: " + path, null));
            } else {
                sendJson(exchange, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(exchange, 500, Backend.reply(500, "服务器错误", null));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Object reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves a file whole, or the part a "Range: bytes=a-b" header asks for (206). */
    private static void sendFile(HttpExchange exchange, String path, byte[] file) throws IOException {
        String type = path.endsWith(".txt") ? "text/plain; charset=utf-8" : URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0;
        int end = file.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String spec = range.substring(6).split(",")[0].trim();
            String first = spec.substring(0, spec.indexOf('-')).trim();
            String last = spec.substring(spec.indexOf('-') + 1).trim();
            if (first.isEmpty()) {
                start = Math.max(0, file.length - Integer.parseInt(last));
            } else {
                start = Integer.parseInt(first);
                end = last.isEmpty() ? end : Math.min(end, Integer.parseInt(last));
            }
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        }
        exchange.sendResponseHeaders(status, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file, start, end - start + 1);
        } catch (IOException e) {
            // the client read the headers only (e.g. for the length) and closed the connection
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String encoded, Map<String, String> form) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            form.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    /** Text parts go into form; the part with a filename goes into file as {filename, bytes}. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> form, Object[] file) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int headersStart = position + delimiter.length + 2;
            if (headersStart > body.length || body[position + delimiter.length] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                file[0] = fileName;
                file[1] = content;
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            position = next;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("(?i);\\s*" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
