/*
 * Carries a Context and an int version for initialising utilities, built through the nested
 * Builder, whose values the private constructor copies across.
 */
package com.zenvitor.library.entity;

import android.content.Context;

/**
 * 工具初始化实体类
 */

public class AppUtilInitParams {
    private Context context;
    private int ver;

    /**
     * Only the Builder reaches this constructor, so a field never set on the builder arrives as
     * null or 0.
     */
    private AppUtilInitParams(Builder builder) {
        context = builder.context;
        ver = builder.ver;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getVer() {
        return ver;
    }

    /**
     * Setters stay public, so an instance can still change after build().
     */
    public void setVer(int ver) {
        this.ver = ver;
    }


    public static final class Builder {
        private Context context;
        private int ver;

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder ver(int val) {
            ver = val;
            return this;
        }

        public AppUtilInitParams build() {
            return new AppUtilInitParams(this);
        }
    }
}
