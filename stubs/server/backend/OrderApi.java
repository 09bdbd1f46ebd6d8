package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.Backend.on;
import static backend.Store.money;
import static backend.Store.row;

/**
 * Orders: reserve (with the refusals the app handles), details, live trip data, cancel, return
 * check and confirmation, the bill and its payment. The car reports a simulated trip: it covers
 * -Dbackend.speedKmh (default 30) km/h while in use and burns 0.16 % of its tank per km.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void routes() {
        on("POST", "/v1/orders", OrderApi::reserve);
        on("GET", "/v1/orders", OrderApi::list);
        on("*", "/v1/orders/orderpayinfo", OrderApi::payInfo);
        on("POST", "/v1/orders/orderpay", OrderApi::pay);
        on("POST", "/v1/orders/return", c -> check(c, false));
        on("POST", "/v1/orders/returnconfirm", c -> check(c, true));
        on("GET", "/v1/orders/{id}/syncorderinfo", OrderApi::sync);
        on("*", "/v1/orders/{id}/hidden", OrderApi::hide);
        on("GET", "/v1/orders/{id}", c -> Reply.ok(detail(c.s, mine(c, c.var("id")))));
        on("DELETE", "/v1/orders/{id}", OrderApi::cancel);
    }

    static final String[] STATES = {"1", "预约中", "2", "已取消", "4", "进行中", "8", "待支付", "16", "已完成"};

    static String stateText(String state) {
        for (int i = 0; i < STATES.length; i += 2) if (STATES[i].equals(state)) return STATES[i + 1];
        return "";
    }

    static Store.Order mine(Call c, String id) {
        Store.Member m = c.me();
        Store.Order o = id == null ? null : c.s.orders.get(id);
        if (o == null || !o.memberId.equals(m.id)) throw Reply.fail(0, "订单不存在");
        return o;
    }

    /** Cancels reserved orders older than -Dbackend.reserveMinutes (default 15). Runs before each request. */
    static void expire(Store s) {
        long limit = Long.getLong("backend.reserveMinutes", 15L) * 60000L;
        for (Store.Order o : s.orders.values())
            if (o.state.equals("1") && System.currentTimeMillis() - o.created > limit) {
                o.state = "2";
                o.ended = System.currentTimeMillis();
                s.cars.get(o.carId).orderId = null;
            }
    }

    private static Reply reserve(Call c) {
        Store.Member m = c.me();
        UserApi.review(m);
        if (m.audit_state.equals("2")) return Reply.fail(105, "用户审核中");
        if (!m.audit_state.equals("8")) return Reply.fail(100, "请先完成实名认证");
        if (m.locked) return Reply.fail(9, "用户账号被锁定");
        if (m.credit <= 0) return Reply.fail(30051, "信用分为0，不能用车");
        if (m.pendingRefund() != null) return Reply.fail(30010, "保证金退还中，撤销即可用车");
        Store.Order active = c.s.activeOrder(m);
        if (m.penaltyId != null || active != null && active.state.equals("8")) return Reply.fail(30099, "存在未支付的订单");
        if (active != null) return Reply.fail(30021, "您已有进行中的订单");
        for (Store.Relay r : c.s.relays.values()) if (r.reserverId.equals(m.id)) return Reply.fail(30031, "有预约接力用车");
        if (m.credit < 500 && !UserApi.hasDeposit(c.s, m)) return Reply.fail(300, "请先缴纳违章保证金");
        int cancelled = 0;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        for (Store.Order o : c.s.orders.values())
            if (o.memberId.equals(m.id) && o.cancelledByUser && o.ended >= day.getTimeInMillis()) cancelled++;
        if (cancelled >= 5) return Reply.fail(30088, "手动取消的订单当天超过系统限定");
        Store.Car car = c.s.cars.get(c.need("car_id", "车辆"));
        if (car == null) return Reply.fail(0, "车辆不存在");
        if (car.orderId != null) return Reply.fail(30021, "该车辆已被预约，请选择其他车辆");
        double lat = c.num("start_latitude", 0), lng = c.num("start_longitude", 0);
        if (lat != 0 && Store.distance(lat, lng, car.lat, car.lng) > Double.parseDouble(c.s.config("reservation_car_interval")) + 1000)
            return Reply.fail(30021, "超出预定范围");
        Store.Order o = new Store.Order();
        o.id = c.s.nextId();
        o.no = "D" + Store.stamp() + o.id;
        o.memberId = m.id;
        o.carId = car.id;
        o.cityId = c.p("city_id", car.city_id);
        o.created = System.currentTimeMillis();
        o.startLat = c.num("start_latitude", 0);
        o.startLng = c.num("start_longitude", 0);
        o.endLat = c.num("end_latitude", 0);
        o.endLng = c.num("end_longitude", 0);
        o.relay = c.flag("is_relay");
        o.startAddress = AMapApi.address(c.s, car.lat, car.lng);
        o.endAddress = o.endLat == 0 ? "" : AMapApi.address(c.s, o.endLat, o.endLng);
        c.s.orders.put(o.id, o);
        car.orderId = o.id;
        return Reply.ok(o.id, "预约成功");
    }

    private static Reply list(Call c) {
        Store.Member m = c.me();
        List<Object> mineList = new ArrayList<>();
        List<Store.Order> all = new ArrayList<>(c.s.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Order o = all.get(i);
            if (o.memberId.equals(m.id) && !o.hidden) mineList.add(detail(c.s, o));
        }
        return Reply.ok(page(c, mineList));
    }

    /** A page of rows: {"total", "page", "rows"}; page from 1, size from "rows" (default 10). */
    static Map<String, Object> page(Call c, List<?> all) {
        int page = Math.max(1, c.integer("page", 1));
        int size = Math.max(1, c.integer("rows", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return row("total", all.size(), "page", page, "rows", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** The order as the app's order models read it (OrderMoreModel, Order, OrderListModel rows). */
    static Map<String, Object> detail(Store s, Store.Order o) {
        Store.Car car = s.cars.get(o.carId);
        Map<String, Object> b = bill(s, o);
        Map<String, Object> d = row("id", o.id, "no", o.no, "state", o.state, "state_text", stateText(o.state),
                "car_id", car.id, "car_no", car.no, "device_no", car.device_no, "car_brand", car.brand_name, "car_seat_num", car.seat_num,
                "class_image_path", Store.img(car.image), "car_image_path", Store.img(car.image),
                "create_time", Store.time(o.created), "start_time", o.started == 0 ? "" : Store.time(o.started),
                "end_time", o.ended == 0 ? "" : Store.time(o.ended), "pay_time", o.paidAt == 0 ? "" : Store.time(o.paidAt),
                "start_latitude", String.valueOf(o.startLat), "start_longitude", String.valueOf(o.startLng),
                "end_latitude", String.valueOf(o.endLat), "end_longitude", String.valueOf(o.endLng),
                "start_address", o.startAddress, "end_address", o.endAddress, "is_relay", o.relay ? "1" : "0",
                "voucher_amount", money(o.couponAmount), "balance_amount", money(o.balanceAmount), "pay_amount", money(o.payAmount),
                "pay_type_text", o.payType);
        d.putAll(b);
        d.put("mileage_amount", b.get("sum_mileage_amount"));
        d.put("time_amount", b.get("sum_time_amount"));
        d.put("discount_amount", money(o.couponAmount + Double.parseDouble((String) b.get("enclosure_discount_amount"))));
        return d;
    }

    /**
     * The trip's figures: frozen at return, live while in use. Time and distance inside the charge
     * rule's day window (begin_time..end_time) use the inside prices, the rest the outside ones.
     */
    static Map<String, Object> bill(Store s, Store.Order o) {
        if (o.bill != null) return o.bill;
        Store.Car car = s.cars.get(o.carId);
        JsonObject rule = s.chargeRule(o.cityId, car.class_id);
        long end = o.ended != 0 ? o.ended : System.currentTimeMillis();
        int minutes = o.started == 0 ? 0 : (int) Math.max(1, (end - o.started + 59999) / 60000);
        double kmPerMin = Double.parseDouble(System.getProperty("backend.speedKmh", "30")) / 60.0;
        int in = 0;
        int begin = minutesOf(rule.get("begin_time").getAsString()), stop = minutesOf(rule.get("end_time").getAsString());
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(o.started);
        for (int i = 0; i < minutes; i++, t.add(Calendar.MINUTE, 1)) {
            int mm = t.get(Calendar.HOUR_OF_DAY) * 60 + t.get(Calendar.MINUTE);
            if (mm >= begin && mm < stop) in++;
        }
        int out = minutes - in;
        double inKm = in * kmPerMin, outKm = out * kmPerMin;
        double start = minutes == 0 ? 0 : rule.get("initial_price").getAsDouble();
        double inTime = in * rule.get("time_inside_price").getAsDouble(), outTime = out * rule.get("time_outside_price").getAsDouble();
        double inMile = inKm * rule.get("mileage_inside_price").getAsDouble(), outMile = outKm * rule.get("mileage_outside_price").getAsDouble();
        double amount = Double.parseDouble(money(start)) + Double.parseDouble(money(inTime + outTime)) + Double.parseDouble(money(inMile + outMile));
        return row("start_amount", money(start), "inside_drive_time", String.valueOf(in), "outside_drive_time", String.valueOf(out),
                "inside_time_amount", money(inTime), "outside_time_amount", money(outTime), "sum_drive_time", String.valueOf(minutes),
                "sum_drive_time_text", minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟",
                "sum_time_amount", money(inTime + outTime), "inside_mileage", money(inKm), "inside_mileage_amount", money(inMile),
                "outside_mileage", money(outKm), "outside_mileage_amount", money(outMile), "sum_mileage", money(inKm + outKm),
                "sum_mileage_amount", money(inMile + outMile), "enclosure_discount_amount", "0.00", "amount", money(amount),
                "payable_amount", money(amount));
    }

    private static int minutesOf(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static Reply sync(Call c) {
        Store.Order o = mine(c, c.var("id"));
        if (!o.state.equals("4")) return Reply.fail(0, "订单不在进行中");
        Store.Car car = c.s.cars.get(o.carId);
        Map<String, Object> b = bill(c.s, o);
        car.oil = Math.max(0, o.oilAtStart - Double.parseDouble((String) b.get("sum_mileage")) * 0.16);
        Map<String, Object> order = row("id", o.id, "state", o.state, "sum_mileage", b.get("sum_mileage"), "sum_drive_time", b.get("sum_drive_time"),
                "sum_drive_time_text", b.get("sum_drive_time_text"), "amount", b.get("amount"),
                "end_latitude", String.valueOf(o.endLat), "end_longitude", String.valueOf(o.endLng),
                "car_refuel_state", car.oil < 20 ? "1" : "0", "car_clean_state", car.needsClean ? "1" : "0");
        Map<String, Object> status = row("car_latitude", String.valueOf(car.lat), "car_longitude", String.valueOf(car.lng),
                "obdremaininggas", money(car.oil), "lock", car.lock, "acc", car.acc);
        return Reply.ok(row("order", order, "status", status, "parking", new ArrayList<Object>()));
    }

    private static Reply hide(Call c) {
        Store.Order o = mine(c, c.var("id"));
        if (!o.state.equals("2") && !o.state.equals("16")) return Reply.fail(0, "未完成的订单不能删除");
        o.hidden = true;
        return list(c);
    }

    private static Reply cancel(Call c) {
        Store.Order o = mine(c, c.var("id"));
        Store.Member m = c.s.member(o.memberId);
        if (!o.state.equals("1")) return Reply.fail(0, o.state.equals("4") ? "订单已开始用车，不能取消" : "订单不能取消");
        o.state = "2";
        o.ended = System.currentTimeMillis();
        o.cancelledByUser = true;
        c.s.cars.get(o.carId).orderId = null;
        if (o.handover && m.penaltyId == null) {
            m.penaltyId = o.id;
            m.penaltyAmount = c.s.config("relay_penalty");
        }
        return Reply.ok(row("id", o.id, "relay_order_id", m.penaltyId, "relay_amount", m.penaltyAmount), "取消订单成功");
    }

    /**
     * Orders/Return reports the car's sensors and whether it can be returned (engine off, inside
     * the fence); Orders/ReturnConfirm then locks the car and ends the trip.
     */
    private static Reply check(Call c, boolean confirm) {
        Store.Order o = mine(c, c.need("id", "订单"));
        if (!o.state.equals("4")) return Reply.fail(0, "订单已失效", row("order_id", o.id, "lock", 0, "door", 0));
        Store.Car car = c.s.cars.get(o.carId);
        Map<String, Object> sensors = row("acc", car.acc, "safety_belt", 0, "light_near", 0, "light_far", 0, "safe_hand_brake", 0,
                "switch _gear", 0, "door_lf", 0, "door_rf", 0, "door_lb", 0, "door_rb", 0);
        Map<String, Object> d = row("order_id", o.id, "lock", car.lock, "door", 0, "data", sensors);
        if (car.acc != 0) return Reply.fail(0, "请先熄火", d);
        if (!c.s.insideFence(car.lat, car.lng)) return Reply.fail(0, "请在运营区域内还车", d);
        if (!confirm) return Reply.ok(d, "车辆状态正常，可以还车");
        car.lock = 1;
        d.put("lock", 1);
        Store.Member m = c.s.member(o.memberId);
        o.ended = System.currentTimeMillis();
        o.bill = null;
        o.bill = bill(c.s, o);
        car.oil = Math.max(0, o.oilAtStart - Double.parseDouble((String) o.bill.get("sum_mileage")) * 0.16);
        car.mileage += Double.parseDouble((String) o.bill.get("sum_mileage"));
        car.orderId = null;
        o.state = "8";
        o.endAddress = AMapApi.address(c.s, car.lat, car.lng);
        m.lastTripEnd = o.ended;
        Store.Relay r = c.s.relayOfCar(car.id);
        if (r != null) {
            c.s.relays.remove(r.id);
            if (r.received) {
                Store.Order next = new Store.Order();
                next.id = c.s.nextId();
                next.no = "D" + Store.stamp() + next.id;
                next.memberId = r.reserverId;
                next.carId = car.id;
                next.cityId = o.cityId;
                next.created = System.currentTimeMillis();
                next.handover = true;
                next.startAddress = "接力取车：" + o.endAddress;
                c.s.orders.put(next.id, next);
                car.orderId = next.id;
                c.s.addPoints(m, 50, "接力还车奖励");
            }
        }
        return Reply.ok(d, "还车成功");
    }

    // ---------------------------------------------------------------- payment

    private static Reply payInfo(Call c) {
        Store.Order o = mine(c, c.need("id", "订单"));
        Store.Member m = c.s.member(o.memberId);
        Store.Car car = c.s.cars.get(o.carId);
        Map<String, Object> d = new java.util.LinkedHashMap<>(bill(c.s, o));
        d.put("id", o.id);
        d.put("state", o.state);
        d.put("car_no", car.no);
        d.put("device_no", car.device_no);
        d.put("image_path", Store.img(car.image));
        d.put("seat_num", car.seat_num);
        d.put("car_name", car.brand_name);
        d.put("deposit", money(m.deposit));
        d.put("balance", money(m.balance));
        d.put("total_point", String.valueOf(m.points));
        d.put("coupon_num", String.valueOf(MoneyApi.usableCoupons(m).size()));
        d.put("discount_amount", "0.00");
        return Reply.ok(d);
    }

    private static Reply pay(Call c) {
        Store.Order o = mine(c, c.need("id", "订单"));
        Store.Member m = c.s.member(o.memberId);
        if (o.state.equals("16")) return Reply.fail(0, "订单已支付");
        if (!o.state.equals("8")) return Reply.fail(0, "订单尚未结束");
        double total = Double.parseDouble((String) bill(c.s, o).get("amount"));
        double off = 0;
        String couponId = c.p("coupon_id");
        if (couponId != null) {
            Map<String, Object> coupon = null;
            for (Map<String, Object> k : MoneyApi.usableCoupons(m)) if (couponId.equals(k.get("id"))) coupon = k;
            if (coupon == null) return Reply.fail(0, "优惠券不可用");
            off = MoneyApi.couponValue(coupon, total);
        }
        double due = Math.max(0, Double.parseDouble(money(total - off)));
        boolean useBalance = c.flag("is_balance_pay");
        if (useBalance) {
            if (m.payPassword == null) return Reply.fail(0, "请先设置支付密码");
            if (!m.payPassword.equals(c.p("balance_password"))) return Reply.fail(300110, "支付密码错误");
        }
        o.couponId = couponId;
        o.couponAmount = Math.min(off, total);
        if (due == 0 || useBalance && m.balance >= due) {
            MoneyApi.finishOrder(c.s, o, due, useBalance ? "余额" : "优惠券");
            return Reply.ok(row("id", o.id, "amount", money(due), "balance", money(m.balance), "android", ""), "支付成功");
        }
        double external = useBalance ? Double.parseDouble(money(due - Math.max(0, m.balance))) : due;
        Store.PayOrder p = MoneyApi.payOrder(c.s, m, "order", o.id, external, c.p("pay_type", "1"));
        return Reply.ok(row("id", o.id, "amount", money(external), "balance", money(m.balance), "out_trade_no", p.no,
                "android", MoneyApi.payload(p, "订单" + o.no)), "请完成支付");
    }
}
