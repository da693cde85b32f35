/*
 * Builds one submit payload in one of two shapes, chosen by constructor: the twelve-argument form
 * fills the plan, repair and problem fields, while the eight-argument form fills the lock, remark
 * and problem-place fields. Only pEquipmentRecordId is written by both; fields outside the chosen
 * group stay null and repairPrice stays 0. The overloads differ in arity, 12 versus 8, so Java
 * picks between them without ambiguity.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFormTijiaoBeans {

    /**
     * BaseModuldContentId : 基础模块内容Id
     * PlanState : 提交状态P / 完成状态C
     * PlanUser : 当前点击用户姓名
     * PlanBeforePicture : 维修前图片
     * PlanAfterPicture : 维修后图片
     * PlanExplain : 维修说明
     * RepairPrice : 0
     */
    private String pEquipmentRecordId;
    private String BaseModuldContentId;
    private String ModuleContent;


    private String planState;
    private String planUser;
    private String planBeforePicture;
    private String planAfterPicture;
    private String planExplain;
    private int repairPrice;

    private String FieldProblems;
    private String ROpinions;
    private String Order;

    /**
     * These seven fields are written only by the eight-argument constructor; an object built with
     * the twelve-argument one leaves all of them null.
     */
    private String lock;
    private String boxConTentProId;
    private String remark;
    private String standardCode2;
    private String problemPlaceTypeCode;
    private String readId;
    private String problemPlace;

    /**
     * Eleven String parameters plus the int repairPrice in tenth position; since order alone
     * decides which field each value reaches, swapping two strings compiles but misfiles data.
     */
    public DeviceFormTijiaoBeans(String pEquipmentRecordId, String baseModuldContentId,String ModuleContent, String planState, String planUser, String planBeforePicture, String planAfterPicture, String planExplain, int repairPrice, String fieldProblems, String ROpinions,String Order) {
        this.pEquipmentRecordId = pEquipmentRecordId;
        this.BaseModuldContentId = baseModuldContentId;
        // Here the parameter shares the field's name, so this. is needed; without it the parameter
        // would be assigned to itself and the field would stay null. Order below follows the same
        // rule.
        this.ModuleContent = ModuleContent;
        this.planState = planState;
        this.planUser = planUser;
        this.planBeforePicture = planBeforePicture;
        this.planAfterPicture = planAfterPicture;
        this.planExplain = planExplain;
        this.repairPrice = repairPrice;
        this.FieldProblems = fieldProblems;
        this.ROpinions = ROpinions;
        this.Order = Order;
    }

    /**
     * All eight parameters are String, so pass them in declared order, e.g. standardCode2 fifth
     * and problemPlace last; planState, planUser and the other plan fields stay null and
     * repairPrice stays 0.
     */
    public DeviceFormTijiaoBeans(String pEquipmentRecordId, String lock, String boxConTentProId, String remark, String standardCode2, String problemPlaceTypeCode, String readId, String problemPlace) {
        this.pEquipmentRecordId = pEquipmentRecordId;
        this.lock = lock;
        this.boxConTentProId = boxConTentProId;
        this.remark = remark;
        this.standardCode2 = standardCode2;
        this.problemPlaceTypeCode = problemPlaceTypeCode;
        this.readId = readId;
        this.problemPlace = problemPlace;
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

    /**
     * Lowercase-p and uppercase-P accessor pairs both target pEquipmentRecordId, so setting
     * through one is visible through the other.
     */
    public String getpEquipmentRecordId() {
        return pEquipmentRecordId;
    }

    public void setpEquipmentRecordId(String pEquipmentRecordId) {
        this.pEquipmentRecordId = pEquipmentRecordId;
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

    public String getPEquipmentRecordId() {
        return pEquipmentRecordId;
    }

    public void setPEquipmentRecordId(String pEquipmentRecordId) {
        this.pEquipmentRecordId = pEquipmentRecordId;
    }

    public String getBaseModuldContentId() {
        return BaseModuldContentId;
    }

    public void setBaseModuldContentId(String baseModuldContentId) {
        BaseModuldContentId = baseModuldContentId;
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

    /**
     * Returns an int, so an object from the eight-argument constructor reports 0 rather than null.
     */
    public int getRepairPrice() {
        return this.repairPrice;
    }

    public void setRepairPrice(int repairPrice) {
        this.repairPrice = repairPrice;
    }
}
