package backend;

import java.util.Map;

/** One request being answered: its parameters, path variables, the store, and the caller's login. */
final class Call {
    final Request req;
    final Map<String, String> vars;
    final Store s;

    Call(Request req, Map<String, String> vars, Store s) {
        this.req = req;
        this.vars = vars;
        this.s = s;
    }

    /** A parameter (query, form or JSON), trimmed; null when absent or empty. */
    String p(String name) {
        String v = req.params.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    String p(String name, String def) {
        String v = p(name);
        return v == null ? def : v;
    }

    double num(String name, double def) {
        try {
            return Double.parseDouble(p(name));
        } catch (Exception e) {
            return def;
        }
    }

    int integer(String name, int def) {
        return (int) num(name, def);
    }

    boolean flag(String name) {
        String v = p(name, "");
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    String var(String name) {
        return vars.get(name);
    }

    /** A required parameter: refused with code 0 when missing. */
    String need(String name, String what) {
        String v = p(name);
        if (v == null) throw Reply.fail(0, "缺少参数" + name + (what == null ? "" : "（" + what + "）"));
        return v;
    }

    /**
     * The logged-in member, from the X-CLIENT-TOKEN header or the token parameter. A token that a
     * newer login on the same phone replaced gets code 15 (logged in elsewhere); so does a request
     * without a valid token.
     */
    Store.Member me() {
        String token = req.headers.get("x-client-token");
        if (token == null || token.isEmpty()) token = p("token");
        if (token != null) {
            for (Store.Member m : s.members.values()) {
                if (token.equals(m.token)) return m;
            }
            for (Store.Member m : s.members.values()) {
                if (m.oldTokens.contains(token)) throw Reply.fail(15, "您的账号已在其他设备登录，请重新登录");
            }
        }
        throw Reply.fail(15, "登录已失效，请重新登录");
    }
}
