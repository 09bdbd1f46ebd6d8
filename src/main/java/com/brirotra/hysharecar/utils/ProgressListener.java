package com.brirotra.hysharecar.utils;

/**
 * Transfer progress callback. bytesRead counts toward contentLength, and done reports completion.
 */
public interface ProgressListener {
    /**
     * @param bytesRead 当前长度
     * @param contentLength 总长度
     * @param done 是否上传完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
