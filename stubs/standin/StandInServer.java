// Stand-in server: a local replacement (127.0.0.1:8080) for the app's servers, serving feeds, web config, search, push subscription, user account, images, contact form and APK from its data file.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Routes (the app's address settings point here):
 * <ul>
 * <li>GET /feed/{name}: data feeds (config_data_url), built by {@link Feeds} from the data file;</li>
 * <li>GET /search/?q=&amp;ss=&amp;f=... and /top/?...: search JSON (config_search_url);</li>
 * <li>GET /android-subscribe-token/, android-subscribe-all/, android-subscribe/, android-unsubscribe/,
 * android-settings/ with appVersion, appId, token, channels, settings: push subscriptions (config_push_url);</li>
 * <li>POST /lsid/{action}: user accounts (config_lsid_url; wire format in the app's lsid Net class),
 * GET /lsid/confirm?email= confirms a registration;</li>
 * <li>POST /contact: the contact form; GET /img/...: a PNG; GET /apk/..._{version}.apk: the update
 * file; GET /terms: the terms page.</li>
 * </ul>
 * Every reply is UTF-8 with a Date header; feeds and search carry X-Signature, a hash of the body.
 * The data file (data.txt beside this class, or -Dstandin.data) is read again when it changes.
 */
public final class StandInServer {

    /**
     * A device's push subscription.
     */
    public static final class Subscription {
        public final String token;
        public volatile String appId;
        public volatile String appVersion;
        public volatile String settings;
        public final Set<String> channels = Collections.synchronizedSet(new LinkedHashSet<String>());

        Subscription(String token) {
            this.token = token;
        }
    }

    /**
     * A user account.
     */
    public static final class Account {
        public final String email;
        public volatile String password;
        public volatile String nickname;
        public volatile boolean confirmed;
        /** The account's stored data, JSON text. */
        public volatile String data = "{}";
        final Set<String> hashes = Collections.synchronizedSet(new LinkedHashSet<String>());

        Account(String email) {
            this.email = email;
        }
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    private static final Pattern JSON_STRING = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

    private static final Map<String, Subscription> SUBSCRIPTIONS = Collections.synchronizedMap(new LinkedHashMap<String, Subscription>());
    private static final Map<String, Account> ACCOUNTS = Collections.synchronizedMap(new LinkedHashMap<String, Account>());
    private static final List<Map<String, String>> CONTACT_MESSAGES = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Data file served instead of the one given at start, while set (see useData). */
    private static volatile Path dataOverride;

    /** The server started last (see setDown). */
    private static volatile StandInServer last;

    private HttpServer server;
    private final int port;
    private final ExecutorService executor;
    private final Path dataFile;
    private final long started = now();
    private StandInData data;
    private long dataStamp = Long.MIN_VALUE;

    private StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.port = port;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin");
            thread.setDaemon(true);
            return thread;
        });
        listen();
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static StandInServer start(int port) throws IOException {
        return start(port, defaultDataFile());
    }

    public static StandInServer start(int port, Path dataFile) throws IOException {
        SUBSCRIPTIONS.clear();
        ACCOUNTS.clear();
        CONTACT_MESSAGES.clear();
        StandInServer standIn = new StandInServer(port, dataFile);
        standIn.data();
        standIn.server.start();
        return last = standIn;
    }

    /**
     * Takes the server started last off its port, as a stand-in that is not running, or puts it back
     * there with its data and records; nothing when no server was started or it is already so.
     */
    public static synchronized void setDown(boolean down) throws IOException {
        StandInServer standIn = last;
        if (standIn != null && down != (standIn.server == null)) {
            if (down) {
                standIn.server.stop(0);
                standIn.server = null;
            } else {
                standIn.listen();
                standIn.server.start();
            }
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        start(port, file);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ with data " + file.toAbsolutePath());
        // the server's threads are daemons; keep the process alive
        Thread.currentThread().join();
    }

    /**
     * -Dstandin.data, else stubs/standin/data.txt below the working directory.
     */
    static Path defaultDataFile() {
        String property = System.getProperty("standin.data");
        return Paths.get(property != null ? property : "stubs/standin/data.txt");
    }

    /** Push subscriptions by token. */
    public static Map<String, Subscription> subscriptions() {
        synchronized (SUBSCRIPTIONS) {
            return new LinkedHashMap<>(SUBSCRIPTIONS);
        }
    }

    /** Accounts by e-mail. */
    public static Map<String, Account> accounts() {
        synchronized (ACCOUNTS) {
            return new LinkedHashMap<>(ACCOUNTS);
        }
    }

    /** The contact forms sent, their fields by name. */
    public static List<Map<String, String>> contactMessages() {
        synchronized (CONTACT_MESSAGES) {
            return new ArrayList<>(CONTACT_MESSAGES);
        }
    }

    /** Serves the records of this file from now on, null going back to the file given at start. */
    public static void useData(Path file) {
        dataOverride = file;
    }

    /** Confirms a registration, as the link of the e-mail would; false for an unknown e-mail. */
    public static boolean confirm(String email) {
        Account account = ACCOUNTS.get(email);
        if (account != null) {
            account.confirmed = true;
        }
        return account != null;
    }

    /**
     * The data, read again when the file changed; accounts of the file are added once.
     */
    private synchronized StandInData data() throws IOException {
        Path dataFile = dataOverride != null ? dataOverride : this.dataFile;
        long stamp = Files.exists(dataFile) ? Files.getLastModifiedTime(dataFile).toMillis() * 31 + Files.size(dataFile) : 0;
        if (data == null || stamp != dataStamp) {
            data = StandInData.parse(stamp == 0 ? Collections.<String>emptyList() : Files.readAllLines(dataFile, StandardCharsets.UTF_8), started);
            dataStamp = stamp;
            for (StandInData.Rec rec : data.list("account")) {
                synchronized (ACCOUNTS) {
                    if (rec.get("email") != null && !ACCOUNTS.containsKey(rec.get("email"))) {
                        Account account = new Account(rec.get("email"));
                        account.password = rec.get("password", "");
                        account.nickname = rec.get("nickname");
                        account.data = rec.get("data", "{}");
                        account.confirmed = !"0".equals(rec.get("confirmed"));
                        ACCOUNTS.put(account.email, account);
                    }
                }
            }
        }
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                query.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            long now = now();
            if (path.startsWith("/feed/")) {
                String body = new Feeds(data(), now).feed(path.substring("/feed/".length()));
                reply(ex, 200, "text/plain", text(body == null ? "" : body), true);
            } else if (path.startsWith("/search") || path.startsWith("/top")) {
                reply(ex, 200, "application/json", text(new Feeds(data(), now).search(query, path.startsWith("/top"))), true);
            } else if (path.startsWith("/android-")) {
                subscribe(path.replace("/", ""), query);
                reply(ex, 200, "text/plain", text("OK"), false);
            } else if (path.equals("/lsid/confirm")) {
                reply(ex, 200, "text/plain", text(confirm(query.getOrDefault("email", "")) ? "Confirmed" : "Unknown e-mail"), false);
            } else if (path.startsWith("/lsid/")) {
                reply(ex, 200, "application/json", text(lsid(path.substring("/lsid/".length()), query)), false);
            } else if (path.startsWith("/contact")) {
                CONTACT_MESSAGES.add(query);
                reply(ex, 200, "text/plain", text("OK"), false);
            } else if (path.startsWith("/img/")) {
                reply(ex, 200, "image/png", png(path), false);
            } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
                reply(ex, 200, "application/vnd.android.package-archive", apk(path), false);
            } else if (path.startsWith("/terms")) {
                reply(ex, 200, "text/html", text("<html><body><h1>Terms and conditions</h1><p>Stand-in terms.</p></body></html>"), false);
            } else {
                reply(ex, 404, "text/plain", text("Not found"), false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", text(String.valueOf(e)), false);
        }
    }

    /**
     * Wall-clock time through java.time, which a Robolectric sandbox does not replace, so the
     * server keeps real time when it runs in the app's test process.
     */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body, boolean signed) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.getResponseHeaders().set("Date", DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        if (signed) {
            ex.getResponseHeaders().set("X-Signature", Feeds.sign(new String(body, StandardCharsets.UTF_8)));
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static List<String> jsonStrings(String array) {
        List<String> strings = new ArrayList<>();
        Matcher m = JSON_STRING.matcher(array == null ? "" : array);
        while (m.find()) {
            strings.add(m.group(1).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\"));
        }
        return strings;
    }

    /**
     * android-subscribe-token registers the token; -all sets the channels, android-subscribe adds,
     * android-unsubscribe removes them; every call may carry the settings.
     */
    private static void subscribe(String action, Map<String, String> q) {
        String token = q.getOrDefault("token", "");
        Subscription s;
        synchronized (SUBSCRIPTIONS) {
            s = SUBSCRIPTIONS.computeIfAbsent(token, Subscription::new);
        }
        s.appId = q.getOrDefault("appId", s.appId);
        s.appVersion = q.getOrDefault("appVersion", s.appVersion);
        s.settings = q.getOrDefault("settings", s.settings);
        List<String> channels = jsonStrings(q.get("channels"));
        switch (action) {
            case "android-subscribe-all":
                s.channels.clear();
                s.channels.addAll(channels);
                break;
            case "android-subscribe":
                s.channels.addAll(channels);
                break;
            case "android-unsubscribe":
                s.channels.removeAll(channels);
                break;
            default:
                break;
        }
    }

    private static String status(String status) {
        return "{\"status\":\"" + status + "\"}";
    }

    /**
     * The account calls: login, login-social, register, reset-password, logout, data, store.
     */
    private static String lsid(String action, Map<String, String> p) {
        String email = p.getOrDefault("email", "");
        Account account = ACCOUNTS.get(email);
        switch (action) {
            case "login":
                if (account == null || !account.password.equals(p.get("password"))) {
                    return status("LOGIN_MISSMATCH");
                }
                if (!account.confirmed) {
                    return status("REGISTRATION_UNCONFIRMED");
                }
                return answer(account, login(account));
            case "login-social":
                String social = p.getOrDefault("provider", "").toLowerCase(Locale.US) + "-" + Feeds.sign(p.getOrDefault("token", "")) + "@social.standin";
                synchronized (ACCOUNTS) {
                    account = ACCOUNTS.computeIfAbsent(social, Account::new);
                }
                account.confirmed = true;
                return answer(account, login(account));
            case "register":
                synchronized (ACCOUNTS) {
                    if (email.isEmpty() || ACCOUNTS.containsKey(email)) {
                        return status("REGISTRATION_DUPLICATE");
                    }
                    account = new Account(email);
                    account.password = p.getOrDefault("password", "");
                    ACCOUNTS.put(email, account);
                }
                return status("OK");
            case "reset-password":
                return status(account == null ? "LOGIN_MISSMATCH" : "OK");
            default:
                break;
        }
        String hash = p.get("hash");
        if (account == null || hash == null || !account.hashes.contains(hash)) {
            return status("LOGIN_MISSMATCH");
        }
        switch (action) {
            case "logout":
                account.hashes.remove(hash);
                return status("OK");
            case "store":
                String stored = p.getOrDefault("data", "{}").trim();
                account.data = stored.startsWith("{") ? stored : "{}";
                return answer(account, hash);
            case "data":
                return answer(account, hash);
            default:
                return status("ERROR");
        }
    }

    private static String login(Account account) {
        String hash = UUID.randomUUID().toString().replace("-", "");
        account.hashes.add(hash);
        return hash;
    }

    private static String answer(Account account, String hash) {
        String nickname = account.nickname != null ? account.nickname : account.email.split("@")[0];
        return "{\"status\":\"OK\",\"email\":" + Feeds.json(account.email) + ",\"hash\":" + Feeds.json(hash)
                + ",\"nickname\":" + Feeds.json(nickname) + ",\"data\":" + account.data + "}";
    }

    /**
     * A 32x32 PNG coloured after the requested name.
     */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.setColor(color);
        g.fillOval(0, 0, 32, 32);
        g.setColor(color.brighter());
        g.fillOval(8, 8, 16, 16);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    /**
     * The update file: a small archive naming the version of its file name.
     */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(text(path.replaceAll(".*_([0-9.]*)\\.apk$", "$1")));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
