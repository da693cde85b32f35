/*
 * Three-string record of wenti, yijian and a selection flag, all set at once by the only
 * constructor; Java adds no no-argument constructor here.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormResultFxListBeans {
    private String wenti;
    private String yijian;
    /**
     * The flag is text, so test it with string equality, e.g. "true".equals(getIsSelect()).
     */
    private String isSelect="false";

    public DeviceFormResultFxListBeans(String wenti, String yijian, String isSelect) {
        this.wenti = wenti;
        this.yijian = yijian;
        this.isSelect = isSelect;
    }

    public String getWenti() {
        return wenti;
    }

    public void setWenti(String wenti) {
        this.wenti = wenti;
    }

    public String getYijian() {
        return yijian;
    }

    public void setYijian(String yijian) {
        this.yijian = yijian;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
