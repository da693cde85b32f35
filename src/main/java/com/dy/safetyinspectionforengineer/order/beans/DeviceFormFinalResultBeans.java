/*
 * Mutable holder for one result record: six String fields and a boxed Integer price, each read and
 * written through plain getters and setters with no checks. The class declares no constructor, so
 * Java supplies a public no-argument one and every field starts as null until a setter runs.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormFinalResultBeans {

    /**
     * moduleContentId : Id
     * planState : P
     * planAfterPicture :
     * planUser :
     * planExplain :
     * repairPrice : 0
     * p_EquipmentRecordId : Id
     */


    private String moduleContentId;
    private String planState;
    private String planAfterPicture;
    private String planUser;
    private String planExplain;
    /**
     * Boxed Integer, so unlike the int price in the submit beans it can be null; unboxing a null
     * here, e.g. int p = getRepairPrice(), throws NullPointerException.
     */
    private Integer repairPrice;
    private String pEquipmentRecordId;

    private String planBeforePicture;

    public String getModuleContentId() {
        return moduleContentId;
    }

    public void setModuleContentId(String moduleContentId) {
        this.moduleContentId = moduleContentId;
    }

    public String getPlanState() {
        return planState;
    }

    public void setPlanState(String planState) {
        this.planState = planState;
    }

    public String getPlanAfterPicture() {
        return planAfterPicture;
    }

    public void setPlanAfterPicture(String planAfterPicture) {
        this.planAfterPicture = planAfterPicture;
    }

    public String getPlanUser() {
        return planUser;
    }

    public void setPlanUser(String planUser) {
        this.planUser = planUser;
    }

    public String getPlanExplain() {
        return planExplain;
    }

    public void setPlanExplain(String planExplain) {
        this.planExplain = planExplain;
    }

    public Integer getRepairPrice() {
        return repairPrice;
    }

    public void setRepairPrice(Integer repairPrice) {
        this.repairPrice = repairPrice;
    }

    public String getPEquipmentRecordId() {
        return pEquipmentRecordId;
    }

    public void setPEquipmentRecordId(String pEquipmentRecordId) {
        this.pEquipmentRecordId = pEquipmentRecordId;
    }

    /**
     * Returns whatever was last set; stays null if setPlanBeforePicture was never called.
     */
    public String getPlanBeforePicture() {
        return planBeforePicture;
    }

    public void setPlanBeforePicture(String planBeforePicture) {
        this.planBeforePicture = planBeforePicture;
    }
}
