/*
 * Mutable holder for one form image: its path, an int parendIndex and a type string, all set by
 * the constructor and changeable through setters. Nothing here checks the path or bounds the
 * index, so a negative or stale index is kept as given.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormImageBeans {

    private String imgPath;
    private int parendIndex;
    private String type;

    public DeviceFormImageBeans(String imgPath, int parendIndex, String type) {
        this.imgPath = imgPath;
        this.parendIndex = parendIndex;
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getParendIndex() {
        return parendIndex;
    }

    public void setParendIndex(int parendIndex) {
        this.parendIndex = parendIndex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
