/*
 * Pairs a text with an EnumEncryptInfoType that tags what kind of data it is, built through the
 * nested Builder and still editable by setters afterwards.
 */
package com.zenvitor.library.entity;

import com.zenvitor.library.constant.EnumEncryptInfoType;

/**
 * 加密信息实体类
 */

public class EncryptInfoEntity {
    private String text;
    private EnumEncryptInfoType type;

    /**
     * Copies both builder fields; a type that was never set stays null rather than falling back to
     * TYPE_DEFAULT.
     */
    private EncryptInfoEntity(Builder builder) {
        text = builder.text;
        type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EnumEncryptInfoType getType() {
        return type;
    }

    public void setType(EnumEncryptInfoType type) {
        this.type = type;
    }

    /**
     * Each call returns the same builder, so text(...).type(...).build() chains in one expression.
     */
    public static final class Builder {
        private String text;
        private EnumEncryptInfoType type;

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder type(EnumEncryptInfoType val) {
            type = val;
            return this;
        }

        public EncryptInfoEntity build() {
            return new EncryptInfoEntity(this);
        }
    }
}
