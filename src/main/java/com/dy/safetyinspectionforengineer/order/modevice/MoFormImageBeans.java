/*
 * Holds an image path with two string tags, type and oldType, all set at construction and
 * changeable through setters. Nothing here compares the two tags.
 */
package com.dy.safetyinspectionforengineer.order.modevice;

public class MoFormImageBeans {

    private String path;
    private String type;
    private String oldType;

    public MoFormImageBeans(String path, String type, String oldType) {
        this.path = path;
        this.type = type;
        this.oldType = oldType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOldType() {
        return oldType;
    }

    public void setOldType(String oldType) {
        this.oldType = oldType;
    }
}
