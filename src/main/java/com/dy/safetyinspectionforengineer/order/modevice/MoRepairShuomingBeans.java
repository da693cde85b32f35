/*
 * Carries three strings, chuliwenti, yijian and zhuangtai, which the constructor sets together and
 * getters and setters read or replace one at a time, with no checks on null or content.
 */
package com.dy.safetyinspectionforengineer.order.modevice;

public class MoRepairShuomingBeans {
    private String chuliwenti;

    /**
     * No no-arg constructor exists, so every instance must be created with all three values at
     * once.
     */
    public MoRepairShuomingBeans(String chuliwenti, String yijian, String zhuangtai) {
        this.chuliwenti = chuliwenti;
        this.yijian = yijian;
        this.zhuangtai = zhuangtai;
    }

    private String yijian;
    private String zhuangtai;

    public String getChuliwenti() {
        return chuliwenti;
    }

    public void setChuliwenti(String chuliwenti) {
        this.chuliwenti = chuliwenti;
    }

    public String getYijian() {
        return yijian;
    }

    public void setYijian(String yijian) {
        this.yijian = yijian;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }
}
