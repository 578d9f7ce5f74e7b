/*
 * Describes one dialog button: its id, a type that picks the colours and an orientation that picks
 * the rounded corner. Values are set on a Builder and copied into the button by build, so later
 * builder calls leave built buttons unchanged; unset values stay 0 or null.
 */
package com.zenvitor.library.entity;

import com.zenvitor.library.constant.EnumCustomDialogBtnType;
import com.zenvitor.library.constant.EnumOrientationType;

/**
 * 对话框按钮实体类。id is a string resource id: it is both the button's text and its view id,
 * which the click listener compares.
 */
public class CustomDialogBtn {
    private int id;
    private EnumCustomDialogBtnType type;
    /**
     * 按钮所在的对话框角，决定哪个角是圆角
     */
    private EnumOrientationType orientation;

    private CustomDialogBtn(Builder builder) {
        id = builder.id;
        type = builder.type;
        orientation = builder.orientation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getId() {
        return id;
    }

    public EnumCustomDialogBtnType getType() {
        return type;
    }

    public EnumOrientationType getOrientation() {
        return orientation;
    }

    public static final class Builder {
        private int id;
        private EnumCustomDialogBtnType type;
        private EnumOrientationType orientation;

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder type(EnumCustomDialogBtnType val) {
            type = val;
            return this;
        }

        public Builder orientation(EnumOrientationType val) {
            orientation = val;
            return this;
        }

        /**
         * Each call makes a new button from the builder's current values, so one builder can make
         * several buttons that differ in a single field.
         */
        public CustomDialogBtn build() {
            return new CustomDialogBtn(this);
        }
    }
}
