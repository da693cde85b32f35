/*
 * Holds five String values set together by one constructor and exposed through getters and
 * setters; it has the same fields and constructor as DeviceFromRepairTijiaoBeans, but neither type
 * extends the other, so they cannot be assigned to each other.
 */
package com.dy.safetyinspectionforengineer.order.beans;

public class DeviceFromRepairTijiaoAgainBeans {
    /**
     * id : 按钮级Id
     * RepairPicture : 维修后图片
     * RepairExplain : 情况说明
     * FieldProblems : 现场问题
     * ROpinions : 维修意见
     */

    private String id;
    private String RepairPicture;
    private String RepairExplain;

    /**
     * Assigns FieldProblems and ROpinions even though they are declared further down; declaration
     * order does not matter, since all fields exist before the constructor body runs.
     */
    public DeviceFromRepairTijiaoAgainBeans(String id, String repairPicture, String repairExplain, String fieldProblems, String ROpinions) {
        this.id = id;
        RepairPicture = repairPicture;
        RepairExplain = repairExplain;
        FieldProblems = fieldProblems;
        // this. is needed because the parameter is named ROpinions too.
        this.ROpinions = ROpinions;
    }

    private String FieldProblems;
    private String ROpinions;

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
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepairPicture() {
        return RepairPicture;
    }

    public void setRepairPicture(String repairPicture) {
        RepairPicture = repairPicture;
    }

    public String getRepairExplain() {
        return RepairExplain;
    }

    public void setRepairExplain(String repairExplain) {
        RepairExplain = repairExplain;
    }


}
