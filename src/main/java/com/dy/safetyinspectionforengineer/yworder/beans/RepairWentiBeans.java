/*
 * Carries a confirmation picture string, a repair explanation and two int values, RepairArtificial
 * and RepairMaterial, all supplied together through the constructor.
 */
package com.dy.safetyinspectionforengineer.yworder.beans;

public class RepairWentiBeans {
    private String ConfirmPicture;
    private String RepairExplain;
    /**
     * Primitive ints default to 0 and cannot hold null, unlike the Integer fields of
     * GetOrderDetailBeans.ResponseDTO.
     */
    private int RepairArtificial;
    private int RepairMaterial;

    /**
     * Passing a null Integer to this constructor throws NullPointerException during auto-unboxing,
     * so such values need a null check first.
     */
    public RepairWentiBeans(String confirmPicture, String repairExplain, int repairArtificial, int repairMaterial) {
        ConfirmPicture = confirmPicture;
        RepairExplain = repairExplain;
        RepairArtificial = repairArtificial;
        RepairMaterial = repairMaterial;
    }

    public String getConfirmPicture() {
        return ConfirmPicture;
    }

    public void setConfirmPicture(String confirmPicture) {
        ConfirmPicture = confirmPicture;
    }

    public String getRepairExplain() {
        return RepairExplain;
    }

    public void setRepairExplain(String repairExplain) {
        RepairExplain = repairExplain;
    }

    public int getRepairArtificial() {
        return RepairArtificial;
    }

    public void setRepairArtificial(int repairArtificial) {
        RepairArtificial = repairArtificial;
    }

    public int getRepairMaterial() {
        return RepairMaterial;
    }

    public void setRepairMaterial(int repairMaterial) {
        RepairMaterial = repairMaterial;
    }
}
