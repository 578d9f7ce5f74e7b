/*
 * Holds one local picture in the picker: its path and whether the user has selected it. The path
 * starts null and the flag false.
 */
package com.zenvitor.library.entity;

/**
 * 图片选择实体类：本地图片路径与是否选中
 */
public class PicSelectBean {
    private String path;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
