package com.ant.health.util.AppUpdateUtils;

/**
 * One entry of the version file, a JSON array whose first entry is the latest release, e.g.
 * [{"version":2,"verCode":"1.0.1","verName":"修复已知问题","url":"https://.../app.apk","force":false}].
 */
public class Update {
    /**
     * 版本号，与 versionCode 比较
     */
    private int version;
    /**
     * 版本名称，显示在更新标题中
     */
    private String verCode;
    /**
     * 更新内容
     */
    private String verName;
    /**
     * 安装包下载地址
     */
    private String url;
    /**
     * 是否强制更新
     */
    private boolean force;

    public int getVersion() {
        return version;
    }

    public String getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
