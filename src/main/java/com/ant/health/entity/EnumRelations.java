/*
 * Six relation constants, whose declaration order fixes each ordinal value.
 */
package com.ant.health.entity;

public enum EnumRelations {
    本人,
    父母,
    子女,
    兄弟姐妹,
    伴侣,
    其他
}
