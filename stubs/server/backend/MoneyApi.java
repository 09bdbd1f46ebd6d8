/*
 * Registers the wallet, deposit, coupon, points, penalty and fine routes, each acting on the
 * logged-in member from Call.me() and the shared Store. Card payments go through payOrder, which
 * accepts pay_type 1 or 2 and stores a PayOrder under a new number; payReply then returns that
 * number with the payload for the payment SDK. Balance payments move money at once:
 * penaltyByBalance checks the payment password and the balance before it adds a flow and clears
 * the penalty, and finishOrder and finish close a trip order as state "16", mark its coupon used
 * and add one point per whole unit paid. Changing an existing payment password needs the SMS step
 * first: verifycode stores a random six-digit code, verify consumes it and sets pwdSmsVerified,
 * and setPassword clears that flag again. Coupon states are updated on every read: coupons() turns
 * past-due usable ones to state "4", and usableCoupons() also filters them by the current HH:mm
 * window.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.on;
import static backend.Store.money;
import static backend.Store.row;

/**
 * Money: wallet, payment password, balance records and recharge, violation deposit, coupons,
 * points, relay penalty, fines and accident fees. Every payment through Alipay or WeChat becomes
 * a pay order whose "android" payload goes to the app's payment stand-in (which answers unpaid),
 * so such a pay order stays unpaid.
 */
final class MoneyApi {
    private MoneyApi() {
    }

    static void routes() {
        on("GET", "/v1/membercapitals/detail", c -> Reply.ok(wallet(c.s, c.me())));
        on("*", "/v1/membercapitals/passwordexists", c -> Reply.ok(c.me().payPassword == null ? "0" : "1"));
        on("POST", "/v1/membercapitals/changepassword", MoneyApi::setPassword);
        on("*", "/v1/membercapitals/verifycode", c -> {
            Store.Member m = c.me();
            String code = String.format(Locale.ROOT, "%06d", (int) (Math.random() * 1000000));
            c.s.sms.put(m.mobile, code);
            System.out.println("backend stand-in: SMS code for " + m.mobile + " is " + code);
            return Reply.ok(null, "验证码已发送至" + m.mobile.substring(0, 3) + "****" + m.mobile.substring(7));
        });
        on("POST", "/v1/membercapitals/verify", c -> {
            Store.Member m = c.me();
            String code = c.p("verify_code");
            if (code == null || !code.equals(c.s.sms.get(m.mobile))) return Reply.fail(0, "验证码错误");
            c.s.sms.remove(m.mobile);
            m.pwdSmsVerified = "1";
            return Reply.ok("1", "验证成功");
        });
        on("GET", "/v1/capitalflows", c -> Reply.ok(OrderApi.page(c, c.me().flows)));
        on("GET", "/v1/capitalflows/{id}", c -> Reply.ok(find(c.me().flows, c.var("id"), "记录不存在")));
        on("GET", "/v1/balances/presentamount", c -> Reply.ok(c.s.data.getAsJsonArray("presentAmounts")));
        on("POST", "/v1/balances/generaterechargeorder", MoneyApi::recharge);
        on("GET", "/v1/deposits", c -> Reply.ok(OrderApi.page(c, c.me().depositRows)));
        on("POST", "/v1/deposits/generatepaydepositorder", MoneyApi::depositOrder);
        on("POST", "/v1/deposits/applywithdraw", MoneyApi::withdraw);
        on("POST", "/v1/deposits/revoke", MoneyApi::revoke);
        on("GET", "/v1/coupons", c -> Reply.ok(OrderApi.page(c, coupons(c.me()))));
        on("GET", "/v1/coupons/usecoupon", c -> Reply.ok(OrderApi.page(c, usableCoupons(c.me()))));
        on("POST", "/v1/coupons/indextake", MoneyApi::takeCoupons);
        on("GET", "/v1/memberpoints", c -> {
            Store.Member m = c.me();
            Map<String, Object> d = OrderApi.page(c, m.pointRows);
            d.put("total_point", String.valueOf(m.points));
            return Reply.ok(d);
        });
        on("POST", "/v1/capitalorders/generatepayorder", MoneyApi::penaltyOrder);
        on("POST", "/v1/capitalorders/relayorderbybalance", MoneyApi::penaltyByBalance);
        on("*", "/v1/trafficviolations/listall", c -> Reply.ok(OrderApi.page(c, fines(c, "violation"))));
        on("*", "/v1/trafficviolations/infoall", c -> Reply.ok(fine(c, c.need("id", "违章记录"), "violation")));
        on("POST", "/v1/trafficviolations/{id}/generatepayorder", c -> fineOrder(c, "violation"));
        on("GET", "/v1/accidents", c -> Reply.ok(OrderApi.page(c, fines(c, "accident"))));
        on("GET", "/v1/accidents/{id}", c -> Reply.ok(fine(c, c.var("id"), "accident")));
        on("POST", "/v1/accidents/{id}/generatepayorder", c -> fineOrder(c, "accident"));
        on("*", "/v1/advertisements/getinfobysign", c -> {
            String sign = c.p("sign", "0");
            String[] titles = {"1", "充值成功", "4", "支付成功，分享领红包", "8", "违章保证金说明"};
            for (int i = 0; i < titles.length; i += 2)
                if (titles[i].equals(sign)) return Reply.ok(row("sign", sign, "title", titles[i + 1], "image", Store.img("sign" + sign + ".png"), "url", ""));
            return Reply.fail(0, "没有该位置的广告");
        });
    }

    static Map<String, Object> wallet(Store s, Store.Member m) {
        double lack = Math.max(0, Double.parseDouble(s.config("deposit")) - m.deposit);
        return row("member_id", m.id, "amount", money(m.balance), "deposit", money(m.deposit), "lack_deposit", String.valueOf((int) Math.ceil(lack)),
                "total_point", String.valueOf(m.points), "coupon_num", String.valueOf(usableCoupons(m).size()), "draw_quantity", "0",
                "is_withdraw_deposit", m.pendingRefund() != null ? "1" : "0", "credit_point", String.valueOf(m.credit));
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id, String missing) {
        for (Map<String, Object> r : rows) if (String.valueOf(r.get("id")).equals(id)) return r;
        throw Reply.fail(0, missing);
    }

    private static Reply setPassword(Call c) {
        Store.Member m = c.me();
        String pw = c.p("password", "");
        if (!pw.matches("\\d{6}")) return Reply.fail(0, "支付密码为6位数字");
        if (m.payPassword != null && m.pwdSmsVerified == null) return Reply.fail(0, "请先验证手机号");
        m.payPassword = pw;
        m.pwdSmsVerified = null;
        return Reply.ok("1", "设置成功");
    }

    // ---------------------------------------------------------------- pay orders

    static Store.PayOrder payOrder(Store s, Store.Member m, String kind, String ref, double amount, String payType) {
        if (!payType.equals("1") && !payType.equals("2")) throw Reply.fail(0, "不支持的支付方式");
        Store.PayOrder p = new Store.PayOrder();
        p.no = "P" + Store.stamp() + s.nextId();
        p.memberId = m.id;
        p.kind = kind;
        p.ref = ref;
        p.amount = amount;
        p.payType = payType;
        s.payOrders.put(p.no, p);
        return p;
    }

    /** What the app hands to the payment SDK: pay_type 2 an Alipay order string, otherwise WeChat's PayReq fields as JSON text. */
    static String payload(Store.PayOrder p, String subject) {
        if (p.payType.equals("2"))
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + Backend.GSON.toJson(row("out_trade_no", p.no, "total_amount", money(p.amount), "subject", subject))
                    + "&sign_type=RSA2&timestamp=" + Store.now() + "&sign=" + UserApi.md5(p.no);
        return Backend.GSON.toJson(row("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + p.no,
                "package", "Sign=WXPay", "noncestr", UserApi.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", UserApi.md5(p.no).toUpperCase(Locale.ROOT), "out_trade_no", p.no, "total_fee", money(p.amount)));
    }

    private static Reply payReply(Store.PayOrder p, String subject) {
        return Reply.ok(row("out_trade_no", p.no, "amount", money(p.amount), "android", payload(p, subject)), "请完成支付");
    }

    /** Settles an order paid in full by balance (or by a coupon covering it). */
    static void finishOrder(Store s, Store.Order o, double due, String via) {
        Store.Member m = s.member(o.memberId);
        if (via.equals("余额") && due > 0) {
            s.addFlow(m, "0", "订单支付", due, "余额", o.no);
            o.balanceAmount = due;
        }
        finish(s, o, m, due, via);
    }

    static void finish(Store s, Store.Order o, Store.Member m, double due, String via) {
        o.state = "16";
        o.paidAt = System.currentTimeMillis();
        o.payAmount = due;
        o.payType = via;
        for (Map<String, Object> k : m.coupons) if (k.get("id").equals(o.couponId)) k.put("state", "2");
        if ((int) due > 0) s.addPoints(m, (int) due, "用车消费");
    }

    private static Reply recharge(Call c) {
        Store.Member m = c.me();
        double amount = c.num("amount", 0);
        if (amount <= 0) return Reply.fail(0, "请选择充值金额");
        double present = 0;
        for (JsonElement e : c.s.data.getAsJsonArray("presentAmounts")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("type").getAsString().equals("2") && Math.abs(t.get("recharge_amount").getAsDouble() - amount) < 0.005)
                present = t.get("present_amount").getAsDouble();
        }
        return payReply(payOrder(c.s, m, "recharge", String.valueOf(present), amount, c.p("pay_type", "1")), "余额充值");
    }

    // ---------------------------------------------------------------- deposit

    private static Reply depositOrder(Call c) {
        Store.Member m = c.me();
        double lack = Double.parseDouble(c.s.config("deposit")) - m.deposit;
        if (lack <= 0) return Reply.fail(0, "您已缴纳违章保证金");
        return payReply(payOrder(c.s, m, "deposit", null, lack, c.p("pay_type", "1")), "违章保证金");
    }

    private static Reply withdraw(Call c) {
        Store.Member m = c.me();
        if (m.deposit <= 0) return Reply.fail(0, "您未缴纳违章保证金");
        if (m.pendingRefund() != null) return Reply.fail(30108, "违章保证金退还中");
        Store.Order o = c.s.activeOrder(m);
        if (m.penaltyId != null || o != null && o.state.equals("8")) return Reply.fail(30099, "您有未支付的订单");
        if (o != null) return Reply.fail(0, "您有进行中的订单，还车后再申请");
        if (UserApi.untreatedFine(m)) return Reply.fail(30052, "您有未处理的违章或肇事");
        m.depositRows.add(0, row("id", c.s.nextId(), "type", "2", "text", "退还违章保证金", "amount", money(m.deposit),
                "pay_type_text", "原路退还", "create_time", Store.now(), "pay_time", null, "is_delete", "0", "state", "1"));
        boolean recent = m.lastTripEnd > System.currentTimeMillis() - 25L * 86400000L;
        return recent ? Reply.fail(30111, "退还申请已受理，系统将检查近25天的违章记录") : Reply.ok(null, "退还申请已受理");
    }

    private static Reply revoke(Call c) {
        Map<String, Object> r = c.me().pendingRefund();
        if (r == null) return Reply.fail(0, "没有可撤销的退还申请");
        r.put("is_delete", "1");
        r.put("state", "3");
        return Reply.ok(null, "已为您撤销退还违章保证金");
    }

    // ---------------------------------------------------------------- coupons

    /** The member's coupons, with past-due ones marked expired (state "4"); "1" usable, "2" used. */
    static List<Map<String, Object>> coupons(Store.Member m) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        for (Map<String, Object> k : m.coupons)
            if ("1".equals(k.get("state")) && today.compareTo((String) k.get("end_date")) > 0) k.put("state", "4");
        return m.coupons;
    }

    /** Coupons usable now: state "1" and inside their daily time window. */
    static List<Map<String, Object>> usableCoupons(Store.Member m) {
        Calendar now = Calendar.getInstance();
        String hm = String.format(Locale.ROOT, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> k : coupons(m))
            if ("1".equals(k.get("state")) && hm.compareTo((String) k.get("begin_time")) >= 0 && hm.compareTo((String) k.get("end_time")) <= 0)
                list.add(k);
        return list;
    }

    /** Voucher (discount_type "1"): its amount; discount coupon: total x (10 - discount) / 10, capped by amount_upper_limit unless 0. */
    static double couponValue(Map<String, Object> k, double total) {
        if ("1".equals(k.get("discount_type"))) return Math.min(total, Double.parseDouble((String) k.get("amount")));
        double off = Double.parseDouble(money(total * (10 - Double.parseDouble((String) k.get("discount"))) * 0.1));
        double cap = Double.parseDouble((String) k.get("amount_upper_limit"));
        return cap > 0 ? Math.min(off, cap) : off;
    }

    private static Reply takeCoupons(Call c) {
        Store.Member m = c.me();
        if (c.p("mobile") != null && !m.mobile.equals(c.p("mobile"))) return Reply.fail(0, "手机号与账号不符");
        if (m.newcomerCouponTaken) return Reply.fail(4, "优惠券已领取");
        m.newcomerCouponTaken = true;
        for (String kind : new String[]{"register", "morning", "evening"}) c.s.giveCoupon(m, kind);
        return Reply.ok(null, "领取成功");
    }

    // ---------------------------------------------------------------- relay penalty, fines

    private static Store.Member penaltyOwner(Call c) {
        Store.Member m = c.me();
        if (m.penaltyId == null || !m.penaltyId.equals(c.p("id"))) throw Reply.fail(0, "没有该接力违约金订单");
        return m;
    }

    private static Reply penaltyOrder(Call c) {
        Store.Member m = penaltyOwner(c);
        return payReply(payOrder(c.s, m, "relay", m.penaltyId, Double.parseDouble(m.penaltyAmount), c.p("pay_type", "1")), "接力违约金");
    }

    private static Reply penaltyByBalance(Call c) {
        Store.Member m = penaltyOwner(c);
        if (m.payPassword == null) return Reply.fail(0, "请先设置支付密码");
        if (!m.payPassword.equals(c.p("balance_pass_word"))) return Reply.fail(300110, "支付密码错误");
        double amount = Double.parseDouble(m.penaltyAmount);
        if (m.balance < amount) return Reply.fail(0, "余额不足");
        c.s.addFlow(m, "0", "接力违约金", amount, "余额", null);
        m.penaltyId = null;
        m.penaltyAmount = null;
        return Reply.ok(null, "支付成功");
    }

    /** Violations (is_valid 1 untreated, 2 treated) or accident fees of the member. */
    private static List<Map<String, Object>> fines(Call c, String kind) {
        String valid = c.p("is_valid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : c.me().violations)
            if (kind.equals(v.get("kind")) && (valid == null || valid.equals(v.get("is_valid")))) list.add(v);
        return list;
    }

    private static Map<String, Object> fine(Call c, String id, String kind) {
        Map<String, Object> v = find(c.me().violations, id, "记录不存在");
        if (!kind.equals(v.get("kind"))) throw Reply.fail(0, "记录不存在");
        return v;
    }

    private static Reply fineOrder(Call c, String kind) {
        Map<String, Object> v = fine(c, c.var("id"), kind);
        if (!"1".equals(v.get("is_valid"))) return Reply.fail(0, "该记录已处理");
        return payReply(payOrder(c.s, c.me(), kind, (String) v.get("id"), Double.parseDouble((String) v.get("amount")), c.p("pay_type", "1")),
                kind.equals("accident") ? "肇事费用" : "违章代缴");
    }
}
