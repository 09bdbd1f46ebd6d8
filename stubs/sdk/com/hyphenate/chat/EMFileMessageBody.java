/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat). Why: service -- the served classes wrap native
 * handles of the SDK's client, which can't run here; see EMClient.
 */
package com.hyphenate.chat;

/**
 * A body carrying a file (voice). The local file is the sender's; a received copy's download
 * status says whether that file is there (see EMChatManager.downloadAttachment).
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    private final String localUrl;
    private volatile EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    void setDownloadStatus(EMDownloadStatus status) {
        this.downloadStatus = status;
    }
}
