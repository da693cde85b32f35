/*
 * Holds an id, a repair picture string and an after-repair note, all set through the constructor
 * or the setters.
 */
package com.dy.safetyinspectionforengineer.yworder.beans;

public class RepairFinalListBeans {
    private String Id;
    private String RepairPicture;
    private String RepairAfterExplain;

    public RepairFinalListBeans(String id, String repairPicture, String repairAfterExplain) {
        Id = id;
        RepairPicture = repairPicture;
        RepairAfterExplain = repairAfterExplain;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRepairPicture() {
        return RepairPicture;
    }

    public void setRepairPicture(String repairPicture) {
        RepairPicture = repairPicture;
    }

    public String getRepairAfterExplain() {
        return RepairAfterExplain;
    }

    public void setRepairAfterExplain(String repairAfterExplain) {
        RepairAfterExplain = repairAfterExplain;
    }
}
