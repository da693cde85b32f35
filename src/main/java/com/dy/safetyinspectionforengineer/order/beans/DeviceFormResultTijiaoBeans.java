/*
 * Carries one submitted form row: twelve String fields plus an int repair price, all filled by a
 * single positional constructor and then exposed through getters and setters. Because only that
 * constructor is declared, Java provides no no-argument constructor, so every instance must be
 * built with all thirteen values. Two accessor pairs with different capitalization read and write
 * the same pEquipmentRecordId field.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormResultTijiaoBeans {
    private String Id;
    private String pEquipmentRecordId;
    private String BaseModuldContentId;
    private String ModuleContent;



    private String planState;
    private String planUser;
    private String planBeforePicture;
    private String planAfterPicture;
    private String planExplain;
    /**
     * Primitive int, so it defaults to 0 and can never be null, unlike the boxed Integer in
     * DeviceFormFinalResultBeans.
     */
    private int repairPrice;

    private String FieldProblems;
    private String ROpinions;
    private String Order;

    /**
     * Arguments are positional and twelve of them are String, so swapping two, such as
     * planBeforePicture and planAfterPicture, still compiles and silently stores values in the
     * wrong fields; the int repairPrice sits tenth.
     */
    public DeviceFormResultTijiaoBeans(String id, String pEquipmentRecordId, String baseModuldContentId, String moduleContent, String planState, String planUser, String planBeforePicture, String planAfterPicture, String planExplain, int repairPrice, String fieldProblems, String ROpinions, String order) {
        Id = id;
        this.pEquipmentRecordId = pEquipmentRecordId;
        BaseModuldContentId = baseModuldContentId;
        ModuleContent = moduleContent;
        this.planState = planState;
        this.planUser = planUser;
        this.planBeforePicture = planBeforePicture;
        this.planAfterPicture = planAfterPicture;
        this.planExplain = planExplain;
        this.repairPrice = repairPrice;
        FieldProblems = fieldProblems;
        // The explicit this. is required because the parameter has the same name as the field; a
        // bare ROpinions = ROpinions would assign the parameter to itself and leave the field
        // null.
        this.ROpinions = ROpinions;
        Order = order;
    }

    public String getBaseModuldContentId() {
        return BaseModuldContentId;
    }

    public void setBaseModuldContentId(String baseModuldContentId) {
        BaseModuldContentId = baseModuldContentId;
    }

    public String getModuleContent() {
        return ModuleContent;
    }

    public void setModuleContent(String moduleContent) {
        ModuleContent = moduleContent;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getFieldProblems() {
        return FieldProblems;
    }

    public void setFieldProblems(String fieldProblems) {
        FieldProblems = fieldProblems;
    }

    public String getROpinions() {
        return ROpinions;
    }

    public void setROpinions(String ROpinions) {
        this.ROpinions = ROpinions;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * This pair and the getPEquipmentRecordId/setPEquipmentRecordId pair below share one field, so
     * a value written through either is read back by both.
     */
    public String getpEquipmentRecordId() {
        return pEquipmentRecordId;
    }

    public void setpEquipmentRecordId(String pEquipmentRecordId) {
        this.pEquipmentRecordId = pEquipmentRecordId;
    }

    public String getPEquipmentRecordId() {
        return pEquipmentRecordId;
    }

    public void setPEquipmentRecordId(String pEquipmentRecordId) {
        this.pEquipmentRecordId = pEquipmentRecordId;
    }

    public String getPlanState() {
        return planState;
    }

    public void setPlanState(String planState) {
        this.planState = planState;
    }

    public String getPlanUser() {
        return planUser;
    }

    public void setPlanUser(String planUser) {
        this.planUser = planUser;
    }

    public String getPlanBeforePicture() {
        return planBeforePicture;
    }

    public void setPlanBeforePicture(String planBeforePicture) {
        this.planBeforePicture = planBeforePicture;
    }

    public String getPlanAfterPicture() {
        return planAfterPicture;
    }

    public void setPlanAfterPicture(String planAfterPicture) {
        this.planAfterPicture = planAfterPicture;
    }

    public String getPlanExplain() {
        return planExplain;
    }

    public void setPlanExplain(String planExplain) {
        this.planExplain = planExplain;
    }

    public int getRepairPrice() {
        return repairPrice;
    }

    public void setRepairPrice(int repairPrice) {
        this.repairPrice = repairPrice;
    }
}
