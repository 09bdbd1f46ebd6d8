/*
 * Registers account routes through Backend.on, each pairing a method and path with a handler that
 * reads request values from the Call, finds the caller with c.me(), changes the shared Store (SMS
 * codes, members, avatars, pushes) and returns a Reply, so routes() must run before any request is
 * served. Login only succeeds with the code that sendSms stored for that mobile; the code is
 * removed once used, and each login issues a new random token and keeps the previous one in
 * oldTokens. Identity checks are not decided when submitted: submitAudit records any refusal
 * reason, sets state "2" and a due time, and review(), called by person, audit, faceVerify, zhima
 * and advertisement, later sets "8" if there was no reason or "4" if there was. The OCR handler
 * builds a name, birth date and checksummed ID number from a SHA-256 hash of the image, so the
 * same image always gives the same identity. Face verification passes any verified member who
 * sends a JPEG, PNG or GIF, and returns a fixed confidence.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.on;
import static backend.Store.money;
import static backend.Store.row;

/** Accounts: SMS login, member data, profile, identity verification, Sesame credit, push binding. */
final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserApi() {
    }

    static void routes() {
        on("POST", "/v1/mobile/smss", UserApi::sendSms);
        on("POST", "/v1/users/login", UserApi::login);
        on("POST", "/v1/users/updateavatar", UserApi::avatar);
        on("POST", "/v1/users/submitaudit", UserApi::submitAudit);
        on("*", "/v1/users/auditsituation", c -> Reply.ok(audit(c.me())));
        on("*", "/v1/users/isadvertisement", UserApi::advertisement);
        on("*", "/v1/users/bindxinge", c -> {
            c.me().xinge = c.need("xinge_deviceid_token", "信鸽token");
            return Reply.ok(null, "绑定成功");
        });
        on("GET", "/v1/users/{id}", c -> Reply.ok(person(c.s, self(c))));
        on("PUT,POST", "/v1/users/{id}", UserApi::modify);
        on("POST", "/v1/mobile/faces/ocridcard", UserApi::ocr);
        on("POST", "/v1/mobile/faces/faceverify", UserApi::faceVerify);
        on("*", "/v1/mobile/zhimas/submitzhima", UserApi::zhima);
        on("*", "/v1/xingepushs/pushbytoken", UserApi::push);
        on("GET", "/avatar/{id}", c -> {
            byte[] b = c.s.avatars.get(c.var("id"));
            if (b == null) throw Reply.fail(404, "没有头像").status(404);
            return Reply.raw(b.length > 1 && (b[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg", b);
        });
    }

    // ---------------------------------------------------------------- login

    private static Reply sendSms(Call c) {
        String mobile = c.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) return Reply.fail(0, "请输入正确的手机号");
        if (!md5("HY" + mobile).equalsIgnoreCase(c.p("token", ""))) return Reply.fail(0, "非法请求");
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        c.s.sms.put(mobile, code);
        System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
        return Reply.ok(row("mobile", mobile), "验证码已发送");
    }

    private static Reply login(Call c) {
        String mobile = c.need("mobile", "手机号");
        String code = c.p("verify_code");
        if (code == null) return Reply.fail(0, "请输入验证码");
        if (!code.equals(c.s.sms.get(mobile))) return Reply.fail(0, "验证码错误");
        c.s.sms.remove(mobile);
        Store.Member m = c.s.memberByPhone(mobile, true);
        if (m.token != null) m.oldTokens.add(m.token);
        m.token = hex(16);
        return Reply.ok(row("token", m.token, "member_id", m.id, "mobile", m.mobile, "audit_state", m.audit_state), "登录成功");
    }

    /** The member the path names, which must be the caller. */
    private static Store.Member self(Call c) {
        Store.Member m = c.me();
        if (!m.id.equalsIgnoreCase(c.var("id"))) throw Reply.fail(0, "无权访问该用户");
        return m;
    }

    static boolean hasDeposit(Store s, Store.Member m) {
        return m.deposit >= Double.parseDouble(s.config("deposit")) && m.pendingRefund() == null;
    }

    static boolean untreatedFine(Store.Member m) {
        for (Map<String, Object> v : m.violations) if ("1".equals(v.get("is_valid"))) return true;
        return false;
    }

    static Map<String, Object> person(Store s, Store.Member m) {
        review(m);
        Store.Order o = s.activeOrder(m);
        Map<String, Object> d = row("id", m.id, "member_id", m.id, "mobile", m.mobile, "nick_name", m.nick_name,
                "avatar", m.avatar, "email", m.email, "gender", m.gender, "age", m.age, "birth_date", m.birth_date,
                "occupation_type", m.occupation_type, "occupation_text", m.occupation_text, "audit_state", m.audit_state,
                "credit_point", String.valueOf(m.credit), "is_zhima", m.is_zhima, "is_again_audit_zhima", "0",
                "is_deposit", hasDeposit(s, m), "is_traffic_violation", untreatedFine(m),
                "order_state", o == null ? "" : o.state, "balance", money(m.balance));
        if (o != null) d.put("order_id", o.id);
        if (m.penaltyId != null) {
            d.put("relay_order_id", m.penaltyId);
            d.put("relay_amount", m.penaltyAmount);
        } else if (o != null && o.handover && o.state.equals("1")) {
            // Cancelling this handed-over reservation records the penalty under the order's id.
            d.put("relay_order_id", o.id);
            d.put("relay_amount", s.config("relay_penalty"));
        }
        int count = 0;
        for (Store.Order x : s.orders.values()) if (x.memberId.equals(m.id) && !x.hidden) count++;
        d.put("count", String.valueOf(count));
        return d;
    }

    private static Reply modify(Call c) {
        Store.Member m = self(c);
        String email = c.p("email");
        if (email != null && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return Reply.fail(0, "邮箱格式不正确");
        String nick = c.p("nick_name");
        if (nick != null) {
            if (nick.length() > 16) return Reply.fail(0, "昵称不能超过16个字");
            m.nick_name = nick;
        }
        if (c.req.params.containsKey("email")) m.email = email;
        if (c.p("gender") != null) m.gender = c.p("gender");
        if (c.p("birth_date") != null) {
            m.birth_date = c.p("birth_date");
            try {
                Calendar b = Calendar.getInstance();
                b.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(m.birth_date));
                m.age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - b.get(Calendar.YEAR));
            } catch (Exception ignored) {
            }
        }
        String job = c.p("occupation_type");
        if (job != null) {
            String text = InfoApi.baseDataText(c.s, "occupation_type", job);
            if (text == null) return Reply.fail(0, "职业类型不存在");
            m.occupation_type = job;
            m.occupation_text = text;
        }
        return Reply.ok(person(c.s, m), "修改成功");
    }

    private static Reply avatar(Call c) {
        Store.Member m = c.me();
        byte[] img = image(c.p("avatar"));
        if (img == null) return Reply.fail(0, "头像图片无效");
        c.s.avatars.put(m.id, img);
        m.avatar = "http://api.carrental.example/avatar/" + m.id + "?v=" + c.s.nextId();
        return Reply.ok(row("avatar", m.avatar), "头像修改成功");
    }

    private static Reply push(Call c) {
        Store.Member from = c.me();
        Store.Member to = c.s.member(c.need("push_member_id", "推送对象"));
        if (to == null) return Reply.fail(0, "用户不存在");
        c.s.pushes.add(row("from", from.id, "to", to.id, "content", c.p("content", ""), "xinge", to.xinge, "time", Store.now()));
        return Reply.ok(null, to.xinge == null ? "对方未绑定推送，消息已保存" : "推送成功");
    }

    // ---------------------------------------------------------------- identity

    /** ID-card OCR stand-in: accepts a real JPEG/PNG and reads a stable identity from its bytes. */
    private static Reply ocr(Call c) {
        c.me();
        byte[] img = image(c.p("image"));
        if (img == null) return Reply.fail(0, "未识别到身份证，请重新拍摄");
        long h = 0;
        for (byte b : digest("SHA-256", img)) h = h * 31 + (b & 0xff);
        h &= Long.MAX_VALUE;
        if ("back".equals(c.p("type"))) {
            int start = 2012 + (int) (h % 8);
            return Reply.ok(row("side", "back", "issued_by", "杭州市公安局西湖分局",
                    "id_card_valid_start_date", start + "-03-15", "id_card_valid_end_date", (start + 20) + "-03-15"), "识别成功");
        }
        String[] surnames = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄"};
        String[] names = {"伟", "芳", "娜", "敏", "静", "强", "磊", "洋", "艳", "军"};
        Calendar birth = Calendar.getInstance();
        birth.set(1970 + (int) (h % 30), (int) (h / 30 % 12), 1 + (int) (h / 360 % 28));
        int seq = 100 + (int) (h / 10080 % 900);
        String id17 = "330106" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(birth.getTime()) + seq;
        int age = Calendar.getInstance().get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        return Reply.ok(row("side", "front", "name", surnames[(int) (h % 8)] + names[(int) (h / 8 % 10)],
                "id_card_number", id17 + checkDigit(id17), "gender", seq % 2 == 1 ? "1" : "2", "age", String.valueOf(age),
                "birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(birth.getTime()),
                "race", "汉", "address", "浙江省杭州市西湖区文三路90号"), "识别成功");
    }

    private static Reply submitAudit(Call c) {
        Store.Member m = c.me();
        if (m.audit_state.equals("8")) return Reply.fail(0, "您已通过实名认证");
        if (m.audit_state.equals("2")) return Reply.fail(0, "您的认证资料正在审核中");
        String name = c.p("real_name"), id = c.p("id_card_no");
        if (name == null) return Reply.fail(0, "请填写真实姓名");
        if (id == null) return Reply.fail(0, "请输入正确的身份证号码");
        m.real_name = name;
        m.id_card_no = id.toUpperCase(Locale.ROOT);
        m.id_card_valid_start_date = c.p("id_card_valid_start_date");
        m.id_card_valid_end_date = c.p("id_card_valid_end_date");
        if (c.p("gender") != null) m.gender = c.p("gender");
        if (c.p("age") != null) m.age = c.p("age");
        String remark = null;
        // An ID number that is not a valid 18-digit one is taken in and refused by the review, with its reason.
        if (!validId(id)) remark = "身份证号码有误，请填写18位居民身份证号码";
        else if (image(c.p("driver_card_front")) == null || image(c.p("driver_card_back")) == null) remark = "驾驶证照片不完整或不清晰";
        else if (image(c.p("free_crown")) == null) remark = "免冠照片不清晰";
        else if (Integer.parseInt(id.substring(6, 10)) > Calendar.getInstance().get(Calendar.YEAR) - 18) remark = "未满18周岁";
        else if (expired(m.id_card_valid_end_date)) remark = "身份证已过有效期";
        m.audit_remark = remark;
        m.audit_state = "2";
        m.auditDueAt = System.currentTimeMillis() + Long.getLong("backend.auditDelay", 5000L);
        m.driver_card_start_date = Store.time(System.currentTimeMillis() - 3L * 365 * 86400000L).substring(0, 10);
        m.driver_card_end_date = Store.time(System.currentTimeMillis() + 3L * 365 * 86400000L).substring(0, 10);
        return Reply.ok("2", "资料已提交，请等待审核");
    }

    /** A submitted verification is decided once its review time has passed (-Dbackend.auditDelay ms, default 5000). */
    static void review(Store.Member m) {
        if (m.audit_state.equals("2") && System.currentTimeMillis() >= m.auditDueAt)
            m.audit_state = m.audit_remark == null ? "8" : "4";
    }

    private static Map<String, Object> audit(Store.Member m) {
        review(m);
        return row("audit_state", m.audit_state, "audit_remark", m.audit_state.equals("4") ? m.audit_remark : null,
                "real_name", m.real_name, "id_card_no", m.id_card_no == null ? null : m.id_card_no.substring(0, 4) + "**********" + m.id_card_no.substring(14),
                "driver_card_type_text", m.driver_card_type_text, "driver_card_start_date", m.driver_card_start_date,
                "driver_card_end_date", m.driver_card_end_date);
    }

    /** Face comparison stand-in: a verified member who sends a real photo (image) for a reserved order of theirs passes. */
    private static Reply faceVerify(Call c) {
        Store.Member m = c.me();
        review(m);
        if (!m.audit_state.equals("8")) return Reply.fail(100, "请先完成实名认证");
        String orderId = c.p("order_id");
        if (orderId != null) {
            Store.Order o = c.s.orders.get(orderId);
            if (o == null || !o.memberId.equals(m.id) || !(o.state.equals("1") || o.state.equals("4"))) return Reply.fail(0, "订单不存在或已结束");
        }
        if (image(c.p("image")) == null) return Reply.fail(0, "未检测到人脸，请重试");
        return Reply.ok(row("confidence", "92.5", "result", "1"), "人脸比对成功");
    }

    private static Reply zhima(Call c) {
        Store.Member m = c.me();
        review(m);
        if (!m.audit_state.equals("8"))
            return Reply.fail(0, "请先完善个人信息并完成实名认证", row("zhiMaOrder", false, "isZhiMaOrder", false));
        if (!m.is_zhima.equals("2")) {
            m.is_zhima = "2";
            c.s.addCredit(m, 100, "芝麻信用认证通过");
        }
        return Reply.ok(row("zhiMaOrder", true, "isZhiMaOrder", true, "credit_point", String.valueOf(m.credit)), "芝麻信用认证通过");
    }

    /**
     * The home-screen advertisement, chosen from the member's state: the Sesame credit prompt until
     * that check passes, then the newcomer coupon until it is taken, then none. (Both "valid" and
     * "isValid", "extranet" and "isExtranet" are sent, for either naming of the model's booleans.)
     */
    private static Reply advertisement(Call c) {
        Store.Member m = c.me();
        review(m);
        if (m.audit_state.equals("8") && !m.is_zhima.equals("2"))
            return Reply.ok(ad(true, "ad_zhima.png", "芝麻信用认证", "", "0", false));
        if (!m.newcomerCouponTaken)
            return Reply.ok(ad(true, "ad_coupon.png", "新人优惠券", "", "1", false));
        return Reply.ok(ad(false, "", "", "", "0", false));
    }

    private static Map<String, Object> ad(boolean valid, String image, String title, String url, String coupon, boolean extranet) {
        return row("valid", valid, "isValid", valid, "image", image.isEmpty() ? "" : Store.img(image), "title", title,
                "url", url, "is_coupon", coupon, "extranet", extranet, "isExtranet", extranet);
    }

    // ---------------------------------------------------------------- helpers

    /** Decodes a base64 image (optionally a data: URL); null unless it is a JPEG, PNG or GIF. */
    static byte[] image(String b64) {
        if (b64 == null) return null;
        try {
            int comma = b64.startsWith("data:") ? b64.indexOf(',') : -1;
            byte[] b = Base64.getMimeDecoder().decode(b64.substring(comma + 1));
            boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
            boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
            boolean gif = b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F';
            return jpeg || png || gif ? b : null;
        } catch (Exception e) {
            return null;
        }
    }

    static boolean validId(String id) {
        return id.matches("\\d{17}[\\dXx]") && checkDigit(id.substring(0, 17)) == Character.toUpperCase(id.charAt(17));
    }

    private static char checkDigit(String id17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id17.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11);
    }

    private static boolean expired(String date) {
        if (date == null || date.contains("长期")) return false;
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date.replace('.', '-'));
            return d.before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    static String md5(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest("MD5", s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static byte[] digest(String algorithm, byte[] b) {
        try {
            return MessageDigest.getInstance(algorithm).digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
