/*
 * Tags the kind of text an EncryptInfoEntity holds, from a default kind to ID card.
 */
package com.zenvitor.library.constant;

public enum EnumEncryptInfoType {
    TYPE_DEFAULT,
    TYPE_PHONE,
    TYPE_NAME,
    TYPE_AGE,
    TYPE_GENDER,
    TYPE_ID_CARD
}
