/*
 * Unit tests pin AppUtil's phone and ID-number checks and its masking of phone, ID, name and age
 * values, built through EncryptInfoEntity's builder.
 */
package com.zenvitor.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvitor.library.constant.EnumEncryptInfoType;
import com.zenvitor.library.entity.EncryptInfoEntity;

import org.junit.Test;

public class AppUtilTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(AppUtil.isPhone("13800138000"));
        assertTrue(AppUtil.isPhone("19912345678"));
        // Ten and twelve digits fail, as do a first digit other than 1, a letter, a leading space,
        // empty text and null.
        assertFalse(AppUtil.isPhone("1380013800"));
        assertFalse(AppUtil.isPhone("138001380001"));
        assertFalse(AppUtil.isPhone("23800138000"));
        assertFalse(AppUtil.isPhone("1380013800a"));
        assertFalse(AppUtil.isPhone(" 13800138000"));
        assertFalse(AppUtil.isPhone(""));
        assertFalse(AppUtil.isPhone(null));
    }

    @Test
    public void idCardIsFifteenOrEighteenCharacters() {
        assertTrue(AppUtil.isIDCard("110101199003071234"));
        assertTrue(AppUtil.isIDCard("11010119900307123X"));
        assertTrue(AppUtil.isIDCard("110101900307123"));
        // Seventeen and nineteen characters fail, and a final Y fails while a final X passes.
        assertFalse(AppUtil.isIDCard("11010119900307123"));
        assertFalse(AppUtil.isIDCard("1101011990030712345"));
        assertFalse(AppUtil.isIDCard("11010119900307123Y"));
        assertFalse(AppUtil.isIDCard(null));
    }

    @Test
    public void maskingHidesTheMiddleAndIsStableWhenRepeated() {
        assertEquals("138****8000", mask(EnumEncryptInfoType.TYPE_PHONE, "13800138000"));
        // Three leading and four trailing characters stay: 18 − 7 = 11 stars for the ID, 11 − 7 =
        // 4 for the phone.
        assertEquals("110***********1234", mask(EnumEncryptInfoType.TYPE_ID_CARD, "110101199003071234"));
        // A name keeps only its last character, a one-character name becomes a single star, and an
        // age is hidden whole.
        assertEquals("**明", mask(EnumEncryptInfoType.TYPE_NAME, "张小明"));
        assertEquals("*", mask(EnumEncryptInfoType.TYPE_NAME, "张"));
        assertEquals("**", mask(EnumEncryptInfoType.TYPE_AGE, "35"));
        // Masking an already masked phone gives it back unchanged.
        assertEquals("138****8000", mask(EnumEncryptInfoType.TYPE_PHONE, "138****8000"));
    }

    private static String mask(EnumEncryptInfoType type, String text) {
        return AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(type).text(text).build());
    }
}
