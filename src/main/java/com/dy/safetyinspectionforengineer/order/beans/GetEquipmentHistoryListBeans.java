/*
 * Models one decoded server reply that lists equipment history entries: a status, success flag and
 * message wrapped around a list of per-equipment records. Gson fills the fields reflectively, and
 * each @SerializedName maps a capitalized JSON key onto a lowerCamel field. The envelope fields
 * carry no annotation, so their JSON keys must match the field names exactly. The types hold data
 * only: getters and setters read and write fields with no checks or copying, and getResponse
 * returns the same list instance that is stored.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Boxed Integer and Boolean are used so that a key missing from the JSON leaves null rather than 0
 * or false; unboxing getSuccess() directly in an if throws NullPointerException when the key was
 * absent.
 */
public class GetEquipmentHistoryListBeans {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null when the reply has no response key and empty when it carries an empty array, so callers
     * must tell these apart before iterating.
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
     * Static nested so Gson can create instances through the no-argument constructor without an
     * enclosing GetEquipmentHistoryListBeans object.
     */
    public static class ResponseDTO {

        @SerializedName("EquipmentId")
        private String equipmentId;
        @SerializedName("ModuleId")
        private String moduleId;
        @SerializedName("EquipmentQRCode")
        private String equipmentQRCode;
        @SerializedName("EquipmentPicture")
        private String equipmentPicture;
        @SerializedName("EquipmentName")
        private String equipmentName;
        /**
         * Start and end times stay as raw strings; no parsing or ordering check happens here, so
         * an end earlier than the start passes through unchanged.
         */
        @SerializedName("PlanStartTime")
        private String planStartTime;
        @SerializedName("PlanEndTime")
        private String planEndTime;
        @SerializedName("EquipmentPosition")
        private String equipmentPosition;
        @SerializedName("RecordEquipmentPicture")
        private String recordEquipmentPicture;
        @SerializedName("PlanRecordId")
        private String planRecordId;
        /**
         * The field starts with a lowercase p, but its accessors are getPEquipmentRecordId and
         * setPEquipmentRecordId and the JSON key is PEquipmentRecordId; renaming the field does
         * not affect decoding as long as the annotation stays.
         */
        @SerializedName("PEquipmentRecordId")
        private String pEquipmentRecordId;
        @SerializedName("InspectState")
        private String inspectState;
        @SerializedName("InspectEName")
        private String inspectEName;
        /**
         * Kept as a single String here, whereas GetPlanEquipmentListBeans decodes the same key
         * into a list of objects; Gson throws JsonSyntaxException if this reply sends an array or
         * object under PlanSubmitRecord.
         */
        @SerializedName("PlanSubmitRecord")
        private String planSubmitRecord;
        @SerializedName("EquipmentState")
        private String equipmentState;
        /**
         * Held as text, not a boolean, so callers compare string values; Gson still accepts a JSON
         * true or false literal here and stores it as "true" or "false".
         */
        @SerializedName("IsBeforePayment")
        private String isBeforePayment;
        @SerializedName("PlanUserName")
        private String planUserName;
        @SerializedName("PlanUserTel")
        private String planUserTel;

        public String getPlanUserName() {
            return planUserName;
        }

        public void setPlanUserName(String planUserName) {
            this.planUserName = planUserName;
        }

        public String getPlanUserTel() {
            return planUserTel;
        }

        public void setPlanUserTel(String planUserTel) {
            this.planUserTel = planUserTel;
        }

        public String getPlanRecordId() {
            return planRecordId;
        }

        public void setPlanRecordId(String planRecordId) {
            this.planRecordId = planRecordId;
        }

        public String getInspectState() {
            return inspectState;
        }

        public void setInspectState(String inspectState) {
            this.inspectState = inspectState;
        }

        public String getEquipmentState() {
            return equipmentState;
        }

        public void setEquipmentState(String equipmentState) {
            this.equipmentState = equipmentState;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public String getInspectEName() {
            return inspectEName;
        }

        public void setInspectEName(String inspectEName) {
            this.inspectEName = inspectEName;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getEquipmentQRCode() {
            return equipmentQRCode;
        }

        public void setEquipmentQRCode(String equipmentQRCode) {
            this.equipmentQRCode = equipmentQRCode;
        }

        public String getEquipmentPicture() {
            return equipmentPicture;
        }

        public void setEquipmentPicture(String equipmentPicture) {
            this.equipmentPicture = equipmentPicture;
        }

        public String getEquipmentPosition() {
            return equipmentPosition;
        }

        public void setEquipmentPosition(String equipmentPosition) {
            this.equipmentPosition = equipmentPosition;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getIsBeforePayment() {
            return isBeforePayment;
        }

        public void setIsBeforePayment(String isBeforePayment) {
            this.isBeforePayment = isBeforePayment;
        }

        public String getPEquipmentRecordId() {
            return pEquipmentRecordId;
        }

        public void setPEquipmentRecordId(String pEquipmentRecordId) {
            this.pEquipmentRecordId = pEquipmentRecordId;
        }

        public String getRecordEquipmentPicture() {
            return recordEquipmentPicture;
        }

        public void setRecordEquipmentPicture(String recordEquipmentPicture) {
            this.recordEquipmentPicture = recordEquipmentPicture;
        }

        public String getPlanSubmitRecord() {
            return planSubmitRecord;
        }

        public void setPlanSubmitRecord(String planSubmitRecord) {
            this.planSubmitRecord = planSubmitRecord;
        }

    }
}
