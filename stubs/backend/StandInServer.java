/* Stand-in for the app's backend server, which can't be had: it answers the app's requests on
 * 127.0.0.1, computing each answer from its data (data.json beside this file) and the request.
 * Tests and the start command run it in-process. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One endpoint: the answer to a request's parameters, or null where nothing matches. */
    interface Endpoint {
        Object answer(Map<String, String> params) throws IOException;
    }

    private final HttpServer http;
    private final JsonObject data;
    private final String base;

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port + "/";
        route("goods/list", p -> goodsByIds(p.get("ids")));
        route("goods/page", p -> page(goodsById(p.get("id"))));
        route("rank/categories", p -> categoriesAfter("全部"));
        route("rank/goods", p -> sorted(inCategory(goods(), p.get("cid")), "sales", false));
        route("search/words", p -> searchWords());
        route("search/related", p -> titles(matching(p.get("keyword"))));
        route("search/goods", p -> matching(p.get("keyword")));
        route("ddq/sessions", p -> ddqSessions(LocalTime.now().getHour()));
        route("ddq/goods", p -> ddqGoods(Integer.parseInt(required(p.get("hour"), "hour"))));
        route("nine/categories", p -> data.getAsJsonArray("categories"));
        route("nine/goods", p -> sorted(atMost(inCategory(goods(), p.get("cid")), 9.9), "price", true));
        route("user/login", p -> user(required(p.get("name"), "name")));
        route("favorite/list", p -> favorites(p.get("user")));
        route("favorite/delete", p -> deleteFavorites(p.get("user"), required(p.get("ids"), "ids")));
        route("user/info", p -> user(required(p.get("name"), "name")));
        route("app/config", p -> config());
        route("app/download", p -> ("shopping guide " + data.getAsJsonObject("config").get("version").getAsString()).getBytes(StandardCharsets.UTF_8));
        route("page", p -> "<html><body><h1>" + required(p.get("name"), "name") + "</h1></body></html>");
        route("home/categories", p -> categoriesAfter("精选"));
        route("category/goods", p -> ordered(inCategory(goods(), p.get("cid")), p.get("sort")));
        route("home/pick", p -> pickPage());
        route("home/search_hint", p -> data.getAsJsonObject("search_hint"));
        route("home/float_ad", p -> {
            JsonObject ad = new JsonObject();
            ad.addProperty("pic", base + "pic/goods.png");
            return ad;
        });
        route("pic/goods.png", p -> read(StandInServer.class.getResourceAsStream("goods.png")));
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String path, Endpoint endpoint) {
        http.createContext("/" + path, exchange -> {
            try {
                Object answer = endpoint.answer(params(exchange));
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (answer instanceof byte[]) {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", (byte[]) answer);
                } else if (answer instanceof String) {
                    send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } catch (IllegalArgumentException e) {
                send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String source : new String[]{query, body}) {
            if (source == null || source.isEmpty()) {
                continue;
            }
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String required(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " is missing");
        }
        return value.trim();
    }

    /** Every goods, each with the address of its picture. */
    private List<JsonObject> goods() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("pic", base + "pic/goods.png");
            goods.add(item);
        }
        return goods;
    }

    private JsonObject goodsById(String id) {
        for (JsonObject item : goods()) {
            if (item.get("id").getAsString().equals(required(id, "id"))) {
                return item;
            }
        }
        return null;
    }

    /** The goods of the given comma-separated ids, in their order; unknown ids are left out. */
    private JsonArray goodsByIds(String ids) {
        JsonArray answer = new JsonArray();
        for (String id : required(ids, "ids").split(",")) {
            JsonObject item = goodsById(id);
            if (item != null) {
                answer.add(item);
            }
        }
        return answer;
    }

    /** A first entry of the given name (cid 0: all goods, or the home tab's pick page), then the goods categories. */
    private JsonArray categoriesAfter(String name) {
        JsonArray answer = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("cid", 0);
        first.addProperty("name", name);
        answer.add(first);
        answer.addAll(data.getAsJsonArray("categories"));
        return answer;
    }

    /** The goods of category cid; cid 0 stands for all. */
    private static List<JsonObject> inCategory(List<JsonObject> goods, String cid) {
        int wanted = Integer.parseInt(required(cid, "cid"));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject item : goods) {
            if (wanted == 0 || item.get("cid").getAsInt() == wanted) {
                answer.add(item);
            }
        }
        return answer;
    }

    /** The goods priced at most the given price. */
    private static List<JsonObject> atMost(List<JsonObject> goods, double price) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject item : goods) {
            if (item.get("price").getAsDouble() <= price) {
                answer.add(item);
            }
        }
        return answer;
    }

    /** The goods in the given order: "sales" most sold first, "price" cheapest first, else as the data has them. */
    private static List<JsonObject> ordered(List<JsonObject> goods, String sort) {
        if ("sales".equals(sort)) {
            return sorted(goods, "sales", false);
        }
        return "price".equals(sort) ? sorted(goods, "price", true) : goods;
    }

    /** The pick page: the data's modules, the super brand's goods with their offer's end, and the most sold goods. */
    private JsonObject pickPage() {
        JsonArray modules = data.getAsJsonArray("home_modules").deepCopy();
        long offerEnd = System.currentTimeMillis() / 1000 + 24 * 3600;
        for (JsonElement module : modules) {
            JsonObject info = module.getAsJsonObject().getAsJsonObject("module_info");
            if (info.has("logo")) {
                info.addProperty("logo", base + "pic/goods.png");
            }
            if (!module.getAsJsonObject().has("module_data")) {
                continue;
            }
            for (JsonElement item : module.getAsJsonObject().getAsJsonArray("module_data")) {
                JsonArray list = new JsonArray();
                for (JsonObject goods : inCategory(goods(), item.getAsJsonObject().remove("goods_cid").getAsString())) {
                    goods.addProperty("overdue", offerEnd);
                    list.add(goods);
                }
                item.getAsJsonObject().add("goods_list", list);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : sorted(goods(), "sales", false).subList(0, 8)) {
            list.add(goods);
        }
        JsonObject pick = new JsonObject();
        pick.add("list", list);
        pick.add("saving", data.get("saving"));
        JsonObject page = new JsonObject();
        page.add("modules", modules);
        page.add("pick", pick);
        return page;
    }

    /** The goods ordered by a numeric field. */
    private static List<JsonObject> sorted(List<JsonObject> goods, final String field, final boolean ascending) {
        goods.sort((a, b) -> ascending ? Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble())
                : Double.compare(b.get(field).getAsDouble(), a.get(field).getAsDouble()));
        return goods;
    }

    /** The hot keywords of the data and the category names. */
    private Map<String, JsonArray> searchWords() {
        Map<String, JsonArray> words = new HashMap<>();
        words.put("hot", data.getAsJsonArray("hot_words"));
        JsonArray names = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            names.add(category.getAsJsonObject().get("name"));
        }
        words.put("category", names);
        return words;
    }

    /** The goods whose title holds the keyword, or whose category is named so. */
    private List<JsonObject> matching(String keyword) {
        String wanted = required(keyword, "keyword");
        int cid = -1;
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("name").getAsString().equals(wanted)) {
                cid = category.getAsJsonObject().get("cid").getAsInt();
            }
        }
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject item : goods()) {
            if (item.get("title").getAsString().contains(wanted) || item.get("cid").getAsInt() == cid) {
                answer.add(item);
            }
        }
        return answer;
    }

    private static JsonArray titles(List<JsonObject> goods) {
        JsonArray titles = new JsonArray();
        for (JsonObject item : goods) {
            titles.add(item.get("title"));
        }
        return titles;
    }

    /** The day's sessions, each in its state at the given hour: over, on (the latest begun) or to come. */
    private JsonArray ddqSessions(int now) {
        JsonArray sessions = new JsonArray();
        JsonArray hours = data.getAsJsonArray("ddq_hours");
        for (int i = 0; i < hours.size(); i++) {
            int hour = hours.get(i).getAsInt();
            boolean next = i + 1 < hours.size() && hours.get(i + 1).getAsInt() <= now;
            JsonObject session = new JsonObject();
            session.addProperty("hour", hour);
            session.addProperty("time", String.format("%02d:00", hour));
            session.addProperty("state", hour > now ? "即将开抢" : next ? "已开抢" : "抢购中");
            sessions.add(session);
        }
        return sessions;
    }

    /** The goods of a session: the data's goods are dealt to the sessions in turn. */
    private List<JsonObject> ddqGoods(int hour) {
        JsonArray hours = data.getAsJsonArray("ddq_hours");
        List<JsonObject> goods = goods();
        List<JsonObject> answer = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            if (hours.get(i % hours.size()).getAsInt() == hour) {
                answer.add(goods.get(i));
            }
        }
        return answer;
    }

    /** The app's config: its pages on this server, the share text and the newest version with its download. */
    private JsonObject config() {
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        for (String page : new String[]{"help", "about", "service", "feedback", "cart", "orders"}) {
            config.addProperty(page, base + "page?name=" + page);
        }
        config.addProperty("download", base + "app/download");
        return config;
    }

    /** The user of the name; a new name becomes a user without data (the sign-in stand-in). */
    private JsonObject user(String name) {
        JsonObject users = data.getAsJsonObject("users");
        if (!users.has(name)) {
            JsonObject user = new JsonObject();
            user.addProperty("save_money", 0);
            user.add("favorites", new JsonArray());
            user.add("invalid", new JsonArray());
            users.add(name, user);
        }
        JsonObject answer = users.getAsJsonObject(name).deepCopy();
        answer.addProperty("name", name);
        answer.addProperty("pic", base + "pic/goods.png");
        return answer;
    }

    /** The user's favourite goods, each marked invalid where its offer has expired. */
    private JsonArray favorites(String name) {
        JsonObject user = user(required(name, "user"));
        JsonArray answer = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("favorites")) {
            JsonObject item = goodsById(id.getAsString());
            item.addProperty("invalid", user.getAsJsonArray("invalid").contains(id));
            answer.add(item);
        }
        return answer;
    }

    /** Removes the given ids from the user's favourites; answers those left. */
    private JsonArray deleteFavorites(String name, String ids) {
        user(required(name, "user"));
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(name);
        for (String id : ids.split(",")) {
            user.getAsJsonArray("favorites").remove(new JsonPrimitive(id));
            user.getAsJsonArray("invalid").remove(new JsonPrimitive(id));
        }
        return favorites(name);
    }

    private String page(JsonObject item) {
        if (item == null) {
            return null;
        }
        return "<html><body><h1>" + item.get("title").getAsString() + "</h1><img src=\"" + item.get("pic").getAsString()
                + "\"><p>¥" + item.get("price").getAsString() + "</p></body></html>";
    }
}
