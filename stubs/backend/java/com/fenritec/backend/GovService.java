package com.fenritec.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.fenritec.backend.Backend.*;

/**
 * Stand-in for the backend's government-office module: department and catalogue lists, affair
 * guides, process-rate lookup, agencies, and the online-hall accounts bound to app users. Part of
 * the backend stand-in, see Backend.
 */
final class GovService {

    private static final class Account {
        String account;
        String password;
        String name;
        String cardType;
        String cardNo;
        String address;
        String phone;
        String openId;
        String session;
    }

    private final Backend b;
    private final List<JsonObject> departments;
    private final JsonObject catalogs;
    private final Map<String, JsonObject> affairs = new LinkedHashMap<>();
    private final Map<String, JsonObject> rates = new HashMap<>();
    private final List<JsonObject> agencies;
    private final JsonObject cookie;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, String> bindings = new HashMap<>();

    GovService(Backend b, JsonObject seed) {
        this.b = b;
        JsonObject gov = seed.getAsJsonObject("gov");
        departments = objects(gov, "departments");
        catalogs = gov.getAsJsonObject("catalogs");
        for (JsonObject a : objects(gov, "affairs")) {
            affairs.put(s(a, "code"), a);
        }
        for (JsonObject r : objects(gov, "processRates")) {
            rates.put(s(r, "sblsh"), r);
        }
        agencies = objects(gov, "agencies");
        cookie = gov.getAsJsonObject("onlineCookie");
        for (JsonObject o : objects(gov, "accounts")) {
            Account a = GSON.fromJson(o, Account.class);
            a.openId = "OID" + b.nextId();
            accounts.put(a.account, a);
        }
    }

    void routes() {
        b.on("POST", "/govoffice/service/CW2101", Kind.CW, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : departments) {
                out.add(obj("org_code", s(d, "org_code"), "name", s(d, "name"), "short_name", s(d, "short_name"),
                        "division_code", s(d, "division_code"), "admin_sys_code", s(d, "admin_sys_code"),
                        "type", s(d, "type"), "sort_order", s(d, "sort_order")));
            }
            return out;
        });
        b.on("POST", "/govoffice/service/CW2102", Kind.CW, r -> {
            String type = r.need("catalogType");
            String code = r.need("code");
            if (!type.equals("department") && !type.equals("enterprice") && !type.equals("personal")) {
                throw fail(BAD, "未知的目录类型 " + type);
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : affairs.values()) {
                boolean hit = type.equals("department") ? code.equals(s(a, "dept_id")) : contains(a.getAsJsonArray("catalogs"), code);
                if (hit) {
                    JsonObject dept = department(s(a, "dept_id"));
                    out.add(obj("code", s(a, "code"), "name", s(a, "name"), "dept_id", s(a, "dept_id"), "dept_name_short", s(dept, "short_name")));
                }
            }
            return out;
        });
        b.on("POST", "/govoffice/service/CW2103", Kind.CW, r -> {
            JsonObject a = affair(r.need("code"));
            JsonObject out = copy(a);
            out.remove("catalogs");
            out.remove("dept_id");
            if (!out.has("more")) out.addProperty("more", "");
            JsonObject d = department(s(a, "dept_id"));
            out.add("admin_org", obj("name", s(d, "name"), "name_short", s(d, "short_name"), "org_code", s(d, "org_code"),
                    "address", s(d, "address"), "consulting_phone", s(d, "consulting_phone"), "phone", s(d, "consulting_phone"),
                    "division_code", s(d, "division_code"), "sort_order", s(d, "sort_order"), "type_eid", s(d, "type")));
            return out;
        });
        b.on("POST", "/govoffice/service/CW2104", Kind.CW, r -> {
            JsonObject rate = rates.get(r.need("code"));
            return rate == null ? null : copy(rate); // 000000 without result: no such serial number
        });
        b.on("POST", "/govoffice/service/CW2105", Kind.CW, r -> {
            JsonObject out = new JsonObject();
            for (int i = 1; i <= 6; i++) {
                JsonElement list = catalogs.get("case" + i);
                out.add("case" + i, obj("data", list == null ? new JsonArray() : list));
            }
            return out;
        });
        b.on("POST", "/govoffice/service/CW2106", Kind.CW, r -> obj("agencys", arr(agencies)));
        b.on("POST", "/govoffice/service/CW2002", Kind.CW, this::onlineBid);
        b.on("POST", "/govoffice/service/CW2003", Kind.CW, r -> {
            User u = r.needUser();
            Account a = accounts.get(r.need("account"));
            if (a == null || !a.password.equals(r.need("password"))) {
                return new Coded("999000", "账号或密码错误", null);
            }
            return bind(u, a);
        });
        b.on("POST", "/govoffice/service/CW2004", Kind.CW, r -> {
            User u = r.needUser();
            String account = r.need("account");
            if (accounts.containsKey(account)) {
                return new Coded("999000", "账号已存在", null);
            }
            Account a = new Account();
            a.account = account;
            a.password = r.need("password");
            a.name = r.str("name");
            a.cardType = r.str("cardType");
            a.cardNo = r.str("cardNo");
            a.address = r.str("address");
            a.phone = r.str("phone");
            a.openId = "OID" + b.nextId();
            accounts.put(account, a);
            return bind(u, a);
        });
        b.on("GET", "/govoffice/online/{page}", Kind.RAW, r -> {
            JsonObject a = affairs.get(r.p("page").replace(".html", ""));
            String session = cookie(r.header("Cookie"), s(cookie, "cookieName"));
            Account who = null;
            for (Account acc : accounts.values()) {
                if (acc.session != null && acc.session.equals(session)) who = acc;
            }
            String title = a == null ? "网上办事大厅" : s(a, "name") + " - 网上办理";
            return html(title, who == null ? "<p>请先登录网上办事大厅。</p>"
                    : "<p>您好，" + esc(who.name == null ? who.account : who.name) + "，已登录网上办事大厅。</p><p>办理事项："
                    + esc(a == null ? r.p("page") : s(a, "name")) + "</p>");
        });
    }

    private static boolean contains(JsonArray list, String value) {
        if (list != null) {
            for (JsonElement e : list) {
                if (e.getAsString().equals(value)) return true;
            }
        }
        return false;
    }

    private JsonObject department(String code) {
        for (JsonObject d : departments) {
            if (s(d, "org_code").equals(code)) return d;
        }
        return new JsonObject();
    }

    private JsonObject affair(String code) {
        JsonObject a = affairs.get(code);
        if (a == null) {
            throw fail(NOT_FOUND, "事项不存在: " + code);
        }
        return a;
    }

    private Object bind(User u, Account a) {
        for (Map.Entry<Long, String> e : bindings.entrySet()) {
            if (e.getValue().equals(a.account) && e.getKey() != u.id) {
                return new Coded("999999", "该账号已绑定其他用户", null);
            }
        }
        bindings.put(u.id, a.account);
        a.session = b.newToken();
        return obj("openId", a.openId);
    }

    /** The bound account's session for the online hall: 000999 when unbound, 999000 when the account is gone. */
    private Object onlineBid(Req r) {
        User u = r.needUser();
        String bound = bindings.get(u.id);
        if (bound == null) {
            return new Coded("000999", "未绑定网上办事大厅账号", null);
        }
        Account a = accounts.get(bound);
        if (a == null) {
            bindings.remove(u.id);
            return new Coded("999000", "网上办事大厅账号已失效，请重新绑定", null);
        }
        JsonObject affair = affair(r.need("code"));
        if (!"1".equals(s(affair, "suit_online"))) {
            throw fail(BAD, "该事项不支持网上办理");
        }
        if (a.session == null) {
            a.session = b.newToken();
        }
        return obj("address", b.base + "/govoffice/online/" + s(affair, "code") + ".html", "cookieName", s(cookie, "cookieName"),
                "cookieValue", a.session, "cookieDomain", s(cookie, "cookieDomain"), "cookiePath", s(cookie, "cookiePath"), "more", "");
    }
}
