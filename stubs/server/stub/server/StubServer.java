/*
 * StubServer: a small stand-in for the maker's replication server, which cannot be had.
 * It keeps users and documents in memory (and in the data file when one is given), with
 * the shared instance (holidays, namesdays, red letter days) that every user reads, and
 * speaks the same simple JSON-over-HTTP-POST protocol the app uses for login and sync.
 *
 * Run:   java stubs/server/stub/server/StubServer.java [--port 8765] [--dzio-owner USER]
 *             [--data FILE] [--dzio-instance dzio]
 * Tests: StubServer s = StubServer.start(0, "admin", null); ... s.getPort(); ... s.stop();
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DZIO_INSTANCE = "dzio";

    /** A stored document with the db counter at its last store. */
    static final class Stored {
        final Map<String, Object> doc;
        final long counter;
        Stored(Map<String, Object> doc, long counter) { this.doc = doc; this.counter = counter; }
    }

    /** One named database: its change counter and its docs by id. */
    static final class Db {
        long counter;
        final Map<String, Stored> docs = new LinkedHashMap<>();
    }

    /** An error, answered as {"error","code"}; app-level ones with HTTP 200. */
    static final class AppError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        AppError(String code, String text) { this(200, code, text); }
        AppError(int status, String code, String text) { super(text); this.status = status; this.code = code; }
    }

    private final Object lock = new Object();
    private final Map<String, String> users = new LinkedHashMap<>();
    private final Map<String, Db> dbs = new LinkedHashMap<>();
    private final String dzioOwner;
    private final String dzioInstance;
    private final Path dataFile;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port, String dzioOwner, String dataFile, String dzioInstance) throws IOException {
        this.dzioOwner = dzioOwner;
        this.dzioInstance = dzioInstance == null ? DEFAULT_DZIO_INSTANCE : dzioInstance;
        this.dataFile = dataFile == null ? null : Paths.get(dataFile);
        load();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port, String dzioOwner, String dataFileOrNull) throws IOException {
        return start(port, dzioOwner, dataFileOrNull, DEFAULT_DZIO_INSTANCE);
    }

    public static StubServer start(int port, String dzioOwner, String dataFileOrNull, String dzioInstance)
            throws IOException {
        StubServer s = new StubServer(port, dzioOwner, dataFileOrNull, dzioInstance);
        s.http.start();
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        String owner = null, data = null, dzio = DEFAULT_DZIO_INSTANCE;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (i + 1 >= args.length) usage("missing value for " + a);
            String v = args[++i];
            switch (a) {
                case "--port": port = Integer.parseInt(v); break;
                case "--dzio-owner": owner = v; break;
                case "--data": data = v; break;
                case "--dzio-instance": dzio = v; break;
                default: usage("unknown option " + a);
            }
        }
        StubServer s = start(port, owner, data, dzio);
        System.out.println("StubServer listening on port " + s.getPort());
    }

    private static void usage(String problem) {
        System.err.println("StubServer: " + problem);
        System.err.println("usage: StubServer [--port N] [--dzio-owner USER] [--data FILE] [--dzio-instance ID]");
        System.exit(2);
    }

    // ---- HTTP ----

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new AppError(405, "BAD_REQUEST", "Only POST is supported");
            Object body;
            try {
                body = Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                body = null;
            }
            if (!(body instanceof Map)) throw new AppError(400, "BAD_REQUEST", "Request body must be a JSON object");
            answer = call(ex.getRequestURI().getPath(), (Map<String, Object>) body);
        } catch (AppError e) {
            status = e.status;
            answer = map("error", e.getMessage(), "code", e.code);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            status = 500;
            answer = map("error", String.valueOf(e), "code", "SERVER_ERROR");
        }
        byte[] out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        try {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private Map<String, Object> call(String path, Map<String, Object> req) throws IOException {
        synchronized (lock) {
            switch (path) {
                case "/register": {
                    String user = trimmed(req, "user"), password = str(req, "password");
                    if (user.isEmpty() || password.isEmpty()) throw new AppError("BAD_REQUEST", "Missing user or password");
                    if (users.containsKey(user)) throw new AppError("USER_EXISTS", "User already exists");
                    users.put(user, password);
                    save();
                    return map("ok", true);
                }
                case "/login":
                    auth(req);
                    return map("ok", true);
                case "/password": {
                    String user = auth(req), newPassword = str(req, "newPassword");
                    if (newPassword.isEmpty()) throw new AppError("BAD_REQUEST", "Missing new password");
                    users.put(user, newPassword);
                    save();
                    return map("ok", true);
                }
                case "/sync":
                    return sync(req);
                default:
                    throw new AppError(404, "BAD_REQUEST", "Unknown call " + path);
            }
        }
    }

    private String auth(Map<String, Object> req) {
        String user = trimmed(req, "user"), password = str(req, "password");
        if (user.isEmpty() || password.isEmpty()) throw new AppError("BAD_REQUEST", "Missing user or password");
        if (!password.equals(users.get(user))) throw new AppError("BAD_LOGIN", "Bad user name or password");
        return user;
    }

    // ---- sync ----

    @SuppressWarnings("unchecked")
    private Map<String, Object> sync(Map<String, Object> req) throws IOException {
        String user = auth(req);
        String dbName = str(req, "db");
        if (dbName.isEmpty()) throw new AppError("BAD_REQUEST", "Missing db");
        long since;
        Object c = req.get("counter");
        try {
            since = c == null ? 0 : c instanceof Number ? ((Number) c).longValue() : Long.parseLong(c.toString());
        } catch (NumberFormatException e) {
            throw new AppError("BAD_REQUEST", "Bad counter");
        }
        Object docsObj = req.get("documents");
        if (docsObj != null && !(docsObj instanceof List)) throw new AppError("BAD_REQUEST", "documents must be an array");
        List<Map<String, Object>> incoming = new ArrayList<>();
        for (Object o : docsObj == null ? List.of() : (List<Object>) docsObj) {
            if (!(o instanceof Map) || str((Map<String, Object>) o, "id").isEmpty())
                throw new AppError("BAD_REQUEST", "Every document needs an id");
            incoming.add((Map<String, Object>) o);
        }

        Db db = dbs.computeIfAbsent(dbName, k -> newDb());
        List<Object> rejected = new ArrayList<>();
        boolean[] done = new boolean[incoming.size()];
        for (int i = 0; i < incoming.size(); i++) {
            if (done[i]) continue;
            Map<String, Object> doc = incoming.get(i);
            String inst = str(doc, "instance");
            if (!inst.isEmpty() && !canWrite(db, inst, user) && !inst.equals(dzioInstance) && !hasAnyShare(db, inst)) {
                // A new workspace: accept the creator's owner share from this request first.
                for (int j = i; j < incoming.size(); j++) {
                    Map<String, Object> d = incoming.get(j);
                    if (!done[j] && isShare(d, inst, user) && shareType(d) == 0) {
                        store(db, d);
                        done[j] = true;
                        break;
                    }
                }
            }
            if (done[i]) continue;
            done[i] = true;
            if (!inst.isEmpty() && canWrite(db, inst, user)) store(db, doc);
            else rejected.add(doc.get("id"));
        }
        if (incoming.size() > rejected.size()) save();

        // Instances on which this user got a (changed) readable share since the client's counter:
        // those are sent whole, so a newly shared workspace arrives complete.
        Set<String> fresh = new HashSet<>();
        for (Stored s : db.docs.values()) {
            if (s.counter > since && isShare(s.doc, str(s.doc, "instance"), user) && shareType(s.doc) <= 4)
                fresh.add(str(s.doc, "instance"));
        }
        Map<String, Boolean> readable = new HashMap<>();
        List<Stored> out = new ArrayList<>();
        for (Stored s : db.docs.values()) {
            String inst = str(s.doc, "instance");
            // Share docs naming the user (also deleted ones) always reach him, so he learns of lost access.
            boolean mine = "share".equals(s.doc.get("folder")) && user.equals(prop(s.doc, "user"));
            if (s.counter <= since && !fresh.contains(inst)) continue;
            if (mine || readable.computeIfAbsent(inst, k -> canRead(db, k, user))) out.add(s);
        }
        out.sort(Comparator.comparingLong(s -> s.counter));
        List<Object> docs = new ArrayList<>();
        for (Stored s : out) docs.add(s.doc);

        return map("ok", true, "counter", db.counter, "documents", docs, "rejected", rejected);
    }

    /**
     * A new database holds the shared instance, with its owner's share when an owner is named.
     */
    private Db newDb() {
        Db db = new Db();
        store(db, map("id", dzioInstance, "folder", "instance", "instance", dzioInstance, "deleted", false,
                "properties", map("title", List.of("text", "DZIO"), "description", List.of("text", "holidays, namesdays, red letter days"))));
        if (dzioOwner != null) {
            store(db, map("id", dzioInstance + "-owner", "folder", "share", "instance", dzioInstance, "deleted", false,
                    "properties", map("user", List.of("text", dzioOwner), "type", List.of("int", "0"), "title", List.of("text", dzioOwner))));
        }
        return db;
    }

    private void store(Db db, Map<String, Object> doc) {
        db.docs.put(str(doc, "id"), new Stored(doc, ++db.counter));
    }

    private boolean canWrite(Db db, String inst, String user) {
        return (inst.equals(dzioInstance) && user.equals(dzioOwner)) || bestShare(db, inst, user) <= 3;
    }

    private boolean canRead(Db db, String inst, String user) {
        return inst.equals(dzioInstance) || bestShare(db, inst, user) <= 4;
    }

    /** The most permissive live share type the user holds on the instance; 99 when none. */
    private static int bestShare(Db db, String inst, String user) {
        int best = 99;
        for (Stored s : db.docs.values()) {
            if (isShare(s.doc, inst, user)) best = Math.min(best, shareType(s.doc));
        }
        return best;
    }

    /** True when any share doc (even a deleted one) was ever stored for the instance. */
    private static boolean hasAnyShare(Db db, String inst) {
        for (Stored s : db.docs.values()) {
            if ("share".equals(s.doc.get("folder")) && inst.equals(s.doc.get("instance"))) return true;
        }
        return false;
    }

    /** A live (not deleted) share doc on the instance naming the user. */
    private static boolean isShare(Map<String, Object> doc, String inst, String user) {
        return "share".equals(doc.get("folder")) && inst.equals(doc.get("instance"))
                && !Boolean.TRUE.equals(doc.get("deleted")) && user.equals(prop(doc, "user"));
    }

    private static int shareType(Map<String, Object> doc) {
        try {
            return Integer.parseInt(String.valueOf(prop(doc, "type")).trim());
        } catch (NumberFormatException e) {
            return 99;
        }
    }

    /** The value string of a property [type, value]; null when absent. */
    private static String prop(Map<String, Object> doc, String name) {
        Object props = doc.get("properties");
        if (!(props instanceof Map)) return null;
        Object v = ((Map<?, ?>) props).get(name);
        if (v instanceof List && ((List<?>) v).size() >= 2) v = ((List<?>) v).get(1);
        return v == null || v instanceof List || v instanceof Map ? null : v.toString();
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof String ? (String) v : "";
    }

    private static String trimmed(Map<String, Object> m, String key) { return str(m, key).trim(); }

    // ---- persistence ----

    @SuppressWarnings("unchecked")
    private void load() throws IOException {
        if (dataFile == null || !Files.exists(dataFile)) return;
        Map<String, Object> root = (Map<String, Object>) Json.parse(Files.readString(dataFile));
        ((Map<String, Object>) root.get("users")).forEach((u, p) -> users.put(u, (String) p));
        ((Map<String, Object>) root.get("dbs")).forEach((name, o) -> {
            Map<String, Object> m = (Map<String, Object>) o;
            Db db = new Db();
            db.counter = ((Number) m.get("counter")).longValue();
            for (Object e : (List<Object>) m.get("docs")) {
                Map<String, Object> entry = (Map<String, Object>) e;
                Map<String, Object> doc = (Map<String, Object>) entry.get("doc");
                db.docs.put(str(doc, "id"), new Stored(doc, ((Number) entry.get("counter")).longValue()));
            }
            dbs.put(name, db);
        });
    }

    private void save() throws IOException {
        if (dataFile == null) return;
        Map<String, Object> dbsOut = new LinkedHashMap<>();
        dbs.forEach((name, db) -> {
            List<Object> docs = new ArrayList<>();
            for (Stored s : db.docs.values()) docs.add(map("counter", s.counter, "doc", s.doc));
            dbsOut.put(name, map("counter", db.counter, "docs", docs));
        });
        Map<String, Object> root = map("users", users, "dbs", dbsOut);
        Path abs = dataFile.toAbsolutePath();
        Path tmp = abs.resolveSibling(abs.getFileName() + ".tmp");
        Files.writeString(tmp, Json.write(root));
        try {
            Files.move(tmp, abs, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            Files.move(tmp, abs, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- minimal JSON ----

    /** Objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int pos;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.pos != text.length()) throw p.fail("trailing characters");
            return v;
        }

        private IllegalArgumentException fail(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + pos);
        }

        private void ws() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        private char peek() {
            if (pos >= s.length()) throw fail("unexpected end");
            return s.charAt(pos);
        }

        private void expect(char c) {
            if (peek() != c) throw fail("expected '" + c + "'");
            pos++;
        }

        private Object value() {
            ws();
            char c = peek();
            if (c == '{' || c == '[') {
                pos++;
                boolean obj = c == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                ws();
                if (peek() == (obj ? '}' : ']')) { pos++; return obj ? m : l; }
                while (true) {
                    if (obj) {
                        ws();
                        String k = string();
                        ws();
                        expect(':');
                        m.put(k, value());
                    } else {
                        l.add(value());
                    }
                    ws();
                    if (peek() != ',') break;
                    pos++;
                }
                expect(obj ? '}' : ']');
                return obj ? m : l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
            if (s.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
            if (s.startsWith("null", pos)) { pos += 4; return null; }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
            String num = s.substring(start, pos);
            if (num.isEmpty()) throw fail("unexpected character");
            try {
                return num.matches("-?\\d{1,18}") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
            } catch (NumberFormatException e) {
                throw fail("bad number");
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = peek();
                pos++;
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = peek();
                pos++;
                int k = "\"\\/bfnrt".indexOf(e);
                if (k >= 0) {
                    b.append("\"\\/\b\f\n\r\t".charAt(k));
                } else if (e == 'u' && s.length() >= pos + 4 && s.substring(pos, pos + 4).matches("[0-9a-fA-F]{4}")) {
                    b.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                    pos += 4;
                } else {
                    throw fail("bad escape");
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                b.append(v);
            } else if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    sep = ",";
                    quote(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    sep = ",";
                    write(b, o);
                }
                b.append(']');
            } else {
                quote(b, v.toString());
            }
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
