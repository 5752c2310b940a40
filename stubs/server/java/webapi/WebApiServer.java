/*
 * WebApiServer - a stand-in for the keyboard app's web API, which can't be had here.
 *
 * The app calls fixed URLs on keyboard-api.example, emojikeyboard.example (HTTPS), stickers.example
 * and sticker-host.example. A hosts file given to the JVM points those names at 127.0.0.1, where
 * this server listens (HTTP on port 80, HTTPS on port 443 by default). There are no canned answers:
 * every answer is built from the request (path, form fields, Host header) and from the files in
 * the data folder (stubs/server/data). The host name does not matter; requests are answered by
 * path. GET, POST and HEAD are accepted everywhere; the "secrettoken" form field is ignored.
 *
 * API (all answers are {"status_code":"1"|"0","msg":"...","info":[...]}, "0" when info is empty):
 *   /Emoji-Keyboard/Api_emoji_keyboard/get_font_list          one entry per *.ttf / *.otf in fonts/
 *   /Emoji-Keyboard/Api_emoji_keyboard/get_theme_list         from themes/themes.txt
 *   /Emoji-Keyboard/Api_emoji_keyboard/get_emoji_and_art_list from emoji/emoji.txt
 *   /sticker/Api_sticker/get_sticker_category_list            one entry per folder in stickers/
 *   /sticker/Api_sticker/get_sticker   (form or query field cate_id) the images of that folder
 * Files:
 *   /Emoji-Keyboard/uploads/font_previews/<font file>.png   PNG of the font's name drawn in that font
 *                                                           (data/placeholder.png if it can't be drawn)
 *   /Emoji-Keyboard/uploads/<path>   -> data/<path>          (fonts, theme and emoji previews)
 *   /sticker/uploads/<path>          -> data/stickers/<path> (sticker icons and images)
 * A missing file or an unknown path gives 404; ".." or any other path that would leave the data
 * folder is rejected (400). Absolute URLs in answers are built from the request's scheme and Host
 * header, so a request to http://keyboard-api.example/... gets http://keyboard-api.example/... URLs.
 *
 * Data folder layout:
 *   fonts/<Name>.ttf                 font files; name is the file name, keyboard_font_name the part before the first dot
 *   placeholder.png                  fallback font preview
 *   themes/themes.txt                lines "id | name | package name | preview image"; images next to it
 *   emoji/emoji.txt                  lines "id | name | package name | preview image"; images next to it
 *   stickers/<cate_id>/name.txt      category name (first line); the folder name if missing
 *   stickers/<cate_id>/icon.png      category icon (any image named icon.*)
 *   stickers/<cate_id>/<any>.png     the stickers (png, jpg, jpeg, gif, webp), in file name order
 *   "created" fields are the modification time (UTC) of the preview image or font file.
 *
 * HTTPS uses the PKCS12 keystore emojikeyboard.p12 in the data folder's parent directory
 * (stubs/server/emojikeyboard.p12, password "changeit").
 *
 * Run: java stubs/server/java/webapi/WebApiServer.java [dataDir [httpPort [httpsPort]]]
 * (from the project's root; defaults stubs/server/data, 80, 443). Each request is logged.
 */
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class WebApiServer {

    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private static final DateTimeFormatter CREATED =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final Pattern SAFE_HOST = Pattern.compile("[A-Za-z0-9.\\-]+(:[0-9]{1,5})?");
    private static final int MAX_BODY = 1 << 20;

    private final File dataDir;
    private final Map<String, byte[]> previewCache = new ConcurrentHashMap<>();

    private WebApiServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * args: [dataDir [httpPort [httpsPort]]], defaults stubs/server/data (from the working
     * directory), 80, 443. Serves on 127.0.0.1 until killed, logging each request.
     */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data").getCanonicalFile();
        if (!data.isDirectory()) {
            throw new IOException("data folder not found: " + data);
        }
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        WebApiServer server = new WebApiServer(data);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(data.getParentFile(), "emojikeyboard.p12"))));
        for (HttpServer s : new HttpServer[] {HttpServer.create(new InetSocketAddress(loopback, httpPort), 50), https}) {
            s.createContext("/", server::handle);
            s.setExecutor(pool);
            s.start();
        }
        System.err.println("webapi: serving " + data + " on 127.0.0.1 http=" + httpPort + " https=" + httpsPort);
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------------------------------
    // Request handling

    /** Thrown to answer with a status code and a short text. */
    private static final class Reply extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Reply(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) {
        int code = 500;
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            try {
                if (!method.equals("GET") && !method.equals("POST") && !method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Allow", "GET, POST, HEAD");
                    throw new Reply(405, "Method not allowed");
                }
                code = route(ex, method.equals("HEAD"));
            } catch (Reply r) {
                code = r.code;
                sendText(ex, r.code, r.getMessage(), method.equals("HEAD"));
            }
        } catch (Exception e) {
            System.err.println("webapi: error on " + ex.getRequestURI() + ": " + e);
            try {
                sendText(ex, 500, "Internal error", false);
            } catch (IOException | RuntimeException ignored) {
                // the response may already have started
            }
        } finally {
            System.err.println("webapi: " + ex.getRequestMethod() + " "
                    + (ex.getHttpContext().getServer() instanceof HttpsServer ? "https" : "http") + "://"
                    + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + code);
            ex.close();
        }
    }

    private int route(HttpExchange ex, boolean head) throws Exception {
        List<String> seg = pathSegments(ex.getRequestURI().getRawPath());
        String path = String.join("/", seg);
        switch (path) {
            case "Emoji-Keyboard/Api_emoji_keyboard/get_font_list":
                return sendJson(ex, fontList(baseUrl(ex)), head);
            case "Emoji-Keyboard/Api_emoji_keyboard/get_theme_list":
                return sendJson(ex, catalog(baseUrl(ex), "themes", "themes.txt", "keyboard_id", "keyboard_theme_name",
                        "keyboard_theme_package_name", "keyboard_theme_image", "keyboard_theme_created"), head);
            case "Emoji-Keyboard/Api_emoji_keyboard/get_emoji_and_art_list":
                return sendJson(ex, catalog(baseUrl(ex), "emoji", "emoji.txt", "keyboard_emoji_and_art_id",
                        "keyboard_emoji_and_art_name", "keyboard_emoji_and_art_package_name",
                        "keyboard_emoji_and_art_image", "keyboard_emoji_and_art_created"), head);
            case "sticker/Api_sticker/get_sticker_category_list":
                return sendJson(ex, stickerCategories(), head);
            case "sticker/Api_sticker/get_sticker":
                return sendJson(ex, stickers(params(ex).get("cate_id")), head);
            default:
                break;
        }
        if (seg.size() == 4 && path.startsWith("Emoji-Keyboard/uploads/font_previews/")) {
            return sendBytes(ex, fontPreview(seg.get(3)), "image/png", head);
        }
        if (seg.size() > 2 && seg.get(0).equals("Emoji-Keyboard") && seg.get(1).equals("uploads")) {
            return sendFile(ex, dataDir, seg.subList(2, seg.size()), head);
        }
        if (seg.size() > 2 && seg.get(0).equals("sticker") && seg.get(1).equals("uploads")) {
            return sendFile(ex, new File(dataDir, "stickers"), seg.subList(2, seg.size()), head);
        }
        throw new Reply(404, "Not found");
    }

    /** Splits and percent-decodes a raw path; rejects "..", "." and segments with separators or NUL. */
    private static List<String> pathSegments(String rawPath) throws Reply {
        List<String> out = new ArrayList<>();
        if (rawPath == null) return out;
        for (String raw : rawPath.split("/")) {
            if (raw.isEmpty()) continue;
            String s;
            try {
                s = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Reply(400, "Bad path");
            }
            if (s.equals("..") || s.equals(".") || s.indexOf('/') >= 0 || s.indexOf('\\') >= 0
                    || s.indexOf('\0') >= 0) {
                throw new Reply(400, "Bad path");
            }
            out.add(s);
        }
        return out;
    }

    /** "scheme://host[:port]" from the request, with a fixed host if the Host header is missing or odd. */
    private static String baseUrl(HttpExchange ex) {
        boolean secure = ex.getHttpContext().getServer() instanceof HttpsServer;
        String scheme = secure ? "https" : "http";
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !SAFE_HOST.matcher(host).matches()) {
            int port = ex.getLocalAddress().getPort();
            host = (secure ? "emojikeyboard.example" : "keyboard-api.example")
                    + (port == (secure ? 443 : 80) ? "" : ":" + port);
        }
        return scheme + "://" + host;
    }

    /** Form fields from the query string and from a url-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), out);
        byte[] body = readBody(ex.getRequestBody());
        parseUrlEncoded(new String(body, StandardCharsets.UTF_8), out);
        return out;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int r; (r = in.read(b)) > 0; ) {
            if (buf.size() + r > MAX_BODY) throw new IOException("request body too large");
            buf.write(b, 0, r);
        }
        return buf.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                out.put(k.trim(), v);
            } catch (IllegalArgumentException ignored) {
                // skip a malformed pair
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Answers built from the data folder

    private String fontList(String base) throws IOException {
        List<String> entries = new ArrayList<>();
        File[] files = listSorted(new File(dataDir, "fonts"));
        int id = 0;
        for (File f : files) {
            if (!f.isFile() || !isFont(f.getName())) continue;
            id++;
            String name = f.getName();
            entries.add(obj("keyboard_font_id", String.valueOf(id),
                    "keyboard_font_name", name.substring(0, name.indexOf('.')),
                    "name", name,
                    "keyboard_font_url", base + "/Emoji-Keyboard/uploads/fonts/" + encodeSegment(name),
                    "keyboard_font_image", base + "/Emoji-Keyboard/uploads/font_previews/" + encodeSegment(name) + ".png",
                    "keyboard_created", created(f)));
        }
        return envelope(entries, "fonts");
    }

    /** Theme or emoji list from "<folder>/<file>": lines "id | name | package | image". */
    private String catalog(String base, String folder, String file, String idKey, String nameKey, String pkgKey,
                           String imageKey, String createdKey) throws IOException {
        File dir = new File(dataDir, folder);
        File list = new File(dir, file);
        List<String> entries = new ArrayList<>();
        if (list.isFile()) {
            for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                if (f.length < 4) {
                    System.err.println("webapi: skipping bad line in " + list + ": " + line);
                    continue;
                }
                String image = f[3].trim();
                File imageFile = new File(dir, image);
                entries.add(obj(idKey, f[0].trim(), nameKey, f[1].trim(), pkgKey, f[2].trim(),
                        imageKey, base + "/Emoji-Keyboard/uploads/" + encodeSegment(folder) + "/" + encodePath(image),
                        createdKey, created(imageFile.isFile() ? imageFile : list)));
            }
        }
        return envelope(entries, folder);
    }

    private String stickerCategories() throws IOException {
        List<String> entries = new ArrayList<>();
        for (File dir : listSorted(new File(dataDir, "stickers"))) {
            if (!dir.isDirectory()) continue;
            String id = dir.getName();
            String name = id;
            File nameFile = new File(dir, "name.txt");
            if (nameFile.isFile()) {
                for (String line : Files.readAllLines(nameFile.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty()) {
                        name = line.trim();
                        break;
                    }
                }
            }
            String icon = "";
            List<File> images = new ArrayList<>();
            for (File f : listSorted(dir)) {
                if (!f.isFile() || !isImage(f.getName())) continue;
                if (isIcon(f.getName())) {
                    if (icon.isEmpty()) icon = f.getName();
                } else {
                    images.add(f);
                }
            }
            if (icon.isEmpty() && !images.isEmpty()) icon = images.get(0).getName();
            entries.add(obj("cate_id", id, "cate_name", name,
                    "img_url", icon.isEmpty() ? "" : encodeSegment(id) + "/" + encodeSegment(icon)));
        }
        return envelope(entries, "sticker categories");
    }

    private String stickers(String cateId) throws IOException {
        List<String> entries = new ArrayList<>();
        String id = cateId == null ? "" : cateId.trim();
        File stickersDir = new File(dataDir, "stickers");
        File dir = new File(stickersDir, id);
        if (!id.isEmpty() && !id.startsWith(".") && id.indexOf('/') < 0 && id.indexOf('\\') < 0
                && id.indexOf('\0') < 0 && dir.isDirectory() && inside(stickersDir, dir)) {
            for (File f : listSorted(dir)) {
                if (f.isFile() && isImage(f.getName()) && !isIcon(f.getName())) {
                    entries.add(obj("img_url", encodeSegment(id) + "/" + encodeSegment(f.getName())));
                }
            }
        }
        return envelope(entries, "stickers for cate_id \"" + id + "\"");
    }

    /** A PNG of the font's name drawn in that font; data/placeholder.png if it can't be drawn. */
    private byte[] fontPreview(String previewName) throws Exception {
        if (!previewName.toLowerCase(Locale.ROOT).endsWith(".png")) throw new Reply(404, "Not found");
        String fontName = previewName.substring(0, previewName.length() - 4);
        File fonts = new File(dataDir, "fonts");
        File font = new File(fonts, fontName);
        if (fontName.startsWith(".") || !isFont(fontName) || !font.isFile() || !inside(fonts, font)) {
            throw new Reply(404, "Not found");
        }
        String key = fontName + "@" + font.lastModified() + "/" + font.length();
        byte[] cached = previewCache.get(key);
        if (cached != null) return cached;
        byte[] png;
        try {
            png = renderPreview(font, fontName.substring(0, fontName.indexOf('.')));
        } catch (Throwable t) { // no usable AWT or an unreadable font: fall back to the placeholder
            System.err.println("webapi: can't draw a preview of " + font + " (" + t + "), using placeholder.png");
            File placeholder = new File(dataDir, "placeholder.png");
            if (!placeholder.isFile()) throw new Reply(404, "Not found");
            return Files.readAllBytes(placeholder.toPath());
        }
        previewCache.put(key, png);
        return png;
    }

    private static byte[] renderPreview(File fontFile, String text) throws Exception {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        java.awt.Font font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, fontFile).deriveFont(30f);
        int w = 240, h = 64;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        try {
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                    java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.setColor(java.awt.Color.BLACK);
            g.setFont(font);
            java.awt.FontMetrics fm = g.getFontMetrics();
            int x = Math.max(4, (w - fm.stringWidth(text)) / 2);
            int y = (h - fm.getHeight()) / 2 + fm.getAscent();
            g.drawString(text, x, y);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!javax.imageio.ImageIO.write(img, "png", out)) throw new IOException("no PNG writer");
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    private static File[] listSorted(File dir) {
        File[] files = dir.listFiles(f -> !f.getName().startsWith("."));
        if (files == null) return new File[0];
        // numeric names in numeric order first ("2" before "10"), then the rest by name
        Arrays.sort(files, Comparator.comparing((File f) -> !f.getName().matches("[0-9]{1,9}"))
                .thenComparing(f -> f.getName().matches("[0-9]{1,9}") ? Integer.parseInt(f.getName()) : 0)
                .thenComparing(File::getName));
        return files;
    }

    private static boolean inside(File base, File f) throws IOException {
        String b = base.getCanonicalPath() + File.separator;
        return f.getCanonicalPath().startsWith(b);
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean isFont(String name) {
        String e = ext(name);
        return name.indexOf('.') > 0 && (e.equals("ttf") || e.equals("otf"));
    }

    private static boolean isImage(String name) {
        String e = ext(name);
        return e.equals("png") || e.equals("jpg") || e.equals("jpeg") || e.equals("gif") || e.equals("webp");
    }

    private static boolean isIcon(String name) {
        return name.toLowerCase(Locale.ROOT).startsWith("icon.");
    }

    private static String contentType(String name) {
        switch (ext(name)) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "ttf": return "font/ttf";
            case "otf": return "font/otf";
            case "json": return "application/json; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static String created(File f) {
        return CREATED.format(Instant.ofEpochMilli(f.lastModified()));
    }

    /** Percent-encodes one path segment (keeps unreserved characters). */
    private static String encodeSegment(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%02X", (int) c));
            }
        }
        return sb.toString();
    }

    private static String encodePath(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(encodeSegment(s));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------------------------
    // JSON (all values are strings)

    static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    /** {"k1":"v1","k2":"v2",...} from alternating keys and values. */
    static String obj(String... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(quote(kv[i])).append(':').append(quote(kv[i + 1] == null ? "" : kv[i + 1]));
        }
        return sb.append('}').toString();
    }

    private static String envelope(List<String> entries, String what) {
        boolean found = !entries.isEmpty();
        return "{" + quote("status_code") + ":" + quote(found ? "1" : "0") + ","
                + quote("msg") + ":" + quote(found ? entries.size() + " " + what + " found" : "No " + what + " found")
                + "," + quote("info") + ":[" + String.join(",", entries) + "]}";
    }

    // ------------------------------------------------------------------------------------------
    // Responses

    private static int sendJson(HttpExchange ex, String json, boolean head) throws IOException {
        return sendBytes(ex, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", head);
    }

    private static void sendText(HttpExchange ex, int code, String text, boolean head) throws IOException {
        byte[] b = (text + "\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        if (head) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, b.length);
            ex.getResponseBody().write(b);
        }
    }

    private static int sendBytes(HttpExchange ex, byte[] b, String type, boolean head) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
        return 200;
    }

    /** Serves base/<segments> if it is a regular file inside base (and so inside the data folder). */
    private int sendFile(HttpExchange ex, File base, List<String> segments, boolean head) throws Exception {
        File f = new File(base, String.join(File.separator, segments));
        if (!inside(dataDir, f) || !inside(base, f)) throw new Reply(400, "Bad path");
        if (!f.isFile() || f.getName().startsWith(".")) throw new Reply(404, "Not found");
        long len = f.length();
        ex.getResponseHeaders().set("Content-Type", contentType(f.getName()));
        ex.getResponseHeaders().set("Last-Modified",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(f.lastModified()).atZone(ZoneOffset.UTC)));
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(200, -1);
            return 200;
        }
        ex.sendResponseHeaders(200, len == 0 ? -1 : len);
        try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
            in.transferTo(out);
        }
        return 200;
    }
}
