/*
 * Registers content routes that read the Store's loaded JSON data and its config values: settings
 * by name, notices by type, base-data lists, the logged-in member's feedback and credit records,
 * and HTML pages. Article pages come from the PAGES table, read as pairs of name and title, and
 * the activity, deposit and relay pages are filled from notices or config values; an unknown name
 * gives an empty page with status 404. Each /img/ URL returns a 64 by 64 PNG of a single colour
 * taken from the name's hash, which png() builds from raw rows, deflate compression and the
 * CRC-checked chunks written by chunk().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static backend.Backend.on;
import static backend.Store.row;

/**
 * Content: system settings, notices, the web pages the app opens (articles, rules, partner
 * recruitment, share pages), images, base data lists, feedback and the credit-score record.
 */
final class InfoApi {
    private InfoApi() {
    }

    private static final String[] PAGES = {
            "userprotocol", "会员注册协议", "recommend", "推荐有奖", "activity", "系统消息", "invitation", "邀请好友",
            "useregister", "注册须知", "mycustomer", "客服中心", "relaycar", "接力用车规则", "cancelrule", "取消规则",
            "recruitment", "车主招募", "luckdrawrule", "大转盘活动规则", "couponrule", "优惠券使用规则", "pointrule", "积分规则",
            "depositrule", "违章保证金规则", "creditpointrule", "信用分规则", "rechargeprotocol", "充值协议", "newmember", "新人专享"};

    static void routes() {
        on("*", "/v1/systemconfigs/infobyname", c -> {
            String name = c.need("name", "配置名");
            String v = c.s.config(name);
            return v == null ? Reply.fail(0, "配置不存在: " + name) : Reply.ok(row("name", name, "value", v));
        });
        on("POST", "/v1/articles/listbytype", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : c.s.data.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("type").getAsString().equals(c.p("type", "")))
                    list.add(row("id", n.get("id").getAsString(), "type", n.get("type").getAsString(), "title", n.get("title").getAsString(),
                            "image", Store.img(n.get("image").getAsString()), "summary", n.get("summary").getAsString(),
                            "url", "http://api.carrental.example/v1/Articles/Activity?id=" + n.get("id").getAsString()));
            }
            return Reply.ok(list);
        });
        on("GET", "/v1/articles/{name}", InfoApi::article);
        on("GET", "/v1/personalpartners/introduce", c -> Reply.html("车主招募", "<p>成为示例出行车主合伙人，车辆交由平台运营，按月获得收益。</p>"));
        on("GET", "/v1/prizes/prize", c -> Reply.html("抽奖", "<p>每完成一笔订单可获得一次抽奖机会。</p>"));
        on("GET", "/v1/users/registerview", c -> Reply.html("新人专享", "<p>好友通过此页面注册并完成认证，双方各得优惠券。</p>"));
        on("GET", "/v1/chargerules/chargerule", InfoApi::chargeRulePage);
        on("GET", "/img/{name}", c -> Reply.raw("image/png", png(c.var("name"))));
        on("GET", "/v1/basedatas", c -> {
            JsonArray list = c.s.data.getAsJsonObject("baseDatas").getAsJsonArray(c.need("type_key", "类型"));
            if (list == null) return Reply.fail(0, "类型不存在");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : list)
                out.add(row("id", e.getAsJsonArray().get(0).getAsString(), "value", e.getAsJsonArray().get(0).getAsString(),
                        "description", e.getAsJsonArray().get(1).getAsString(), "type_key", c.p("type_key")));
            return Reply.ok(out);
        });
        on("GET", "/v1/feedbacks", c -> Reply.ok(OrderApi.page(c, c.me().feedbacks)));
        on("POST", "/v1/feedbacks", c -> {
            Store.Member m = c.me();
            String type = c.need("feedback_type", "反馈类型"), content = c.p("content");
            String text = baseDataText(c.s, "feedback_type", type);
            if (text == null) return Reply.fail(0, "反馈类型不存在");
            if (content == null) return Reply.fail(0, "请填写反馈内容");
            m.feedbacks.add(0, row("id", c.s.nextId(), "feedback_type", type, "feedback_type_text", text, "content", content,
                    "create_time", Store.now(), "reply", ""));
            return Reply.ok(null, "感谢您的反馈");
        });
        on("GET", "/v1/membercreditpoints", c -> {
            Store.Member m = c.me();
            return Reply.ok(row("credit_point", String.valueOf(m.credit), "list", m.creditRows));
        });
    }

    static String baseDataText(Store s, String key, String value) {
        for (JsonElement e : s.data.getAsJsonObject("baseDatas").getAsJsonArray(key))
            if (e.getAsJsonArray().get(0).getAsString().equals(value)) return e.getAsJsonArray().get(1).getAsString();
        return null;
    }

    private static Reply article(Call c) {
        String name = c.var("name").toLowerCase();
        for (int i = 0; i < PAGES.length; i += 2)
            if (PAGES[i].equals(name)) {
                String body = "<p>" + PAGES[i + 1] + "（示例出行）</p>";
                if (name.equals("activity") && c.p("id") != null)
                    for (JsonElement e : c.s.data.getAsJsonArray("notices"))
                        if (e.getAsJsonObject().get("id").getAsString().equals(c.p("id")))
                            return Reply.html(e.getAsJsonObject().get("title").getAsString(), "<p>" + e.getAsJsonObject().get("summary").getAsString() + "</p>");
                if (name.equals("depositrule")) body = "<p>信用分未满500分的用户需缴纳" + c.s.config("deposit") + "元违章保证金，还车后无违章可申请退还。</p>";
                if (name.equals("relaycar") || name.equals("cancelrule"))
                    body += "<p>接力取车后取消订单需支付" + c.s.config("relay_penalty") + "元接力违约金。</p>";
                return Reply.html(PAGES[i + 1], body);
            }
        return Reply.html("页面不存在", "").status(404);
    }

    private static Reply chargeRulePage(Call c) {
        StringBuilder b = new StringBuilder("<table border=\"1\"><tr><th>车型</th><th>起步价</th><th>时长费(" );
        b.append("日间/夜间)</th><th>里程费(日间/夜间)</th></tr>");
        JsonObject classes = c.s.data.getAsJsonObject("carClasses");
        for (JsonElement e : c.s.data.getAsJsonArray("chargeRules")) {
            JsonObject r = e.getAsJsonObject();
            b.append("<tr><td>").append(classes.getAsJsonObject(r.get("car_class_id").getAsString()).get("name").getAsString())
                    .append("</td><td>").append(r.get("initial_price").getAsString()).append("元</td><td>")
                    .append(r.get("time_inside_price").getAsString()).append("/").append(r.get("time_outside_price").getAsString())
                    .append("元/分钟</td><td>").append(r.get("mileage_inside_price").getAsString()).append("/")
                    .append(r.get("mileage_outside_price").getAsString()).append("元/公里</td></tr>");
        }
        return Reply.html("计费规则", b.append("</table><p>日间为07:00-22:00。</p>").toString());
    }

    /** A small one-colour PNG, its colour taken from the name, for any image URL the stand-in hands out. */
    static byte[] png(String name) {
        int size = 64, rgb = 0x3060A0 ^ (name.hashCode() & 0x7F7F7F);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        byte[] head = ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).array();
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
