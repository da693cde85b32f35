/*
 * Mutable holder for a result image: the same path, parendIndex and type as DeviceFormImageBeans
 * plus a pathType string, each set by the constructor and open to setters. The two classes share
 * no supertype, so a field added to one is absent from the other, and neither can stand in for the
 * other.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormResultImageBeans {

    private String imgPath;
    private int parendIndex;
    private String type;
    private String pathType;

    public DeviceFormResultImageBeans(String imgPath, int parendIndex, String type, String pathType) {
        this.imgPath = imgPath;
        this.parendIndex = parendIndex;
        this.type = type;
        this.pathType = pathType;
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

    public String getPathType() {
        return pathType;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }
}
