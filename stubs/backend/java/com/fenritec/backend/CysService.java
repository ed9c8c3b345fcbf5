package com.fenritec.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.fenritec.backend.Backend.*;

/**
 * Stand-in for the backend's Chung Ying Street appointment host (cys_*): ticket calendar and
 * counts, credential dictionary, eligibility check, linkmen, and orders with per-tourist cancel.
 * Part of the backend stand-in, see Backend.
 */
final class CysService {

    static final int PASSED = 103;
    static final int CANCELLED = 401;

    private static final class Period {
        String date;
        String stubPrefix;
        String period;
        int group;
        int nativesz;
        int unnativesz;
        long travelTime;
    }

    private static final class Linkman {
        long id;
        String name;
        String phone;
        String credNo;
        String credType;
        int credTypeDictId;
        int isSzNative;
        int status = 101;
        long createTime;
        int isReservationPerson;
        long accompanyTouristId;
        transient long userId;
    }

    static final class Child {
        long id;
        String name;
        String credNo;
        String credType;
        int credTypeDictId;
        int sex;
        int isSzNative;
        int status;
        String stub;
        long orderId;
        long accompanyTouristId;
        long createTime;
    }

    static final class Tourist {
        long id;
        String stub;
        long orderId;
        long accompanyTouristId;
        long createTime;
        int status;
        String credNo;
        int credTypeDictId;
        String credType;
        String name;
        String phone;
        int isSzNative;
        int isReservationPerson;
        List<Child> accompanyChildren = new ArrayList<>();
        int hasAccompanyChildrens;
    }

    static final class Order {
        long id;
        long submitterId;
        String submitterName;
        long travelTime;
        long createTime;
        String stubPrefix;
        int status;
        int expImpStatus;
        int channel;
        List<Tourist> tourists = new ArrayList<>();
    }

    private final Backend b;
    private final Map<String, Period> periods = new LinkedHashMap<>();
    private final List<String> dates = new ArrayList<>();
    private final JsonArray credTypes;
    private final Map<Long, Linkman> linkmen = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();

    CysService(Backend b, JsonObject seed) {
        this.b = b;
        JsonObject cys = seed.getAsJsonObject("cys");
        credTypes = cys.getAsJsonArray("credTypes");
        int days = d(cys, "days").intValue();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        for (int i = 0; i < days; i++) {
            String date = fmt.format(cal.getTime());
            dates.add(date);
            for (String key : new String[]{"A", "P"}) {
                JsonObject o = cys.getAsJsonObject("periods").getAsJsonObject(key);
                Period p = new Period();
                p.date = date;
                p.stubPrefix = date + key;
                p.period = key.equals("A") ? "am" : "pm";
                p.group = d(o, "group").intValue();
                p.nativesz = d(o, "nativesz").intValue();
                p.unnativesz = d(o, "unnativesz").intValue();
                Calendar t = (Calendar) cal.clone();
                t.set(Calendar.HOUR_OF_DAY, key.equals("A") ? 9 : 14);
                t.set(Calendar.MINUTE, 0);
                t.set(Calendar.SECOND, 0);
                t.set(Calendar.MILLISECOND, 0);
                p.travelTime = t.getTimeInMillis();
                periods.put(p.stubPrefix, p);
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // periods without tickets: day counted from today, period A or P
        for (JsonElement e : cys.getAsJsonArray("soldOut")) {
            Period p = periods.get(dates.get(d(e.getAsJsonObject(), "day").intValue()) + s(e.getAsJsonObject(), "period"));
            p.nativesz = 0;
            p.unnativesz = 0;
        }
    }

    void routes() {
        b.on("GET", "/cys_ticket/nativesz", Kind.REST, r -> {
            JsonArray out = new JsonArray();
            for (String date : dates) {
                Period a = periods.get(date + "A");
                Period p = periods.get(date + "P");
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(a.travelTime);
                int dow = c.get(Calendar.DAY_OF_WEEK);
                out.add(obj("date", date, "type", dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? "weekend" : "weekday",
                        "periodTickes", obj("A", periodJson(a), "P", periodJson(p))));
            }
            return out;
        });
        b.on("GET", "/cys_ticket/{date}/{period}", Kind.REST, r -> {
            Period p = period(r.p("date"), r.p("period"));
            if (p == null) {
                throw fail(NOT_FOUND, "该日期暂无票务信息");
            }
            return obj("group", p.group, "nativesz", p.nativesz, "unnativesz", p.unnativesz);
        });
        b.on("GET", "/cys_server/dict/credType", Kind.REST, r -> credTypes);
        b.on("POST", "/cys_server/toAppoint", Kind.REST, this::checkEligible);

        b.on("GET", "/cys_client/linkman", Kind.REST, r -> {
            User u = r.needUser();
            List<Linkman> mine = new ArrayList<>();
            for (Linkman l : linkmen.values()) {
                if (l.userId == u.id) mine.add(l);
            }
            return page(mine, intQuery(r, "currentPage", 1), intQuery(r, "pageSize", 20));
        });
        b.on("POST", "/cys_client/linkman", Kind.REST, r -> {
            User u = r.needUser();
            Linkman l = new Linkman();
            l.id = b.nextId();
            l.userId = u.id;
            l.createTime = System.currentTimeMillis();
            fill(l, r, u);
            linkmen.put(l.id, l);
            return obj("id", l.id);
        });
        b.on("PUT", "/cys_client/linkman", Kind.REST, r -> {
            User u = r.needUser();
            fill(linkman(u, r.need("id")), r, u);
            return null;
        });
        b.on("DELETE", "/cys_client/linkman/{id}", Kind.REST, r -> {
            User u = r.needUser();
            linkmen.remove(linkman(u, r.p("id")).id);
            return null;
        });

        b.on("POST", "/cys_order/individual", Kind.REST, this::submit);
        b.on("GET", "/cys_order/individual", Kind.REST, r -> {
            User u = r.needUser();
            List<JsonObject> rows = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.submitterId == u.id) {
                    rows.add(obj("id", o.id, "status", o.status, "createTime", o.createTime, "travelTime", o.travelTime,
                            "channel", o.channel, "submitterName", o.submitterName));
                }
            }
            Collections.reverse(rows);
            return page(rows, intQuery(r, "requestPage", 1), intQuery(r, "pageSize", 10));
        });
        b.on("GET", "/cys_order/individual/{orderId}", Kind.REST, r -> order(r.needUser(), r.p("orderId")));
        b.on("DELETE", "/cys_order/individual/{orderId}", Kind.REST, r -> {
            Order o = order(r.needUser(), r.p("orderId"));
            cancellable(o);
            for (Tourist t : o.tourists) {
                cancel(o, t);
            }
            o.status = CANCELLED;
            b.push(o.submitterId, "中英街预约已取消", "订单 " + o.id + " 已取消。");
            return null;
        });
        b.on("DELETE", "/cys_order/individual/{orderId}/{touristId}", Kind.REST, r -> {
            Order o = order(r.needUser(), r.p("orderId"));
            cancellable(o);
            Tourist target = null;
            for (Tourist t : o.tourists) {
                if (String.valueOf(t.id).equals(r.p("touristId"))) target = t;
            }
            if (target == null) {
                throw fail(NOT_FOUND, "游客不存在");
            }
            if (target.status == CANCELLED) {
                throw fail(BAD, "该游客的预约已取消");
            }
            cancel(o, target);
            boolean anyLeft = false;
            for (Tourist t : o.tourists) {
                anyLeft |= t.status != CANCELLED;
            }
            if (!anyLeft) {
                o.status = CANCELLED;
            }
            return null;
        });
    }

    private static int intQuery(Req r, String key, int def) {
        try {
            return r.q(key) == null ? def : Integer.parseInt(r.q(key));
        } catch (NumberFormatException e) {
            throw fail(BAD, "参数 " + key + " 应为数字");
        }
    }

    private static JsonObject periodJson(Period p) {
        return obj("stubPrefix", p.stubPrefix, "period", p.period, "amount", p.nativesz + p.unnativesz);
    }

    private Period period(String date, String period) {
        String key = "am".equals(period) || "A".equals(period) ? "A" : "pm".equals(period) || "P".equals(period) ? "P" : null;
        return key == null ? null : periods.get(date + key);
    }

    private boolean active(Order o) {
        return o.status == PASSED && o.travelTime + 12 * 3600000L > System.currentTimeMillis();
    }

    /** Pre-check before the form: 100015 with an appointment in progress, 100014 with no tickets left. */
    private Object checkEligible(Req r) {
        User u = r.needUser();
        for (Order o : orders.values()) {
            if (o.submitterId == u.id && active(o)) {
                throw fail("100015", "100015");
            }
        }
        Period p = period(r.str("date"), r.str("time"));
        if (p != null) {
            int left = "1".equals(r.str("entry")) ? p.nativesz : p.unnativesz;
            if (left < 1) {
                throw fail("100014", "100014");
            }
        }
        return null;
    }

    private Linkman linkman(User u, String id) {
        Linkman l = null;
        try {
            l = linkmen.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (l == null || l.userId != u.id) {
            throw fail(NOT_FOUND, "联系人不存在");
        }
        return l;
    }

    private void fill(Linkman l, Req r, User u) {
        String credNo = r.need("credNo");
        for (Linkman other : linkmen.values()) {
            if (other.userId == u.id && other.id != l.id && credNo.equalsIgnoreCase(other.credNo)) {
                throw fail(CONFLICT, "该证件号码已添加");
            }
        }
        l.name = r.need("name");
        l.credNo = credNo;
        l.phone = r.str("phone");
        l.credType = r.str("credType") == null ? "身份证" : r.str("credType");
        Integer dict = r.integer("credTypeDictId");
        l.credTypeDictId = dict == null ? 1 : dict;
        Integer nativeSz = r.integer("isSzNative");
        l.isSzNative = nativeSz == null ? 0 : nativeSz;
    }

    private Order order(User u, String id) {
        Order o = null;
        try {
            o = orders.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || o.submitterId != u.id) {
            throw fail(NOT_FOUND, "预约记录不存在");
        }
        return o;
    }

    private void cancellable(Order o) {
        if (o.status != PASSED) {
            throw fail(BAD, "该预约不可取消");
        }
        if (o.travelTime + 12 * 3600000L < System.currentTimeMillis()) {
            throw fail(BAD, "预约时间已过，不能取消");
        }
    }

    /** Cancels one tourist and the children with them, giving their tickets back. */
    private void cancel(Order o, Tourist t) {
        Period p = periods.get(o.stubPrefix);
        if (t.status != CANCELLED) {
            giveBack(p, t.isSzNative);
            t.status = CANCELLED;
        }
        for (Child c : t.accompanyChildren) {
            if (c.status != CANCELLED) {
                giveBack(p, c.isSzNative);
                c.status = CANCELLED;
            }
        }
    }

    private static void giveBack(Period p, int isSzNative) {
        if (p == null) return;
        if (isSzNative == 1) p.nativesz++;
        else p.unnativesz++;
    }

    private Object submit(Req r) {
        User u = r.needUser();
        String stubPrefix = r.str("stubPrefix");
        Period p = stubPrefix == null ? null : periods.get(stubPrefix);
        if (p == null) {
            throw fail(BAD, "请选择预约时段");
        }
        JsonElement list = r.json().get("tourists");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw fail(BAD, "请添加预约游客");
        }
        Order o = new Order();
        o.id = b.nextId();
        o.submitterId = u.id;
        o.submitterName = nickOf(u);
        o.stubPrefix = p.stubPrefix;
        o.travelTime = p.travelTime;
        o.createTime = System.currentTimeMillis();
        o.status = PASSED;
        Integer channel = r.integer("channel");
        o.channel = channel == null ? 0 : channel;
        int natives = 0;
        int others = 0;
        int n = 0;
        List<String> creds = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject j = e.getAsJsonObject();
            Tourist t = new Tourist();
            t.id = b.nextId();
            t.orderId = o.id;
            t.createTime = o.createTime;
            t.status = PASSED;
            t.name = need(j, "name");
            t.credNo = need(j, "credNo");
            t.phone = s(j, "phone");
            t.credType = s(j, "credType");
            t.credTypeDictId = num(j, "credTypeDictId", 1);
            t.isSzNative = num(j, "isSzNative", 0);
            t.isReservationPerson = num(j, "isReservationPerson", 0);
            t.stub = p.stubPrefix + String.format("%04d", ++n);
            creds.add(t.credNo.toUpperCase(Locale.ROOT));
            if (t.isSzNative == 1) natives++; else others++;
            if (t.isReservationPerson == 1) o.submitterName = t.name;
            for (JsonObject cj : objects(j, "accompanyChildren")) {
                Child c = new Child();
                c.id = b.nextId();
                c.orderId = o.id;
                c.accompanyTouristId = t.id;
                c.createTime = o.createTime;
                c.status = PASSED;
                c.name = need(cj, "name");
                c.credNo = need(cj, "credNo");
                c.credType = s(cj, "credType");
                c.credTypeDictId = num(cj, "credTypeDictId", 1);
                c.sex = num(cj, "sex", 0);
                c.isSzNative = num(cj, "isSzNative", 0);
                c.stub = p.stubPrefix + String.format("%04d", ++n);
                creds.add(c.credNo.toUpperCase(Locale.ROOT));
                if (c.isSzNative == 1) natives++; else others++;
                t.accompanyChildren.add(c);
            }
            if (t.accompanyChildren.size() > 2) {
                throw fail(BAD, "每位游客最多携带2名儿童");
            }
            t.hasAccompanyChildrens = t.accompanyChildren.isEmpty() ? 0 : 1;
            o.tourists.add(t);
        }
        if (natives > p.nativesz || others > p.unnativesz) {
            throw fail("100014", "所选时段余票不足");
        }
        for (Order other : orders.values()) {
            if (other.stubPrefix.substring(0, 8).equals(p.date)) {
                for (Tourist t : other.tourists) {
                    if (t.status != CANCELLED && creds.contains(t.credNo.toUpperCase(Locale.ROOT))) {
                        throw fail("100015", t.name + " 当天已有预约");
                    }
                }
            }
        }
        p.nativesz -= natives;
        p.unnativesz -= others;
        orders.put(o.id, o);
        b.push(u.id, "中英街预约成功", p.date.substring(4, 6) + "月" + p.date.substring(6) + "日" + (p.period.equals("am") ? "上午" : "下午")
                + "，共" + (natives + others) + "人。");
        return null;
    }

    private static String need(JsonObject o, String key) {
        String v = s(o, key);
        if (v == null || v.trim().isEmpty()) {
            throw fail(BAD, "缺少游客信息 " + key);
        }
        return v.trim();
    }

    private static int num(JsonObject o, String key, int def) {
        Double v = d(o, key);
        return v == null ? def : v.intValue();
    }
}
