package com.zenvitor.library.entity;

/**
 * 视频选择实体类。location is false for the first entry, which records a new video instead of
 * holding a local one.
 */
public class VideoSelectBean {
    private boolean location;
    private String path;
    /**
     * 时长，毫秒
     */
    private int duration;
    /**
     * 大小，字节
     */
    private long size;

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
