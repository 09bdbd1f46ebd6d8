/*
 * Settles a waiting pay order in the shared store and applies what it paid for, chosen by the
 * order's kind: balance flows for a recharge, deposit and reward rows for a deposit, billing for a
 * ride order, clearing a relay penalty, or marking violations handled. The public entry holds
 * Backend.LOCK, so it runs one at a time with any other code that locks it. The private overload
 * expects that lock to be held already. A second call with the same number returns false and
 * changes nothing.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Store.money;
import static backend.Store.row;

/**
 * Test helper: what a payment provider's notice would tell the server. The backend stand-in has no
 * such route (its Alipay/WeChat payments stay unpaid); a test that needs a settled payment calls this.
 */
public final class PayNotice {
    private PayNotice() {
    }

    /** Marks the pay order paid and applies it (recharge, deposit, order, relay penalty, fine). */
    public static boolean settle(String outTradeNo) {
        synchronized (Backend.LOCK) {
            return settle(Store.get(), outTradeNo);
        }
    }

    private static boolean settle(Store s, String no) {
        Store.PayOrder p = s.payOrders.get(no);
        // An unknown number or an order that is already paid returns false before any state
        // changes, so repeated notices settle only once.
        if (p == null || p.paid) return false;
        p.paid = true;
        Store.Member m = s.member(p.memberId);
        // Any payType other than "2" is labelled 微信.
        String via = p.payType.equals("2") ? "支付宝" : "微信";
        switch (p.kind) {
            case "recharge":
                s.addFlow(m, "1", "余额充值", p.amount, via, p.no);
                // For a recharge, ref holds the bonus amount as text; zero or less adds no second
                // flow.
                double present = Double.parseDouble(p.ref);
                if (present > 0) s.addFlow(m, "1", "充值赠送", present, "系统", p.no);
                break;
            case "deposit":
                m.deposit += p.amount;
                m.depositRows.add(0, row("id", s.nextId(), "type", "1", "text", "缴纳违章保证金", "amount", money(p.amount),
                        "pay_type_text", via, "create_time", Store.now(), "pay_time", Store.now(), "is_delete", "0", "state", "2"));
                // Each configured present whose type is "1" adds its own reward flow, so two such
                // entries give two rewards.
                for (JsonElement e : s.data.getAsJsonArray("presentAmounts")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("type").getAsString().equals("1"))
                        s.addFlow(m, "1", "保证金奖励", t.get("recharge_amount").getAsDouble(), "系统", p.no);
                }
                break;
            case "order":
                Store.Order o = s.orders.get(p.ref);
                // Only an order in state "8" is billed; any other order is just left marked paid.
                if (!o.state.equals("8")) break;
                // The bill amount comes back as text. For example, a 12.00 bill with a 2.00 coupon
                // and 7.00 paid gives due 10.00, and the missing 3.00 is booked as a balance flow.
                // The 0.005 margin keeps rounding leftovers from creating a flow.
                double due = Double.parseDouble((String) OrderApi.bill(s, o).get("amount")) - o.couponAmount;
                if (due - p.amount > 0.005) s.addFlow(m, "0", "订单支付", due - p.amount, "余额", o.no);
                o.balanceAmount = Math.max(0, due - p.amount);
                MoneyApi.finish(s, o, m, due, via);
                break;
            case "relay":
                // A payment for a penalty other than the member's current one leaves that penalty
                // in place.
                if (!p.ref.equals(m.penaltyId)) break;
                m.penaltyId = null;
                m.penaltyAmount = null;
                break;
            default:
                // Here ref is a violation id, and every entry with that id is marked handled.
                for (Map<String, Object> v : m.violations) if (v.get("id").equals(p.ref)) paidFine(v);
        }
        return true;
    }

    private static void paidFine(Map<String, Object> v) {
        v.put("is_valid", "2");
        v.put("state", "2");
        v.put("state_text", "已处理");
    }
}
