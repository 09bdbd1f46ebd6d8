package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One answer of the stand-in: the app's envelope {code, message, data}, or a raw body (web pages,
 * images, the AMap web service's own JSON). Thrown to end a handler early (e.g. code 15).
 */
final class Reply extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;
    final String message;
    final Object data;
    byte[] raw;
    String contentType;
    int status = 200;

    private Reply(int code, String message, Object data) {
        super(message, null, false, false);
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Success without a message: data reads, which screens with isPrompt(1) would otherwise toast. */
    static Reply ok(Object data) {
        return new Reply(1, "", data);
    }

    static Reply ok(Object data, String message) {
        return new Reply(1, message, data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    static Reply fail(int code, String message, Object data) {
        return new Reply(code, message, data);
    }

    static Reply raw(String contentType, byte[] body) {
        Reply r = new Reply(1, "", null);
        r.raw = body;
        r.contentType = contentType;
        return r;
    }

    static Reply json(Object body) {
        return raw("application/json; charset=utf-8", Backend.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    Reply status(int status) {
        this.status = status;
        return this;
    }

    Map<String, Object> envelope() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }
}
