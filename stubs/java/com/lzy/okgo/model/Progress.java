package com.lzy.okgo.model;

import java.io.Serializable;

/** Transfer progress of an upload or a download; totalSize is -1 when unknown. */
public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int FINISH = 5;
    public static final int ERROR = 4;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** 0..1; stays 0 while totalSize is unknown. */
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second, averaged since the previous report. */
    public long speed;
    public int status = NONE;
    public Throwable exception;

    private transient long lastReportTime = Long.MIN_VALUE;
    private transient long lastReportSize;

    /** Adds {@code bytes}; returns true when a report is due (every 300 ms, and at the end). */
    public boolean add(long bytes) {
        currentSize += bytes;
        if (totalSize > 0) fraction = Math.min(1f, currentSize * 1f / totalSize);
        long now = System.nanoTime() / 1000000L;
        boolean done = totalSize > 0 && currentSize >= totalSize;
        boolean first = lastReportTime == Long.MIN_VALUE;
        if (first || now - lastReportTime >= 300 || done) {
            long elapsed = now - lastReportTime;
            if (!first && elapsed > 0) speed = (currentSize - lastReportSize) * 1000 / elapsed;
            lastReportTime = now;
            lastReportSize = currentSize;
            status = done ? FINISH : LOADING;
            return true;
        }
        return false;
    }

    /** A snapshot, so a report posted to the main thread is not changed by later bytes. */
    public Progress copy() {
        Progress p = new Progress();
        p.tag = tag;
        p.url = url;
        p.folder = folder;
        p.filePath = filePath;
        p.fileName = fileName;
        p.fraction = fraction;
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        p.speed = speed;
        p.status = status;
        p.exception = exception;
        return p;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", url=" + url + ", filePath=" + filePath + "}";
    }
}
