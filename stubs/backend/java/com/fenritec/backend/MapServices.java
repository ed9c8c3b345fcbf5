/*
 * Loads stations, cards, card records, hotspots and shops from the seed object into memory, gives
 * each shop a publishTime counted back from its minutesAgo, and adds every station, hotspot and
 * shop to the shared b.places list. routes() must be called after construction to register the
 * handlers, and those handlers read and change only this in-memory state, so bindings, card states
 * and read counts last only as long as the instance. Station, hotspot and shop queries measure
 * distance from the caller's coordinates with distance() and sort the nearest first. Cards are
 * looked up by their upper-cased number and tied to a user through the transient userId field,
 * where 0 means the card is unbound.
 */
package com.fenritec.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.fenritec.backend.Backend.*;

/**
 * Stand-in for the backend's location-based modules: public bicycle stations and cards, free
 * Wi-Fi hotspots and welfare shops (also answered on the welfare backup host path). Part of the
 * backend stand-in, see Backend.
 */
final class MapServices {

    private static final class Card {
        String cardNum;
        String idCard;
        String name;
        double balance;
        String state;
        String cardType;
        String createTime;
        transient long userId;
        transient long bindingTime;
    }

    private final Backend b;
    private final List<JsonObject> stations;
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final List<JsonObject> records;
    private final List<JsonObject> hotspots;
    private final List<JsonObject> shops;

    MapServices(Backend b, JsonObject seed) {
        this.b = b;
        JsonObject bike = seed.getAsJsonObject("bicycle");
        stations = objects(bike, "stations");
        for (JsonObject o : objects(bike, "cards")) {
            Card c = GSON.fromJson(o, Card.class);
            cards.put(c.cardNum, c);
        }
        records = objects(bike, "records");
        hotspots = objects(seed, "wifi");
        shops = objects(seed, "welfare");
        long now = System.currentTimeMillis();
        for (JsonObject shop : shops) {
            shop.addProperty("publishTime", now - d(shop, "minutesAgo").longValue() * 60000L);
        }
        for (List<JsonObject> list : java.util.Arrays.asList(stations, hotspots, shops)) {
            for (JsonObject o : list) {
                String name = s(o, "name") != null ? s(o, "name") : s(o, "shopName");
                b.places.add(obj("name", name, "address", s(o, "address"), "lat", d(o, "lat"), "lon", d(o, "lon")));
            }
        }
    }

    void routes() {
        b.on("POST", "/bicycle/service/CW0001", Kind.CW, r -> {
            double lon = need(r, "longitude");
            double lat = need(r, "latitude");
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject st : stations) {
                int dist = (int) distance(lat, lon, d(st, "lat"), d(st, "lon"));
                int secs = walkSeconds(dist);
                near.add(obj("id", s(st, "id"), "name", s(st, "name"), "location", geoPoint(s(st, "address"), d(st, "lat"), d(st, "lon")),
                        "distance", dist, "distanceText", distanceText(dist), "duration", secs, "durationText", durationText(secs),
                        "emptyCount", s(st, "emptyCount"), "pcCount", s(st, "pcCount")));
            }
            Collections.sort(near, (x, y) -> Double.compare(d(x, "distance"), d(y, "distance")));
            Integer size = r.integer("pageSize");
            if (size != null && size > 0 && near.size() > size) {
                near = near.subList(0, size);
            }
            // 000000: a station within walking distance (map mode); 000001: farther away (list mode)
            boolean walkable = !near.isEmpty() && d(near.get(0), "distance") <= 5000;
            return new Coded(walkable ? OK : "000001", "成功", arr(near));
        });
        b.on("POST", "/bicycle/service/CW0012", Kind.CW, r -> {
            User u = r.needUser();
            JsonArray out = new JsonArray();
            for (Card c : cards.values()) {
                if (c.userId == u.id) {
                    out.add(obj("cardNum", c.cardNum, "idCard", c.idCard, "userId", "" + u.id, "bindingTime", c.bindingTime));
                }
            }
            return out;
        });
        b.on("POST", "/bicycle/service/CW0014", Kind.CW, r -> {
            User u = r.needUser();
            Card c = cards.get(r.need("cardNum").toUpperCase(Locale.ROOT));
            if (c == null || !c.idCard.equalsIgnoreCase(r.need("idCard"))) {
                throw fail(BAD, "卡号与身份证号不匹配");
            }
            if (c.userId != 0 && c.userId != u.id) {
                throw fail(CONFLICT, "该卡已被其他用户绑定");
            }
            if (c.userId == 0) {
                c.userId = u.id;
                c.bindingTime = System.currentTimeMillis();
            }
            return null;
        });
        b.on("POST", "/bicycle/service/CW0013", Kind.CW, r -> {
            Card c = myCard(r);
            c.userId = 0;
            c.bindingTime = 0;
            return null;
        });
        b.on("POST", "/bicycle/service/CW0015", Kind.CW, r -> {
            myCard(r).state = "冻结";
            return null;
        });
        b.on("POST", "/bicycle/service/CW0016", Kind.CW, r -> {
            myCard(r).state = "正常";
            return null;
        });
        b.on("POST", "/bicycle/service/CW0017", Kind.CW, r -> {
            Card c = myCard(r);
            return obj("name", c.name, "balance", String.format(Locale.ROOT, "%.2f元", c.balance), "state", c.state,
                    "cardType", c.cardType, "createTime", c.createTime);
        });
        b.on("POST", "/bicycle/service/CW0018", Kind.CW, r -> {
            Card c = myCard(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : records) {
                if (c.cardNum.equals(s(rec, "cardNum"))) rows.add(rec);
            }
            Collections.sort(rows, (x, y) -> s(y, "operateTime").compareTo(s(x, "operateTime")));
            Integer page = r.integer("requestPage");
            return page(rows, page == null ? 1 : page, 10);
        });

        b.on("POST", "/wifi/service/CW0002", Kind.CW, r -> {
            String keyword = r.str("keyword");
            String category = r.str("categoryId");
            final Double lon = r.dbl("longitude");
            final Double lat = r.dbl("latitude");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject w : hotspots) {
                JsonObject cat = w.getAsJsonObject("category");
                if (keyword != null && !(s(w, "name").contains(keyword) || s(w, "address").contains(keyword))) continue;
                if (category != null && !(category.equals(s(cat, "String")) || category.equals(s(cat, "name")))) continue;
                hits.add(w);
            }
            if (lon != null && lat != null) {
                Collections.sort(hits, (x, y) -> Double.compare(distance(lat, lon, d(x, "lat"), d(x, "lon")), distance(lat, lon, d(y, "lat"), d(y, "lon"))));
            }
            JsonArray out = new JsonArray();
            for (JsonObject w : hits) {
                out.add(obj("id", s(w, "id"), "name", s(w, "name"), "ssid", s(w, "ssid"),
                        "location", geoPoint(s(w, "address"), d(w, "lat"), d(w, "lon")), "category", w.get("category")));
            }
            return out;
        });

        b.on("POST", "/welfare/service/CW0004", Kind.CW, this::welfare);
        b.on("POST", "/backup/welfare/service/CW0004", Kind.CW, this::welfare);
        b.on("GET", "/welfare/intro/{page}", Kind.RAW, r -> {
            for (JsonObject shop : shops) {
                if ((s(shop, "id") + ".html").equals(r.p("page"))) {
                    shop.addProperty("readCount", d(shop, "readCount").longValue() + 1);
                    return html(s(shop, "shopName"), "<img src=\"" + esc(s(shop, "coverUrl")) + "\"><p>" + esc(s(shop, "shopSummary"))
                            + "</p><p>" + esc(s(shop, "address")) + "</p>");
                }
            }
            return Res.of(404, "text/plain", new byte[0]);
        });
    }

    private static double need(Req r, String key) {
        Double v = r.dbl(key);
        if (v == null) {
            throw fail(BAD, "缺少参数 " + key);
        }
        return v;
    }

    private Card myCard(Req r) {
        User u = r.needUser();
        Card c = cards.get(r.need("cardNum").toUpperCase(Locale.ROOT));
        if (c == null || c.userId != u.id) {
            throw fail(NOT_FOUND, "未绑定该自行车卡");
        }
        return c;
    }

    /** Shops in the classify range [a, b) and distance ring ("N" = up to N m, "A-B" = beyond A up to B), nearest first. */
    private Object welfare(Req r) {
        double lon = need(r, "longitude");
        double lat = need(r, "latitude");
        int[] classify = range(r.str("classify"), "classify");
        int[] ring = range(r.str("radialRange"), "radialRange");
        if (ring != null && ring.length == 1) {
            ring = new int[]{-1, ring[0]};
        }
        String keyword = r.str("keyword");
        List<JsonObject> hits = new ArrayList<>();
        boolean farther = false;
        for (JsonObject shop : shops) {
            int cls = d(shop, "classify").intValue();
            if (keyword != null && !(s(shop, "shopName").contains(keyword) || s(shop, "shopSummary").contains(keyword))) continue;
            if (classify != null && (cls < classify[0] || cls >= (classify.length == 1 ? classify[0] + 1 : classify[1]))) continue;
            int dist = (int) distance(lat, lon, d(shop, "lat"), d(shop, "lon"));
            if (ring != null && dist > ring[1]) {
                farther = true;
                continue;
            }
            if (ring != null && dist <= ring[0]) continue;
            int secs = walkSeconds(dist);
            hits.add(obj("id", s(shop, "id"), "classify", cls, "publisher", shop.get("publisher"), "publishTime", d(shop, "publishTime").longValue(),
                    "status", 1, "subject", shop.get("subject"), "shopName", s(shop, "shopName"), "shopSummary", s(shop, "shopSummary"),
                    "shopLocation", geoPoint(s(shop, "address"), d(shop, "lat"), d(shop, "lon")),
                    "distanceText", distanceText(dist), "distance", dist, "durationText", durationText(secs), "duration", secs,
                    "coverUrl", s(shop, "coverUrl"), "introductionUrl", b.base + "/welfare/intro/" + s(shop, "id") + ".html",
                    "readCount", d(shop, "readCount").longValue(), "shareCount", d(shop, "shareCount").longValue(),
                    "favourCount", d(shop, "favourCount").longValue(), "commentCount", d(shop, "commentCount").longValue()));
        }
        Collections.sort(hits, (x, y) -> Double.compare(d(x, "distance"), d(y, "distance")));
        return obj("totalPage", farther ? 2 : 1, "resultList", arr(hits));
    }

    private static int[] range(String text, String key) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            String[] p = text.trim().split("-");
            return p.length == 1 ? new int[]{Integer.parseInt(p[0])} : new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])};
        } catch (NumberFormatException e) {
            throw fail(BAD, "参数 " + key + " 格式应为 N 或 A-B");
        }
    }
}
