package com.a5.gateway;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.nativelib.NativeSigner;
import com.lorrevo.network.NetworkHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the shop's API gateway (not the real backend): a small JDK HttpServer on 127.0.0.1
 * that the tests and the start command run in-process.
 * <p>
 * Wire, as the app's HttpEngineWrap/LogStatisticsRequest send it: GET or form POST to
 * {@code <base>/call.do} with one field {@code data} = hex(AES/ECB/PKCS5(json {"uri","param"}))
 * under NativeSigner's key. The answer is the envelope {"code":"10000","data": hex(AES(inner))}
 * whose inner part is the BaseBean envelope {code, msg, data, trace_id}. A plain JSON POST to
 * another path (the network trace log) is routed by its path, its body under the "body" param.
 * A PUT (the upload client's photos) is kept under its path and served back to a GET of it.
 * Calls need a session_token that /auth/session_token/get gave (else 50001 missing, 50002
 * unknown) and a valid sign (else 50003), except uris added with addOpen. An unknown uri answers
 * the error envelope 40004.
 * <p>
 * How an area adds its uris, without editing this file: write a public class with a no-argument
 * constructor that implements {@link GatewayArea} in the package {@code com.a5.gateway.api}
 * (stubs/server/java/com/a5/gateway/api/CartApi.java ...). In register(gateway) it calls
 * gateway.add("/trade/cart/item/ws/add", call -> ...), keeps its own state in
 * call.state.area(CartState.class) and reads the seed through call.seed. The core lists that
 * package on the class path and registers every such class by itself.
 * <p>
 * How a test starts it: {@code Gateway.startForApp(context)} starts one gateway per JVM on a free
 * port, clears its state and loads the app's network config asset through NetworkHelper with the
 * port put in; {@code gateway.stop()} is not needed. The start command uses
 * {@code Gateway.start(Gateway.DEFAULT_PORT)}, the port that the asset names.
 */
public class Gateway {
    public static final int DEFAULT_PORT = 18080;
    public static final String CONFIG_ASSET = "networkconfigs/NetworkConfig_Release_with_https.properties";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String AREA_PACKAGE = "com.a5.gateway.api";
    private static Gateway shared;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> openUris = new HashSet<>();
    private volatile Seed seed;
    private final File data = new File(System.getProperty("gateway.data", "stubs/server/data"));
    private GatewayState state = new GatewayState();
    private HttpServer server;

    public Gateway() {
        seed = new Seed(new File(data, "catalogue.json"));
        registerAreas();
    }

    public static Gateway start(int port) throws IOException {
        Gateway gateway = new Gateway();
        gateway.listen(port);
        return gateway;
    }

    /**
     * The JVM's shared gateway on a free port, with fresh state and seed, and the app's network config
     * pointed at it.
     */
    public static synchronized Gateway startForApp(Context context) throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        shared.reset();
        shared.pointAppAt(context);
        return shared;
    }

    public void pointAppAt(Context context) throws IOException {
        InputStream in = context.getAssets().open(CONFIG_ASSET);
        String config = new String(readAll(in), UTF_8).replace("127.0.0.1:" + DEFAULT_PORT, "127.0.0.1:" + port());
        NetworkHelper.loadConfig(context, new ByteArrayInputStream(config.getBytes(UTF_8)));
    }

    /** Fresh state, and the seed read again: what a test changed in either is gone. */
    public synchronized void reset() {
        state = new GatewayState();
        seed = new Seed(new File(data, "catalogue.json"));
    }

    public synchronized GatewayState state() {
        return state;
    }

    public Seed seed() {
        return seed;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void add(String uri, Api api) {
        apis.put(uri, api);
    }

    /**
     * A uri answered without session token and sign (session, token refresh, log uploads).
     */
    public synchronized void addOpen(String uri, Api api) {
        add(uri, api);
        openUris.add(uri);
    }

    public void stop() {
        server.stop(0);
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::exchange);
        server.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] answer;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("PUT".equals(ex.getRequestMethod()) || state().files.containsKey(path) || path.startsWith("/img/") && new File(data, path).isFile()) {
                keptFile(ex, path, body);
                return;
            }
            if (path.equals(seed.object("app_version").get("app_url").getAsString())) {
                packageFile(ex, ex.getRequestHeaders().getFirst("Range"));
                return;
            }
            Map<String, Object> inner;
            if (path.endsWith("/call.do")) {
                String form = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery() : new String(body, UTF_8);
                inner = answer(decode(formField(form, "data")));
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("body", gson.fromJson(new String(body, UTF_8), Object.class));
                inner = dispatch(path, params);
            }
            Map<String, Object> outer = new LinkedHashMap<>();
            outer.put("code", "10000");
            outer.put("msg", "");
            // pictures named at the default port (seeds, areas) are this gateway's own, whatever its port
            outer.put("data", encrypt(gson.toJson(inner).replace("http://127.0.0.1:" + DEFAULT_PORT + "/img/", baseUrl() + "/img/")));
            answer = gson.toJson(outer).getBytes(UTF_8);
        } catch (Exception e) {
            answer = gson.toJson(envelope("9996", "bad request: " + e, null)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * An upload puts a file (kept under its path); a GET of that path serves it back, as it serves a
     * seed picture (stubs/server/data/img) at its path.
     */
    private void keptFile(HttpExchange ex, String path, byte[] body) throws IOException {
        byte[] file = new byte[0];
        if ("PUT".equals(ex.getRequestMethod())) {
            state().files.put(path, body);
        } else {
            file = state().files.containsKey(path) ? state().files.get(path) : Files.readAllBytes(new File(data, path).toPath());
        }
        ex.sendResponseHeaders(200, file.length == 0 ? -1 : file.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file);
        }
    }

    /**
     * The seed's app_file (stubs/server/data), the stand-in for the app package at app_url: whole,
     * or the part that a Range header "bytes=start-[end]" asks for (the downloader's threads).
     */
    private void packageFile(HttpExchange ex, String range) throws IOException {
        byte[] file = Files.readAllBytes(new File(data, seed.object("app_version").get("app_file").getAsString()).toPath());
        int start = 0;
        int end = file.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            start = Integer.parseInt(bounds[0]);
            end = bounds[1].isEmpty() ? end : Math.min(end, Integer.parseInt(bounds[1]));
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file, start, end - start + 1);
        }
    }

    private Map<String, Object> answer(String json) {
        Map<String, Object> request = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        @SuppressWarnings("unchecked")
        Map<String, Object> params = (Map<String, Object>) request.get("param");
        return dispatch(String.valueOf(request.get("uri")), params == null ? new HashMap<String, Object>() : params);
    }

    private synchronized Map<String, Object> dispatch(String uri, Map<String, Object> params) {
        Api api = apis.get(uri);
        if (api == null) {
            return envelope("40004", "unknown api: " + uri, null);
        }
        try {
            if (!openUris.contains(uri)) {
                Object session = params.get("session_token");
                if (session == null) {
                    throw new ApiError("50001", "session token missing");
                }
                if (!state.sessions.contains(String.valueOf(session))) {
                    throw new ApiError("50002", "session token invalid");
                }
                Map<String, String> signed = new HashMap<>();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    signed.put(e.getKey(), String.valueOf(e.getValue()));
                }
                if (!NativeSigner.signOf(signed).equals(signed.get("sign"))) {
                    throw new ApiError("50003", "sign error");
                }
            }
            return envelope("10000", "success", api.handle(new Call(uri, params, state, seed)));
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    private static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        envelope.put("trace_id", UUID.randomUUID().toString());
        return envelope;
    }

    private static String formField(String form, String name) throws IOException {
        if (form != null) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        throw new IOException("no " + name + " field");
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(NativeSigner.getKey().getBytes(UTF_8), "AES"));
        return cipher;
    }

    private static String decode(String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), UTF_8);
    }

    private static String encrypt(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF_8))) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Registers every GatewayArea class of the package com.a5.gateway.api found on the class path.
     */
    private void registerAreas() {
        try {
            ClassLoader loader = Gateway.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(AREA_PACKAGE.replace('.', '/'));
            Set<String> names = new HashSet<>();
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String f : files == null ? new String[0] : files) {
                        names.add(f);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(AREA_PACKAGE.replace('.', '/') + "/")) {
                            names.add(n.substring(n.lastIndexOf('/') + 1));
                        }
                    }
                }
            }
            for (String name : names) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    Class<?> c = Class.forName(AREA_PACKAGE + "." + name.substring(0, name.length() - 6), true, loader);
                    if (GatewayArea.class.isAssignableFrom(c)) {
                        ((GatewayArea) c.newInstance()).register(this);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("can not register the gateway areas", e);
        }
    }

    /**
     * Runs the gateway on the default port until the process ends.
     */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("gateway on 127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
        Thread.currentThread().join();
    }
}
