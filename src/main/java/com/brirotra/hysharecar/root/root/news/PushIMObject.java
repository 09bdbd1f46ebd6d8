package com.brirotra.hysharecar.root.root.news;

/**
 * A push notice carried in the "ext" attribute of an IM message from "system" or "activity".
 * time is not in the JSON: it is the message time in epoch milliseconds, set on arrival.
 */
public class PushIMObject {
    private String id;
    private String subject;
    private String summary;
    /**
     * "1" points, "2" activity, anything else a general notice (picks the list icon).
     */
    private String type;
    /**
     * Page opened when the notice is tapped; may be empty.
     */
    private String url;
    private long time;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
