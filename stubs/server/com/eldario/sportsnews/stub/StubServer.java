// Stand-in for the WordPress site (its REST API under /wp-json/wp/v2/) and for the YouTube Data API
// (/youtube/v3/playlistItems), neither of which can be reached here. It serves both on a loopback
// port from the JSON files in stubs/data/, filtering and paging them the way the real services do;
// comments posted to it are kept in memory and listed afterwards.
package com.eldario.sportsnews.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {

    private static final String WP = "/wp-json/wp/v2/";
    private static final Pattern POST_BY_ID = Pattern.compile(WP + "posts/(\\d+)");
    private static final File DATA = new File("stubs/data");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final List<JsonObject> posts = read("posts.json");
    private final List<JsonObject> categories = read("categories.json");
    private final List<JsonObject> tags = read("tags.json");
    private final List<JsonObject> users = read("users.json");
    private final List<JsonObject> comments = read("comments.json");
    private final JsonObject playlists = parse("playlists.json").getAsJsonObject();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // WordPress writes its own address into a post's link and content: the data's site is this server.
        posts.replaceAll(p -> JsonParser.parseString(p.toString().replace("http://english.site.example", url())).getAsJsonObject());
        server.start();
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(stub.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            boolean get = "GET".equals(ex.getRequestMethod());
            Matcher byId = POST_BY_ID.matcher(path);
            if (get && path.equals(WP + "posts")) {
                listPosts(ex, q);
            } else if (get && byId.matches()) {
                JsonObject post = find(posts, Integer.parseInt(byId.group(1)));
                if (post == null) wpError(ex, 404, "rest_post_invalid_id", "Invalid post ID.");
                else send(ex, 200, post);
            } else if (get && path.equals(WP + "categories")) {
                page(ex, sortedByName(categories), q, false);
            } else if (get && path.equals(WP + "tags")) {
                listTags(ex, q);
            } else if (get && path.equals(WP + "users")) {
                page(ex, sortedByName(users), q, false);
            } else if (get && path.equals(WP + "comments")) {
                listComments(ex, q);
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals(WP + "comments")) {
                Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                q.putAll(params(body.hasNext() ? body.next() : ""));
                addComment(ex, q);
            } else if (get && path.equals("/youtube/v3/playlistItems")) {
                playlistItems(ex, q);
            } else {
                wpError(ex, 404, "rest_no_route", "No route was found matching the URL and request method.");
            }
        } catch (RuntimeException e) {
            // A malformed number in the query (page=abc, for example) reaches here as a 500
            // stub_error, whereas WordPress validates its integer parameters and answers 400
            // rest_invalid_param.
            wpError(ex, 500, "stub_error", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void listPosts(HttpExchange ex, Map<String, String> q) throws IOException {
        Set<Integer> cats = ids(q.get("categories")), tagIds = ids(q.get("tags")), exclude = ids(q.get("exclude"));
        String slug = q.get("slug"), search = q.get("search") == null ? "" : q.get("search").toLowerCase().trim();
        page(ex, posts.stream().filter(p -> anyIn(cats, p.getAsJsonArray("categories"))
                && anyIn(tagIds, p.getAsJsonArray("tags"))
                && (exclude == null || !exclude.contains(p.get("id").getAsInt()))
                && (slug == null || slug.equals(p.get("slug").getAsString()))
                && Arrays.stream(search.split("\\s+")).allMatch(words(p)::contains))
                .sorted(newestFirst()).collect(Collectors.toList()), q, true);
    }

    /** The post's title and content as lower-case text, for search. */
    private static String words(JsonObject p) {
        return (p.getAsJsonObject("title").get("rendered").getAsString() + " "
                + p.getAsJsonObject("content").get("rendered").getAsString()).replaceAll("<[^>]*>", " ").toLowerCase();
    }

    private void listTags(HttpExchange ex, Map<String, String> q) throws IOException {
        Set<Integer> exclude = ids(q.get("exclude"));
        String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
        boolean hideEmpty = "1".equals(q.get("hide_empty")) || "true".equals(q.get("hide_empty"));
        page(ex, sortedByName(tags).stream().filter(t -> (exclude == null || !exclude.contains(t.get("id").getAsInt()))
                && t.get("name").getAsString().toLowerCase().contains(search)
                && !(hideEmpty && t.get("count").getAsInt() == 0)).collect(Collectors.toList()), q, false);
    }

    private void listComments(HttpExchange ex, Map<String, String> q) throws IOException {
        Set<Integer> post = ids(q.get("post")), parent = ids(q.get("parent"));
        page(ex, comments.stream().filter(c -> (post == null || post.contains(c.get("post").getAsInt()))
                && (parent == null || parent.contains(c.get("parent").getAsInt())))
                .sorted(newestFirst()).map(this::shown).collect(Collectors.toList()), q, false);
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed();
    }

    private void addComment(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject post = find(posts, intParam(f, "post", 0));
        String content = f.get("content"), name = f.get("author_name"), email = f.get("author_email");
        if (post == null) {
            wpError(ex, 403, "rest_comment_invalid_post_id", "Sorry, you are not allowed to create this comment without a post.");
        } else if (!"open".equals(post.get("comment_status").getAsString())) {
            wpError(ex, 403, "rest_comment_closed", "Sorry, comments are closed for this item.");
        } else if (content == null || content.trim().isEmpty()) {
            wpError(ex, 400, "rest_comment_content_invalid", "Invalid comment content.");
        } else if (name == null || name.trim().isEmpty() || email == null || !email.contains("@")) {
            wpError(ex, 400, "rest_comment_author_data_required", "Creating a comment requires valid author name and email values.");
        } else {
            int id = 0;
            for (JsonObject c : comments) id = Math.max(id, c.get("id").getAsInt());
            JsonObject c = GSON.toJsonTree(map("id", id + 1, "post", post.get("id").getAsInt(),
                    "parent", intParam(f, "parent", 0), "author_name", name, "author_email", email,
                    "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()),
                    "content", map("rendered", "<p>" + content + "</p>\n"),
                    "author_avatar_urls", comments.get(0).get("author_avatar_urls"))).getAsJsonObject();
            // Posted comments live only in this in-memory list and are lost when the server stops,
            // unlike WordPress, which stores them in its database.
            comments.add(c);
            post.addProperty("comment_count", post.get("comment_count").getAsInt() + 1);
            send(ex, 201, shown(c));
        }
    }

    private void playlistItems(HttpExchange ex, Map<String, String> q) throws IOException {
        String id = q.get("playlistId"), token = q.get("pageToken") == null ? "" : q.get("pageToken");
        if (id == null || !playlists.has(id)) {
            ytError(ex, 404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        } else if (!token.matches("(P\\d+)?")) {
            ytError(ex, 400, "invalidPageToken", "The request specifies an invalid page token.");
        } else {
            JsonArray all = playlists.getAsJsonArray(id), items = new JsonArray();
            // Page tokens here are plain offsets written as P plus a number (P5 starts at the
            // sixth item), unlike YouTube's opaque tokens. The part and key parameters YouTube
            // requires are ignored, and maxResults has no cap of 50.
            int max = intParam(q, "maxResults", 5), from = token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
            for (int i = from; i < Math.min(all.size(), from + max); i++) items.add(all.get(i));
            Map<String, Object> body = map("kind", "youtube#playlistItemListResponse",
                    "pageInfo", map("totalResults", all.size(), "resultsPerPage", max), "items", items);
            if (from + max < all.size()) body.put("nextPageToken", "P" + (from + max));
            if (from > 0) body.put("prevPageToken", "P" + Math.max(0, from - max));
            send(ex, 200, GSON.toJsonTree(body));
        }
    }

    /** One page of the list with WordPress's X-WP-Total / X-WP-TotalPages headers. */
    private void page(HttpExchange ex, List<JsonObject> all, Map<String, String> q, boolean postsRoute) throws IOException {
        // per_page has no 1 to 100 bound here as it has in WordPress. A value of 0 divides by zero
        // and ends as a 500 from handle, and a value above 100 is served as asked.
        int perPage = intParam(q, "per_page", 10), page = intParam(q, "page", 1);
        int total = all.size(), pages = (total + perPage - 1) / perPage;
        if (postsRoute && total > 0 && page > pages) {
            wpError(ex, 400, "rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.");
            return;
        }
        JsonArray body = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) body.add(all.get(i));
        ex.getResponseHeaders().set("X-WP-Total", String.valueOf(total));
        ex.getResponseHeaders().set("X-WP-TotalPages", String.valueOf(pages));
        send(ex, 200, body);
    }

    /** A comment as GET shows it: without the e-mail, with the number of its direct replies. */
    private JsonObject shown(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("author_email");
        copy.addProperty("child_comment_count",
                comments.stream().filter(o -> o.get("parent").getAsInt() == c.get("id").getAsInt()).count());
        return copy;
    }

    private static boolean anyIn(Set<Integer> wanted, JsonArray have) {
        return wanted == null || have.asList().stream().anyMatch(e -> wanted.contains(e.getAsInt()));
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    private static List<JsonObject> sortedByName(List<JsonObject> list) {
        return list.stream().sorted(Comparator.comparing((JsonObject o) -> o.get("name").getAsString().toLowerCase()))
                .collect(Collectors.toList());
    }

    private static Set<Integer> ids(String csv) {
        if (csv == null || csv.trim().isEmpty()) return null;
        return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).map(Integer::valueOf)
                .collect(Collectors.toSet());
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static void wpError(HttpExchange ex, int status, String code, String message) throws IOException {
        send(ex, status, GSON.toJsonTree(map("code", code, "message", message, "data", map("status", status))));
    }

    private static void ytError(HttpExchange ex, int status, String reason, String message) throws IOException {
        Object error = map("message", message, "domain", "youtube.playlistItem", "reason", reason);
        send(ex, status, GSON.toJsonTree(map("error",
                map("code", status, "message", message, "errors", Collections.singletonList(error)))));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static JsonElement parse(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
    }

    private static List<JsonObject> read(String name) throws IOException {
        return parse(name).getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
