/*
 * Pairs a View with the EnumOrientationType describing where it sits, assembled through the nested
 * Builder and still editable by setters afterwards.
 */
package com.zenvitor.library.entity;

import android.view.View;

import com.zenvitor.library.constant.EnumOrientationType;

/**
 * 点击控件设置实体类
 */

public class ClickViewEntity {
    /**
     * 控件
     */
    private View view;
    /**
     * 控件排列方式
     */
    private EnumOrientationType type;

    /**
     * Only the Builder calls this, so a view or type that was never set stays null.
     */
    private ClickViewEntity(Builder builder) {
        view = builder.view;
        type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public EnumOrientationType getType() {
        return type;
    }

    public void setType(EnumOrientationType type) {
        this.type = type;
    }

    /**
     * Each setter returns the builder, so calls chain, for example
     * newBuilder().view(v).type(EnumOrientationType.TYPE_CENTER).build().
     */
    public static final class Builder {
        private View view;
        private EnumOrientationType type;

        public Builder view(View val) {
            view = val;
            return this;
        }

        public Builder type(EnumOrientationType val) {
            type = val;
            return this;
        }

        public ClickViewEntity build() {
            return new ClickViewEntity(this);
        }
    }
}
