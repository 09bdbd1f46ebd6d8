/*
 * Registers the car-side HTTP routes with Backend.on and answers each one from the shared Store
 * reached through the Call: nearby cars, remote commands, relays between two members, city data,
 * fuel and wash records, and fault reports. Nearby lists build each row with car(), which marks a
 * car busy when it carries an order id and adds a distance when a starting point is given, and
 * then sort the rows by that distance. A relay links the car's current holder to a reserver and
 * sits in Store.relays until cancelRelay removes it; relayStatus then falls back to the reserver's
 * handed-over order. Refuelling takes two calls: startRefuel records the initial quantity, and
 * endRefuel sets the car's oil and raises the order's oilAtStart by the amount added, which keeps
 * the gap between the two as it was, and gives 50 points for 30 or more. Washing needs a nonempty
 * uploaded video and a car flagged for cleaning, and it gives 100 points.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.on;
import static backend.Store.money;
import static backend.Store.row;

/**
 * Cars and the places around them: nearby cars, car details, remote commands, relays, the city's
 * fence, cities and charge rules, gas stations and refuelling, car washes and their video proof,
 * fault reports.
 */
final class CarApi {
    private CarApi() {
    }

    static void routes() {
        on("GET", "/v1/cars/near", c -> Reply.ok(near(c, false)));
        on("GET", "/v1/cars/nearreserverable", c -> Reply.ok(near(c, true)));
        on("POST", "/v1/cars/command", CarApi::command);
        on("POST", "/v1/cars/reserverinfobymember", CarApi::relayStatus);
        on("POST", "/v1/cars/agreereserver", CarApi::agreeRelay);
        on("POST", "/v1/cars/cancelreserver", CarApi::cancelRelay);
        on("POST", "/v1/relayorders", CarApi::relayArrived);
        on("GET", "/v1/cars/{id}", c -> {
            Store.Car car = c.s.cars.get(c.var("id"));
            if (car == null) return Reply.fail(0, "车辆不存在");
            return Reply.ok(car(c.s, car, Double.NaN, 0));
        });
        on("GET", "/v1/electricfences", CarApi::fences);
        on("GET", "/v1/citys/getall", c -> Reply.ok(c.s.data.getAsJsonArray("cities")));
        on("*", "/v1/chargerules/listall", c -> Reply.ok(c.s.data.getAsJsonArray("chargeRules")));
        on("GET", "/v1/gasstations", c -> Reply.ok(places(c, "gasStations", "gas.png")));
        on("GET", "/v1/carwashs", c -> Reply.ok(places(c, "carWashes", "wash.png")));
        on("POST", "/v1/carrefuels", CarApi::startRefuel);
        on("PUT,POST", "/v1/carrefuels/{id}", CarApi::endRefuel);
        on("POST", "/v1/carcleans", CarApi::clean);
        on("POST", "/v1/faults", CarApi::fault);
    }

    /** The fields the app's car models read (NearCarModel, CarMoreModel). Coordinates are GPS. */
    static Map<String, Object> car(Store s, Store.Car c, double fromLat, double fromLng) {
        boolean free = c.orderId == null;
        Map<String, Object> d = row("id", c.id, "no", c.no, "device_no", c.device_no, "class_id", c.class_id, "car_type", c.car_type,
                "brand_name", c.brand_name, "brand_id", c.class_id, "seat_num", c.seat_num, "color_id", c.class_id,
                "color_name", c.color_name, "color_value", c.color_value, "latitude", String.valueOf(c.lat), "longitude", String.valueOf(c.lng),
                "azimuth", "0", "oil_surplus", money(c.oil), "oil_surplus_percent", money(c.oil), "total_mileage", money(c.mileage),
                "use_state", free ? "2" : "4", "state", "1", "class_image_path", Store.img(c.image), "image_path", Store.img(c.image),
                "is_inside", s.insideFence(c.lat, c.lng) ? "1" : "0", "clean_state", c.needsClean ? 1 : 0, "refuel_state", c.oil < 20 ? 1 : 0,
                "city_id", c.city_id);
        if (!Double.isNaN(fromLat)) d.put("distance", (int) Store.distance(fromLat, fromLng, c.lat, c.lng));
        return d;
    }

    private static List<Object> near(Call c, boolean relayable) {
        double lat = c.num("latitude", Double.NaN), lng = c.num("longitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw Reply.fail(0, "缺少位置参数");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Car car : c.s.cars.values()) {
            if (relayable) {
                Store.Order o = car.orderId == null ? null : c.s.orders.get(car.orderId);
                if (o == null || !o.state.equals("4") || !o.relay || c.s.relayOfCar(car.id) != null) continue;
                Map<String, Object> d = car(c.s, car, lat, lng);
                d.put("member_id", o.memberId);
                d.put("end_latitude", String.valueOf(o.endLat));
                d.put("end_longitude", String.valueOf(o.endLng));
                d.put("distance", (int) Store.distance(lat, lng, o.endLat, o.endLng));
                list.add(d);
            } else if (Store.distance(lat, lng, car.lat, car.lng) <= 20000) {
                list.add(car(c.s, car, lat, lng));
            }
        }
        list.sort(Comparator.comparingInt(m -> (Integer) m.get("distance")));
        return new ArrayList<Object>(list);
    }

    /** Remote commands: 6 opens the doors (and starts a reserved trip), 7 and 1 lock them, 3 sounds the horn. */
    private static Reply command(Call c) {
        Store.Member m = c.me();
        Store.Order o = c.s.orders.get(c.p("order_id", ""));
        if (o == null || !o.memberId.equals(m.id)) return Reply.fail(0, "订单不存在");
        Store.Car car = c.s.cars.get(o.carId);
        if (c.p("device_id") != null && !car.device_no.equals(c.p("device_id"))) return Reply.fail(0, "车辆设备不匹配");
        if (!o.state.equals("1") && !o.state.equals("4")) return Reply.fail(0, "订单已结束，无法控制车辆");
        switch (c.integer("command", -1)) {
            case 6:
                if (o.state.equals("1")) {
                    o.state = "4";
                    o.started = System.currentTimeMillis();
                    o.oilAtStart = car.oil;
                }
                car.lock = 0;
                return Reply.ok(null, "开门成功");
            case 1:
            case 7:
                if (o.state.equals("1")) return Reply.fail(0, "请先开门用车");
                car.lock = 1;
                return Reply.ok(null, "关门成功");
            case 3:
                return Reply.ok(null, "鸣笛成功");
            default:
                return Reply.fail(0, "不支持的指令");
        }
    }

    // ---------------------------------------------------------------- relay

    /** type 1: the relay this member reserved (as the one who takes the car over); type 2: the relay on the car this member drives. */
    private static Reply relayStatus(Call c) {
        Store.Member m = c.me();
        boolean asReserver = c.integer("type", 1) == 1;
        for (Store.Relay r : c.s.relays.values()) {
            if (!(asReserver ? r.reserverId : r.holderId).equals(m.id)) continue;
            Store.Member other = c.s.member(asReserver ? r.holderId : r.reserverId);
            Store.Member holder = c.s.member(r.holderId), reserver = c.s.member(r.reserverId);
            Store.Car car = c.s.cars.get(r.carId);
            return Reply.ok(row("id", r.id, "member_id", other.id, "car_id", r.carId, "order_id", r.orderId,
                    "latitude", String.valueOf(car.lat), "longitude", String.valueOf(car.lng),
                    "end_latitude", r.endLat, "end_longitude", r.endLng,
                    "reserver_start_latitude", r.startLat, "reserver_start_longitude", r.startLng,
                    "inviter_mobile", reserver.mobile, "invitee_mobile", holder.mobile, "isReceiveCar", r.received));
        }
        // The relay ends when the holder returns the car; the reserver then holds its handed-over order.
        Store.Order handed = c.s.activeOrder(m);
        if (asReserver && handed != null && handed.handover && handed.state.equals("1"))
            return Reply.ok(row("car_id", handed.carId, "order_id", handed.id, "isReceiveCar", true));
        return Reply.ok(row("isReceiveCar", false));
    }

    private static Reply agreeRelay(Call c) {
        Store.Member m = c.me();
        Store.Car car = c.s.cars.get(c.need("car_id", "车辆"));
        if (car == null) return Reply.fail(0, "车辆不存在");
        Store.Order o = car.orderId == null ? null : c.s.orders.get(car.orderId);
        if (o == null || !o.memberId.equals(m.id) || !o.state.equals("4")) return Reply.fail(0, "您当前没有使用该车辆");
        Store.Member reserver = c.s.member(c.need("reserver_member_id", "接力用户"));
        if (reserver == null || reserver == m) return Reply.fail(0, "接力用户不存在");
        if (c.s.relayOfCar(car.id) != null) return Reply.fail(30031, "该车辆已有接力预约");
        for (Store.Relay r : c.s.relays.values())
            if (r.reserverId.equals(reserver.id)) return Reply.fail(30031, "对方已有接力预约");
        if (c.s.activeOrder(reserver) != null) return Reply.fail(0, "对方有进行中的订单");
        Store.Relay r = new Store.Relay();
        r.id = c.s.nextId();
        r.carId = car.id;
        r.orderId = o.id;
        r.holderId = m.id;
        r.reserverId = reserver.id;
        r.startLat = c.p("start_latitude", "");
        r.startLng = c.p("start_longitude", "");
        r.endLat = c.p("end_latitude", String.valueOf(o.endLat));
        r.endLng = c.p("end_longitude", String.valueOf(o.endLng));
        c.s.relays.put(r.id, r);
        return Reply.ok(row("id", r.id), "接力成功");
    }

    private static Reply cancelRelay(Call c) {
        Store.Member m = c.me();
        Store.Relay r = c.s.relayOfCar(c.need("car_id", "车辆"));
        if (r == null || !(r.holderId.equals(m.id) || r.reserverId.equals(m.id))) return Reply.fail(0, "没有可取消的接力");
        String reserver = c.p("reserver_member_id");
        if (reserver != null && !reserver.equalsIgnoreCase(r.reserverId)) return Reply.fail(0, "接力用户不匹配");
        c.s.relays.remove(r.id);
        return Reply.ok(null, "接力已取消");
    }

    /** The reserver confirms the car has reached the hand-over point. */
    private static Reply relayArrived(Call c) {
        Store.Member m = c.me();
        for (Store.Relay r : c.s.relays.values())
            if (r.reserverId.equals(m.id)) {
                r.received = true;
                return Reply.ok(row("id", r.id), "已确认车辆到达");
            }
        return Reply.fail(0, "没有进行中的接力");
    }

    // ---------------------------------------------------------------- places, fuel, wash, faults

    private static Reply fences(Call c) {
        List<Object> rows = new ArrayList<>();
        if (c.s.data.getAsJsonObject("city").get("id").getAsString().equals(c.p("city_id")))
            rows.add(row("id", "1", "city_id", c.p("city_id"), "name", "杭州运营区域", "fence", c.s.data.getAsJsonArray("fence")));
        return Reply.ok(row("total", rows.size(), "rows", rows));
    }

    private static List<Object> places(Call c, String key, String image) {
        double lat = c.num("latitude", Double.NaN), lng = c.num("longitude", Double.NaN);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : c.s.data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            double plat = o.get("latitude").getAsDouble(), plng = o.get("longitude").getAsDouble();
            int d = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : (int) Store.distance(lat, lng, plat, plng);
            list.add(row("id", o.get("id").getAsString(), "name", o.get("name").getAsString(), "address", o.get("address").getAsString(),
                    "latitude", String.valueOf(plat), "longitude", String.valueOf(plng), "distance", String.valueOf(d), "image", Store.img(image)));
        }
        list.sort(Comparator.comparingInt(m -> Integer.parseInt((String) m.get("distance"))));
        return new ArrayList<Object>(list);
    }

    private static Store.Order trip(Call c, Store.Member m) {
        Store.Order o = c.s.activeOrder(m);
        if (o == null || !o.state.equals("4")) throw Reply.fail(0, "您当前没有进行中的订单");
        return o;
    }

    private static Reply startRefuel(Call c) {
        Store.Member m = c.me();
        Store.Order o = trip(c, m);
        String station = c.need("gas_station_id", "加油站");
        boolean known = false;
        for (JsonElement e : c.s.data.getAsJsonArray("gasStations")) known |= e.getAsJsonObject().get("id").getAsString().equals(station);
        if (!known) return Reply.fail(0, "加油站不存在");
        String id = c.s.nextId();
        Store.Car car = c.s.cars.get(o.carId);
        c.s.refuels.put(id, row("id", id, "member_id", m.id, "order_id", o.id, "car_id", car.id, "gas_station_id", station,
                "initial_quantity", money(c.num("initial_quantity", car.oil)), "create_time", Store.now()));
        return Reply.ok(id, "已开始加油，加油完成后请确认");
    }

    private static Reply endRefuel(Call c) {
        Store.Member m = c.me();
        Map<String, Object> r = c.s.refuels.get(c.var("id"));
        if (r == null || !m.id.equals(r.get("member_id"))) return Reply.fail(0, "加油记录不存在");
        if (r.containsKey("final_quantity")) return Reply.fail(0, "该加油记录已完成");
        double before = Double.parseDouble((String) r.get("initial_quantity"));
        double after = c.num("final_quantity", Double.NaN);
        if (Double.isNaN(after) || after < before || after > 100) return Reply.fail(0, "加油后油量异常");
        Store.Car car = c.s.cars.get((String) r.get("car_id"));
        car.oil = after;
        Store.Order o = c.s.orders.get((String) r.get("order_id"));
        if (o != null) o.oilAtStart += after - before;
        int reward = after - before >= 30 ? 50 : 0;
        if (reward > 0) c.s.addPoints(m, reward, "加油奖励");
        r.put("final_quantity", money(after));
        r.put("reward_point", String.valueOf(reward));
        return Reply.ok(r, reward > 0 ? "加油完成，获得" + reward + "积分" : "加油完成");
    }

    private static Reply clean(Call c) {
        Store.Member m = c.me();
        Store.Order o = trip(c, m);
        String wash = c.need("car_wash_id", "洗车点");
        boolean known = false;
        for (JsonElement e : c.s.data.getAsJsonArray("carWashes")) known |= e.getAsJsonObject().get("id").getAsString().equals(wash);
        if (!known) return Reply.fail(0, "洗车点不存在");
        Integer size = c.req.files.get("video");
        if (size == null || size == 0) return Reply.fail(0, "请上传洗车视频");
        Store.Car car = c.s.cars.get(o.carId);
        if (!car.needsClean) return Reply.fail(0, "该车辆暂不需要清洗");
        car.needsClean = false;
        c.s.cleans.add(row("member_id", m.id, "order_id", o.id, "car_id", car.id, "car_wash_id", wash, "video_bytes", size, "create_time", Store.now()));
        c.s.addPoints(m, 100, "洗车奖励");
        return Reply.ok(row("reward_point", "100"), "洗车资料提交成功，获得100积分");
    }

    private static Reply fault(Call c) {
        Store.Member m = c.me();
        String content = c.p("content");
        if (content == null) return Reply.fail(0, "请描述车辆故障");
        if (c.p("car_id") != null && !c.s.cars.containsKey(c.p("car_id"))) return Reply.fail(0, "车辆不存在");
        Map<String, Object> f = row("id", c.s.nextId(), "member_id", m.id, "create_time", Store.now());
        for (Map.Entry<String, String> e : c.req.params.entrySet())
            f.put(e.getKey(), e.getValue().length() > 200 ? "(" + e.getValue().length() + " chars)" : e.getValue());
        c.s.faults.add(f);
        return Reply.ok(row("id", f.get("id")), "故障已上报，感谢您的反馈");
    }
}
