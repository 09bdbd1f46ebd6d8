package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's memory: the seed data (data.json) and everything requests create — members,
 * SMS codes, orders, relays, money records. All access happens under Backend.LOCK.
 */
public final class Store {

    private static Store current;

    final JsonObject data;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> sms = new LinkedHashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Relay> relays = new LinkedHashMap<>();
    final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> refuels = new LinkedHashMap<>();
    final List<Map<String, Object>> cleans = new ArrayList<>();
    final List<Map<String, Object>> faults = new ArrayList<>();
    final List<Map<String, Object>> pushes = new ArrayList<>();
    final Map<String, byte[]> avatars = new LinkedHashMap<>();
    private int seq = 1000;

    static Store get() {
        if (current == null) reset();
        return current;
    }

    static void reset() {
        current = new Store(load());
    }

    private Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("cars")) {
            Car c = new Car(e.getAsJsonObject(), data.getAsJsonObject("carClasses"));
            cars.put(c.id, c);
        }
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = memberByPhone(o.get("mobile").getAsString(), true);
            m.nick_name = str(o, "nick_name", m.nick_name);
            m.audit_state = str(o, "audit_state", m.audit_state);
            m.real_name = str(o, "real_name", null);
            m.credit = o.has("credit_point") ? o.get("credit_point").getAsInt() : m.credit;
            m.is_zhima = str(o, "is_zhima", m.is_zhima);
            m.payPassword = str(o, "pay_password", null);
            m.points = o.has("points") ? o.get("points").getAsInt() : 0;
            if (o.has("balance")) addFlow(m, "1", "余额充值", o.get("balance").getAsDouble(), "支付宝", null);
            if (o.has("deposit")) {
                m.deposit = o.get("deposit").getAsDouble();
                m.depositRows.add(row("id", nextId(), "type", "1", "text", "缴纳违章保证金", "amount", money(m.deposit),
                        "pay_type_text", "支付宝", "create_time", now(), "pay_time", now(), "is_delete", "0", "state", "2"));
            }
            if (m.real_name != null) {
                m.id_card_no = "33010619900101123X";
                m.driver_card_start_date = "2015-06-01";
                m.driver_card_end_date = "2027-06-01";
            }
        }
    }

    private static JsonObject load() {
        try {
            String prop = System.getProperty("backend.data");
            if (prop != null) return parse(new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8));
            InputStream in = Store.class.getResourceAsStream("data.json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            File f = new File(Backend.projectRoot(), "stubs/server/backend/data.json");
            return parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: cannot read data.json: " + e, e);
        }
    }

    private static JsonObject parse(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    // ---------------------------------------------------------------- records

    /** A member (user account); tests may read and set these fields through Backend.member(phone). */
    public static final class Member {
        public final String id;
        public final String mobile;
        public String token;
        public final Set<String> oldTokens = new HashSet<>();
        public String nick_name, avatar, email, gender = "1", age, birth_date, occupation_type, occupation_text;
        /** "1" not verified, "2" under review, "4" refused, "8" verified. */
        public String audit_state = "1";
        public String audit_remark;
        public long auditDueAt;
        public String real_name, id_card_no, id_card_valid_start_date, id_card_valid_end_date;
        public String driver_card_type_text = "C1", driver_card_start_date, driver_card_end_date;
        /** "0" none, "1" failed, "2" passed. */
        public String is_zhima = "0";
        public int credit = 400;
        public double balance, deposit;
        public int points;
        public String payPassword;
        public String xinge;
        public boolean newcomerCouponTaken, locked;
        public String pwdSmsVerified;
        public long lastTripEnd;
        public final List<Map<String, Object>> coupons = new ArrayList<>();
        public final List<Map<String, Object>> flows = new ArrayList<>();
        public final List<Map<String, Object>> depositRows = new ArrayList<>();
        public final List<Map<String, Object>> pointRows = new ArrayList<>();
        public final List<Map<String, Object>> creditRows = new ArrayList<>();
        public final List<Map<String, Object>> feedbacks = new ArrayList<>();
        public final List<Map<String, Object>> violations = new ArrayList<>();
        /** A relay penalty this member owes: id and amount, or null. */
        public String penaltyId, penaltyAmount;

        Member(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        /** A pending deposit refund row, or null. */
        Map<String, Object> pendingRefund() {
            for (Map<String, Object> r : depositRows)
                if ("2".equals(r.get("type")) && "0".equals(r.get("is_delete")) && r.get("pay_time") == null) return r;
            return null;
        }
    }

    /** A car: seed values plus its live state (position, fuel, doors, current order). */
    static final class Car {
        final String id, no, device_no, class_id, car_type, brand_name, seat_num, color_name, color_value, image, city_id;
        double lat, lng, oil, mileage;
        int lock = 1, acc;
        String orderId;
        boolean needsClean;

        Car(JsonObject o, JsonObject classes) {
            id = o.get("id").getAsString();
            no = o.get("no").getAsString();
            device_no = o.get("device_no").getAsString();
            class_id = o.get("class_id").getAsString();
            JsonObject k = classes.getAsJsonObject(class_id);
            car_type = k.get("car_type").getAsString();
            brand_name = k.get("brand_name").getAsString();
            seat_num = k.get("seat_num").getAsString();
            image = k.get("image").getAsString();
            color_name = o.get("color_name").getAsString();
            color_value = o.get("color_value").getAsString();
            city_id = "39";
            lat = o.get("latitude").getAsDouble();
            lng = o.get("longitude").getAsDouble();
            oil = o.get("oil").getAsDouble();
            mileage = o.get("total_mileage").getAsDouble();
            needsClean = o.get("days_since_wash").getAsInt() > 7;
        }
    }

    /** An order: "1" reserved, "2" cancelled, "4" in use, "8" returned and unpaid, "16" paid. */
    static final class Order {
        String id, no, memberId, carId, cityId, state = "1";
        long created, started, ended, paidAt;
        double startLat, startLng, endLat, endLng, oilAtStart;
        /** relay: the driver takes relay requests (a destination was set); handover: the order came from a relay. */
        boolean relay, handover, hidden, shared, cancelledByUser;
        String startAddress = "", endAddress = "";
        Map<String, Object> bill;
        String payType = "", couponId;
        double couponAmount, balanceAmount, payAmount;
    }

    /** A relay: the car user (holder of orderId) agreed to hand the car to the reserver at the end point. */
    static final class Relay {
        String id, carId, orderId, holderId, reserverId;
        String startLat, startLng, endLat, endLng;
        boolean received;
    }

    /** A payment order waiting for the payment provider (Alipay / WeChat), which the stand-ins never complete. */
    static final class PayOrder {
        String no, memberId, kind, ref, payType;
        double amount;
        boolean paid;
    }

    // ---------------------------------------------------------------- helpers

    String nextId() {
        return String.valueOf(++seq);
    }

    Member memberByPhone(String phone, boolean make) {
        for (Member m : members.values()) if (m.mobile.equals(phone)) return m;
        if (!make) return null;
        Member m = new Member(String.valueOf(10000 + members.size() + 1), phone);
        m.nick_name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        members.put(m.id, m);
        return m;
    }

    Member member(String id) {
        return id == null ? null : members.get(id.toUpperCase(Locale.ROOT));
    }

    String config(String name) {
        JsonElement e = data.getAsJsonObject("configs").get(name);
        return e == null ? null : e.getAsString();
    }

    JsonObject chargeRule(String cityId, String classId) {
        for (JsonElement e : data.getAsJsonArray("chargeRules")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("city_id").getAsString().equals(cityId) && o.get("car_class_id").getAsString().equals(classId)) return o;
        }
        return null;
    }

    /** The member's order in state 1, 4 or 8, or null. */
    Order activeOrder(Member m) {
        for (Order o : orders.values())
            if (o.memberId.equals(m.id) && (o.state.equals("1") || o.state.equals("4") || o.state.equals("8"))) return o;
        return null;
    }

    Relay relayOfCar(String carId) {
        for (Relay r : relays.values()) if (r.carId.equals(carId)) return r;
        return null;
    }

    void addFlow(Member m, String isIncome, String typeText, double amount, String payTypeText, String orderNo) {
        if (isIncome.equals("1")) m.balance += amount;
        else m.balance -= amount;
        m.flows.add(0, row("id", nextId(), "is_income", isIncome, "is_income_text", isIncome.equals("1") ? "收入" : "支出",
                "type_text", typeText, "amount", money(amount), "pay_type_text", payTypeText,
                "order_no", orderNo == null ? "F" + stamp() + seq : orderNo, "create_time", now()));
    }

    void addPoints(Member m, int points, String typeText) {
        m.points += points;
        m.pointRows.add(0, row("id", nextId(), "type_text", typeText, "point", (points > 0 ? "+" : "") + points, "create_time", now()));
    }

    void addCredit(Member m, int points, String remark) {
        m.credit += points;
        m.creditRows.add(0, row("id", nextId(), "remark", remark, "credit_point", (points > 0 ? "+" : "") + points, "create_time", now()));
    }

    Map<String, Object> giveCoupon(Member m, String kind) {
        JsonObject t = data.getAsJsonObject("coupons").getAsJsonObject(kind);
        Map<String, Object> c = row("id", nextId(), "name", t.get("name").getAsString(), "discount_type", t.get("discount_type").getAsString(),
                "amount", t.get("amount").getAsString(), "discount", t.get("discount").getAsString(),
                "amount_upper_limit", t.get("amount_upper_limit").getAsString(), "begin_time", t.get("begin_time").getAsString(),
                "end_time", t.get("end_time").getAsString(), "state", "1",
                "end_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + t.get("days").getAsLong() * 86400000L)));
        m.coupons.add(0, c);
        return c;
    }

    void addViolation(Member m, String type) {
        boolean accident = "accident".equals(type);
        JsonArray ts = data.getAsJsonArray(accident ? "accidentTemplates" : "violationTemplates");
        JsonObject t = ts.get(accident ? 0 : ("2".equals(type) ? 1 : 0)).getAsJsonObject();
        String carNo = cars.values().iterator().next().no;
        for (Order o : orders.values()) if (o.memberId.equals(m.id)) carNo = cars.get(o.carId).no;
        Map<String, Object> v = row("id", nextId(), "kind", accident ? "accident" : "violation", "type", accident ? "4" : type,
                "car_no", carNo, "violate_time", time(System.currentTimeMillis() - 86400000L), "city_name", data.getAsJsonObject("city").get("name").getAsString(),
                "state", "1", "state_text", "未处理", "is_valid", "1", "image_path", img("violation.png"), "image_path_2", "", "image_path_3", "");
        for (Map.Entry<String, JsonElement> e : t.entrySet()) v.put(e.getKey(), e.getValue().getAsString());
        if (!accident) {
            double total = Double.parseDouble((String) v.get("fine_amount")) + Double.parseDouble((String) v.get("service_amount"))
                    + Double.parseDouble((String) v.get("points_amount"));
            v.put("amount", money(total));
        }
        m.violations.add(0, v);
    }

    static String img(String name) {
        return "http://api.carrental.example/img/" + name;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v + 1e-9);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(t));
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    /** Distance in metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Whether a point lies inside the city's fence polygon ([lng, lat] pairs). */
    boolean insideFence(double lat, double lng) {
        JsonArray f = data.getAsJsonArray("fence");
        boolean in = false;
        for (int i = 0, j = f.size() - 1; i < f.size(); j = i++) {
            double xi = f.get(i).getAsJsonArray().get(0).getAsDouble(), yi = f.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = f.get(j).getAsJsonArray().get(0).getAsDouble(), yj = f.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }
}
