/*
 * Holds one form item: two text values, wenti and daan, plus a selection flag stored as a string.
 */
package com.dy.safetyinspectionforengineer.order.modevice;

public class MoFormFaxianItemBeans {

    private String wenti;
    private String daan;
    /**
     * The constructor always overwrites this "false" initializer, so passing null leaves the flag
     * null.
     */
    private String isSelect = "false";

    public MoFormFaxianItemBeans(String wenti, String daan, String isSelect) {
        this.wenti = wenti;
        this.daan = daan;
        this.isSelect = isSelect;
    }

    public String getWenti() {
        return wenti;
    }

    public void setWenti(String wenti) {
        this.wenti = wenti;
    }

    public String getDaan() {
        return daan;
    }

    public void setDaan(String daan) {
        this.daan = daan;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
