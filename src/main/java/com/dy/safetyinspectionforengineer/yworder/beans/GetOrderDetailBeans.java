/*
 * Gson target for an order-detail response: status, a success flag and a message wrap a list of
 * ResponseDTO records. Each record maps PascalCase JSON keys onto camelCase fields through
 * @SerializedName. It also adds four String fields that have initial values and no annotation.
 * Values are held as boxed or String types, so a key missing from the payload leaves its field
 * null, while the four unannotated fields keep their initial values.
 */
package com.dy.safetyinspectionforengineer.yworder.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 说明：订单详情
 */

public class GetOrderDetailBeans {

    /**
     * Boxed Integer, so it is null when the payload omits status; unboxing it straight into an int
     * throws NullPointerException.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null when the payload has no response key; otherwise Gson fills it with an ArrayList, which
     * may be empty.
     */
    private List<ResponseDTO> response;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResponseDTO> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseDTO> response) {
        this.response = response;
    }

    /**
     * One record per element of the response array; Gson builds it through the implicit
     * no-argument constructor, so the field initialisers below run before JSON values are written.
     */
    public static class ResponseDTO {

        /**
         * The annotation value, not the field name, is the JSON key, so the field can be renamed
         * freely but the string must match the server's key exactly.
         */
        @SerializedName("MaintainOrderId")
        private String maintainOrderId;
        @SerializedName("ConfirmPicture")
        private String confirmPicture;
        @SerializedName("RepairExplain")
        private String repairExplain;
        /**
         * repairArtificial and repairMaterial are nullable Integers here, unlike the int fields of
         * RepairWentiBeans; passing a null one where an int is expected throws on unboxing.
         */
        @SerializedName("RepairArtificial")
        private Integer repairArtificial;
        @SerializedName("RepairMaterial")
        private Integer repairMaterial;
        @SerializedName("IsMaterialProvide")
        private String isMaterialProvide;
        @SerializedName("IsRepair")
        private String isRepair;
        @SerializedName("RepairPicture")
        private String repairPicture;
        @SerializedName("RepairAfterExplain")
        private String repairAfterExplain;
        /**
         * Id, MaintainOrderId and MaintainOrder are kept as plain strings; no format is checked.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("CreateDate")
        private String createDate;
        @SerializedName("CreateUser")
        private String createUser;
        @SerializedName("MaintainOrder")
        private String maintainOrder;

        /**
         * Unannotated, so Gson maps it by the field name isSelect; with no such key in the payload
         * it stays at "-1" until setIsSelect changes it.
         */
        private String isSelect = "-1";

        /**
         * Starts as "1", alongside the initial text "是" in isMaterialSelectText; each has its own
         * setter and neither setter updates the other.
         */
        private String isMaterialSelect = "1";

        private String isMaterialSelectText = "是";

        /**
         * Starts as an empty string rather than null, so string methods on it do not throw before
         * a setter runs, unless a setter stores null.
         */
        private String repairAfterExplainString = "";

        public String getRepairAfterExplainString() {
            return repairAfterExplainString;
        }

        public void setRepairAfterExplainString(String repairAfterExplainString) {
            this.repairAfterExplainString = repairAfterExplainString;
        }

        public String getIsMaterialSelectText() {
            return isMaterialSelectText;
        }

        public void setIsMaterialSelectText(String isMaterialSelectText) {
            this.isMaterialSelectText = isMaterialSelectText;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getIsMaterialSelect() {
            return isMaterialSelect;
        }

        public void setIsMaterialSelect(String isMaterialSelect) {
            this.isMaterialSelect = isMaterialSelect;
        }

        public String getMaintainOrder() {
            return maintainOrder;
        }

        public void setMaintainOrder(String maintainOrder) {
            this.maintainOrder = maintainOrder;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaintainOrderId() {
            return maintainOrderId;
        }

        public void setMaintainOrderId(String maintainOrderId) {
            this.maintainOrderId = maintainOrderId;
        }

        public String getConfirmPicture() {
            return confirmPicture;
        }

        public void setConfirmPicture(String confirmPicture) {
            this.confirmPicture = confirmPicture;
        }

        public String getRepairExplain() {
            return repairExplain;
        }

        public void setRepairExplain(String repairExplain) {
            this.repairExplain = repairExplain;
        }

        public Integer getRepairArtificial() {
            return repairArtificial;
        }

        public void setRepairArtificial(Integer repairArtificial) {
            this.repairArtificial = repairArtificial;
        }

        public Integer getRepairMaterial() {
            return repairMaterial;
        }

        public void setRepairMaterial(Integer repairMaterial) {
            this.repairMaterial = repairMaterial;
        }

        public String getIsMaterialProvide() {
            return isMaterialProvide;
        }

        public void setIsMaterialProvide(String isMaterialProvide) {
            this.isMaterialProvide = isMaterialProvide;
        }

        public String getIsRepair() {
            return isRepair;
        }

        public void setIsRepair(String isRepair) {
            this.isRepair = isRepair;
        }

        public String getRepairPicture() {
            return repairPicture;
        }

        public void setRepairPicture(String repairPicture) {
            this.repairPicture = repairPicture;
        }

        /**
         * Comes from the payload and is separate from repairAfterExplainString; setting one does
         * not change the other.
         */
        public String getRepairAfterExplain() {
            return repairAfterExplain;
        }

        public void setRepairAfterExplain(String repairAfterExplain) {
            this.repairAfterExplain = repairAfterExplain;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        /**
         * Raw server text that is never parsed here, so its format is whatever the payload sends.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
