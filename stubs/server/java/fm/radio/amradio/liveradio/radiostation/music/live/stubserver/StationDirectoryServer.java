// Stand-in server for tests (replaces the outside station directory, country lookup and radio streams).
// Start: StubServers.startAll() (tests and the start command call it; port from -Dstub.directory.port, default 18080),
// or on its own: new StationDirectoryServer().start(0). Binds to 127.0.0.1 only.
// Data: stations.json on the test class path; stream, playlist and favicon answers are made here.
package fm.radio.amradio.liveradio.radiostation.music.live.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the endpoints of api/ApiRequest.kt from stations.json, filtering, searching, sorting and paging it;
 * serves GET /json and /geo/json (the user's country), keeps POST /api/views bodies in memory, and serves
 * /stream/&lt;uuid&gt;.mp3 (a WAV tone), .m3u and .pls playlists, and /favicon/&lt;uuid&gt;.png.
 */
public final class StationDirectoryServer {

    private static final Gson GSON = new Gson();
    private static final int SAMPLE_RATE = 8000;
    private static final int TONE_SECONDS = 3;

    private final List<JsonObject> stations;
    private final List<JsonObject> receivedViews = Collections.synchronizedList(new ArrayList<>());
    private volatile String geoCountryCode = System.getProperty("stub.geo.country", "DE");
    private HttpServer server;
    private ExecutorService executor;
    private int port = -1;

    public StationDirectoryServer() {
        this(loadStations("/stations.json"));
    }

    public StationDirectoryServer(List<JsonObject> stations) {
        this.stations = Collections.unmodifiableList(new ArrayList<>(stations));
    }

    public static List<JsonObject> loadStations(String resource) {
        InputStream in = StationDirectoryServer.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("station data not on the class path: " + resource);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseReader(reader).getAsJsonArray()) list.add(e.getAsJsonObject());
            return list;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) return this.port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-directory");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        port = -1;
    }

    public int getPort() {
        return port;
    }

    /** http://127.0.0.1:&lt;port&gt;/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public List<JsonObject> getStations() {
        return stations;
    }

    /** The bodies POSTed to /api/views, oldest first. */
    public List<JsonObject> getReceivedViews() {
        synchronized (receivedViews) {
            return new ArrayList<>(receivedViews);
        }
    }

    public void clearReceivedViews() {
        receivedViews.clear();
    }

    /** Country code the geo endpoint answers (default -Dstub.geo.country or DE). */
    public void setGeoCountryCode(String code) {
        geoCountryCode = code;
    }

    public String getGeoCountryCode() {
        return geoCountryCode;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex);
            if (path.equals("/json/countries")) {
                sendJson(ex, 200, countries());
            } else if (path.startsWith("/json/stations/bycountryexact/")) {
                String country = path.substring("/json/stations/bycountryexact/".length());
                sendStations(ex, select(s -> str(s, "country").equalsIgnoreCase(country), params));
            } else if (path.startsWith("/json/stations/bycountrycodeexact/")) {
                String code = path.substring("/json/stations/bycountrycodeexact/".length());
                sendStations(ex, select(s -> str(s, "countrycode").equalsIgnoreCase(code), params));
            } else if (path.equals("/json/stations/search") || path.equals("/json/stations")) {
                sendStations(ex, select(s -> matchesSearch(s, params), params));
            } else if (path.equals("/json/stations/byuuid")) {
                sendStations(ex, byUuids(params.getOrDefault("uuids", "")));
            } else if (path.equals("/api/views") && method.equals("POST")) {
                views(ex);
            } else if (path.equals("/json") || path.equals("/geo/json") || path.equals("/json/geo")) {
                sendJson(ex, 200, geo());
            } else if (path.startsWith("/stream/")) {
                stream(ex, path.substring("/stream/".length()));
            } else if (path.startsWith("/favicon/") && path.endsWith(".png")) {
                favicon(ex, path.substring("/favicon/".length(), path.length() - 4));
            } else {
                sendError(ex, 404, "no such endpoint: " + method + " " + path);
            }
        } catch (BadRequest e) {
            sendError(ex, 400, e.getMessage());
        } catch (RuntimeException e) {
            sendError(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    /** Query parameters, plus form or JSON-object body parameters when the request has a body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        } else if (type.contains("json") && !ex.getRequestURI().getPath().equals("/api/views")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- directory

    private JsonArray countries() {
        Map<String, JsonObject> byCode = new TreeMap<>();
        for (JsonObject s : stations) {
            String code = str(s, "countrycode");
            JsonObject c = byCode.get(code);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("name", str(s, "country"));
                c.addProperty("iso_3166_1", code);
                c.addProperty("stationcount", 0);
                byCode.put(code, c);
            }
            c.addProperty("stationcount", c.get("stationcount").getAsInt() + 1);
        }
        List<JsonObject> list = new ArrayList<>(byCode.values());
        list.sort(Comparator.comparing(c -> c.get("name").getAsString().toLowerCase(Locale.ROOT)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** country / countrycode: exact, case-insensitive; name / tag: case-insensitive substring. */
    private static boolean matchesSearch(JsonObject s, Map<String, String> p) {
        String country = p.get("country");
        // Country here must match whole words, case aside. The public station directory's search
        // matches part of the country name unless an exact-match flag is sent.
        if (country != null && !country.isEmpty() && !str(s, "country").equalsIgnoreCase(country)) return false;
        String code = p.get("countrycode");
        if (code != null && !code.isEmpty() && !str(s, "countrycode").equalsIgnoreCase(code)) return false;
        return contains(str(s, "name"), p.get("name")) && contains(str(s, "tags"), p.get("tag"));
    }

    private static boolean contains(String value, String part) {
        return part == null || value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** Filters, then sorts by order (name, votes, clickcount, bitrate, clicktrend, country; default name),
     * reverse=true, hidebroken=true, then pages by offset and limit. */
    private List<JsonObject> select(java.util.function.Predicate<JsonObject> filter, Map<String, String> p) {
        boolean hideBroken = "true".equalsIgnoreCase(p.get("hidebroken"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stations) {
            if (filter.test(s) && !(hideBroken && s.get("lastcheckok").getAsInt() == 0)) list.add(s);
        }
        String order = p.getOrDefault("order", "name");
        Comparator<JsonObject> cmp;
        switch (order) {
            case "votes":
            case "clickcount":
            case "bitrate":
            case "clicktrend":
                cmp = Comparator.comparingInt(s -> s.get(order).getAsInt());
                break;
            case "country":
                cmp = Comparator.comparing(s -> str(s, "country").toLowerCase(Locale.ROOT));
                break;
            // Any other order value, such as random, falls back to name order here. The public
            // directory can also sort by many other station fields and in random order.
            default:
                cmp = Comparator.comparing(s -> str(s, "name").toLowerCase(Locale.ROOT));
        }
        if ("true".equalsIgnoreCase(p.get("reverse"))) cmp = cmp.reversed();
        list.sort(cmp);
        int offset = intParam(p, "offset", 0);
        int limit = intParam(p, "limit", Integer.MAX_VALUE);
        if (offset >= list.size() || limit == 0) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, (int) Math.min(list.size(), (long) offset + limit)));
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            int n = Integer.parseInt(v.trim());
            if (n < 0) throw new BadRequest(name + " must not be negative: " + v);
            return n;
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + v);
        }
    }

    /** Stations in the order of the comma-separated uuids; unknown uuids are skipped. */
    private List<JsonObject> byUuids(String uuids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : uuids.split(",")) {
            JsonObject s = station(id.trim());
            if (s != null && !out.contains(s)) out.add(s);
        }
        return out;
    }

    private JsonObject station(String uuid) {
        for (JsonObject s : stations) if (str(s, "stationuuid").equalsIgnoreCase(uuid)) return s;
        return null;
    }

    /** A copy with relative url, url_resolved and favicon made absolute, and the stub_ keys left out. */
    private JsonObject answerOf(JsonObject s) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (e.getKey().startsWith("stub_")) continue;
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
                out.addProperty(e.getKey(), "http://127.0.0.1:" + port + v.getAsString());
            } else {
                out.add(e.getKey(), v);
            }
        }
        return out;
    }

    private void sendStations(HttpExchange ex, List<JsonObject> list) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject s : list) out.add(answerOf(s));
        sendJson(ex, 200, out);
    }

    private void views(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BadRequest("body is not a JSON object");
        }
        if (!json.has("stationsViews") || !json.get("stationsViews").isJsonArray()) {
            throw new BadRequest("stationsViews array missing");
        }
        receivedViews.add(json);
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        answer.addProperty("received", json.getAsJsonArray("stationsViews").size());
        sendJson(ex, 200, answer);
    }

    private JsonObject geo() {
        String code = geoCountryCode.toUpperCase(Locale.ROOT);
        String name = code;
        for (JsonObject s : stations) {
            if (str(s, "countrycode").equalsIgnoreCase(code)) {
                name = str(s, "country");
                break;
            }
        }
        JsonObject out = new JsonObject();
        // The answer never depends on the caller's address: the country comes from
        // stub.geo.country or setGeoCountryCode, and query is always 127.0.0.1. The name is that
        // of the first station with the code, or the code itself when no station has it, e.g. code
        // XX gives country XX.
        out.addProperty("status", "success");
        out.addProperty("country", name);
        out.addProperty("countryCode", code);
        out.addProperty("query", "127.0.0.1");
        return out;
    }

    // ---------------------------------------------------------------- streams and favicons

    private void stream(HttpExchange ex, String file) throws IOException {
        int dot = file.lastIndexOf('.');
        String uuid = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1).toLowerCase(Locale.ROOT);
        JsonObject s = station(uuid);
        if (s == null) {
            sendError(ex, 404, "no such station: " + uuid);
            return;
        }
        if (s.has("stub_stream_status")) {
            sendError(ex, s.get("stub_stream_status").getAsInt(), "stream not available: " + uuid);
            return;
        }
        String streamUrl = "http://127.0.0.1:" + port + "/stream/" + uuid + ".mp3";
        switch (ext) {
            case "mp3":
                // An .mp3 request gets a short WAV file rather than an endless live stream: 3
                // seconds at 8000 samples of 2 bytes is 48,000 data bytes plus a 44-byte header,
                // 48,044 in all. After that the player reaches the end of the data.
                sendBytes(ex, "audio/wav", wav(toneFrequency(s)));
                break;
            case "m3u":
                sendBytes(ex, "audio/x-mpegurl", ("#EXTM3U\n#EXTINF:-1," + str(s, "name") + "\n" + streamUrl + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                break;
            case "pls":
                sendBytes(ex, "audio/x-scpls", ("[playlist]\nNumberOfEntries=1\nFile1=" + streamUrl + "\nTitle1="
                        + str(s, "name") + "\nLength1=-1\nVersion=2\n").getBytes(StandardCharsets.UTF_8));
                break;
            default:
                sendError(ex, 404, "no such stream: " + file);
        }
    }

    /** 220 Hz for the first station of the data file, 15 Hz more for each next one. */
    public int toneFrequency(JsonObject station) {
        return 220 + 15 * stations.indexOf(station);
    }

    /** PCM 16-bit mono 8 kHz WAV, a few seconds of a sine tone. */
    static byte[] wav(int frequency) {
        int samples = SAMPLE_RATE * TONE_SECONDS;
        int dataLength = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) Math.round(Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 0.3 * Short.MAX_VALUE));
        }
        return b.array();
    }

    private void favicon(HttpExchange ex, String uuid) throws IOException {
        JsonObject s = station(uuid);
        if (s == null) {
            sendError(ex, 404, "no such station: " + uuid);
            return;
        }
        int rgb = 0x404040 | (str(s, "stationuuid").hashCode() & 0xBFBFBF);
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) image.setRGB(x, y, (x < 6 || y < 6 || x > 41 || y > 41) ? 0xFFFFFF : rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        sendBytes(ex, "image/png", png.toByteArray());
    }

    // ---------------------------------------------------------------- answers

    private static String str(JsonObject s, String key) {
        JsonElement v = s.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, bytes);
    }

    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        sendJson(ex, status, json);
    }

    /** 200 with the whole body, or 206 for a "Range: bytes=a-b" request. */
    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ab = range.substring(6).split("-", -1);
            // A suffix range such as bytes=-500 is read here as bytes 0 to 500, while HTTP reads
            // it as the last 500 bytes of the body.
            int from = ab[0].isEmpty() ? 0 : Integer.parseInt(ab[0].trim());
            int to = ab[1].isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(ab[1].trim()));
            if (from >= bytes.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(bytes, from, part, 0, part.length);
            send(ex, 206, part);
            return;
        }
        send(ex, 200, bytes);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
