package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the backend stand-in received it, kept for tests (Backend.lastRequest()).
 * params holds the query string, form fields, top-level JSON body fields and multipart text
 * parts merged (a multipart file part holds its file name); headers have lower-case names.
 */
public class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Multipart file parts: part name -> size in bytes. */
    public final Map<String, Integer> files = new LinkedHashMap<>();

    public Request(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    public String param(String name) {
        return params.get(name);
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + params.keySet();
    }
}
