/*
 * Holds a measurement record as twelve String fields, AB through C plus Temperature, a record id
 * and Order, with a getter and setter for each. It can be built empty and filled by setters, or
 * filled in one call; values stay as text, so no numeric parsing or range checks happen here.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormTijiaoPowerBeans {
    private String PlanEquipmentRecordId;
    private String AB;
    private String AC;
    private String BC;
    private String AN;
    private String BN;
    private String CN;
    private String A;
    private String B;
    private String C;
    private String Temperature;
    private String Order;

    /**
     * Declaring the full constructor removes Java's implicit default, so this empty one is kept
     * explicitly; every field starts null.
     */
    public DeviceFormTijiaoPowerBeans() {
    }

    /**
     * All twelve parameters are String and positional, ordered id, AB, AC, BC, AN, BN, CN, a, b,
     * c, temperature, Order; a swap compiles silently.
     */
    public DeviceFormTijiaoPowerBeans(String planEquipmentRecordId, String AB, String AC, String BC, String AN, String BN, String CN, String a, String b, String c, String temperature,String Order) {
        PlanEquipmentRecordId = planEquipmentRecordId;
        this.AB = AB;
        this.AC = AC;
        this.BC = BC;
        this.AN = AN;
        this.BN = BN;
        this.CN = CN;
        A = a;
        B = b;
        C = c;
        Temperature = temperature;
        // this. is required since the parameter is also named Order; a, b, c above differ from A,
        // B, C by case, so they need no qualifier.
        this.Order = Order;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getPlanEquipmentRecordId() {
        return PlanEquipmentRecordId;
    }

    public void setPlanEquipmentRecordId(String planEquipmentRecordId) {
        PlanEquipmentRecordId = planEquipmentRecordId;
    }

    public String getAB() {
        return AB;
    }

    public void setAB(String AB) {
        this.AB = AB;
    }

    public String getAC() {
        return AC;
    }

    public void setAC(String AC) {
        this.AC = AC;
    }

    public String getBC() {
        return BC;
    }

    public void setBC(String BC) {
        this.BC = BC;
    }

    public String getAN() {
        return AN;
    }

    public void setAN(String AN) {
        this.AN = AN;
    }

    public String getBN() {
        return BN;
    }

    public void setBN(String BN) {
        this.BN = BN;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        this.B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }
}
