/*
 * Holds one selectable row of plan equipment data: six strings fixed by the constructor plus a
 * selection flag kept as text. Accessors read and write fields with no checks.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class SelectkongkaiBeans{
    /**
     * The selection flag starts as the string "false", not a boolean, so callers set and test it
     * by comparing text such as "true".
     */
    private String isSelect="false";
    private String PlanEquipmentRecordId;
    private String Order;
    private String Name;
    private String Model;
    private String  Number;
    private String  Record;

    /**
     * All six parameters are Strings in a fixed order, so swapped arguments still compile; the
     * first parameter's name ends in ID, but it fills PlanEquipmentRecordId.
     */
    public SelectkongkaiBeans(String PlanEquipmentRecordID,String Order,String Name,String Model,String Number,String Record){
        this.PlanEquipmentRecordId=PlanEquipmentRecordID;
        this.Order=Order;
        this.Name=Name;
        this.Model=Model;
        this.Number=Number;
        this.Record=Record;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getPlanEquipmentRecordId() {
        return PlanEquipmentRecordId;
    }

    public void setPlanEquipmentRecordId(String planEquipmentRecordId) {
        PlanEquipmentRecordId = planEquipmentRecordId;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getRecord() {
        return Record;
    }

    public void setRecord(String record) {
        Record = record;
    }

}
