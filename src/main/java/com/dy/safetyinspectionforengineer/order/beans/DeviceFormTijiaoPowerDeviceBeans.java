/*
 * Mutable holder for one power device row, keyed by its plan equipment record id and carrying
 * order, name, model, number and record as strings. It can be built empty and filled through
 * setters, or built whole by the six-argument constructor.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormTijiaoPowerDeviceBeans {

    private String PlanEquipmentRecordId;
    /**
     * Order is a String here, whereas PowersDTO and PowerInfosDTO hold Order as an Integer, so
     * moving a value between them needs String.valueOf or parsing.
     */
    private String Order;
    private String Name;
    private String Model;
    private String Number;
    private String Record;

    /**
     * Leaves every field null until a setter writes it.
     */
    public DeviceFormTijiaoPowerDeviceBeans() {
    }

    /**
     * The arguments follow field order, and because all six are Strings, swapping two of them
     * still compiles.
     */
    public DeviceFormTijiaoPowerDeviceBeans(String PlanEquipmentRecordId, String Order, String Name, String Model, String Number, String Record) {
        this.PlanEquipmentRecordId = PlanEquipmentRecordId;
        this.Order = Order;
        this.Name = Name;
        this.Model = Model;
        this.Number = Number;
        this.Record = Record;
    }

    public String getPlanEquipmentRecordId() {
        return PlanEquipmentRecordId;
    }

    public void setPlanEquipmentRecordId(String PlanEquipmentRecordId) {
        this.PlanEquipmentRecordId = PlanEquipmentRecordId;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String Order) {
        this.Order = Order;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getRecord() {
        return Record;
    }

    public void setRecord(String Record) {
        this.Record = Record;
    }
}
