/*
 * Holds a JSON response envelope (a status number, a success flag and a message) plus a list of
 * ResponseDTO records, in a shape Gson can fill by reflection and callers read through getters.
 * The outer fields carry no @SerializedName, so under Gson's default naming their JSON keys are
 * the Java names, while each ResponseDTO field is bound to a capitalised key. Values are stored
 * exactly as received, with no checks or conversion, so any of them may be null when its key is
 * absent.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartPlanRecordBeans {

    /**
     * Boxed Integer and Boolean rather than primitives, so a missing key leaves null instead of 0
     * or false; callers that unbox must check first.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null, not an empty list, when the response key is absent; an empty JSON array gives an empty
     * list.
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
     * Static nested, so Gson can build it without an outer instance, using the implicit no-arg
     * constructor.
     */
    public static class ResponseDTO {

        /**
         * The JSON key is PlanRecordId; renaming the Java field keeps the mapping, but changing
         * the annotation string breaks it.
         */
        @SerializedName("PlanRecordId")
        private String planRecordId;
        @SerializedName("ModuleId")
        private String moduleId;
        @SerializedName("EquipmentQRCode")
        private String equipmentQRCode;
        @SerializedName("EquipmentName")
        private String equipmentName;
        @SerializedName("EquipmentPicture")
        private String equipmentPicture;
        @SerializedName("EquipmentPosition")
        private String equipmentPosition;
        @SerializedName("EquipmentState")
        private String equipmentState;
        @SerializedName("InspectState")
        private String inspectState;
        /**
         * Start and end times stay raw strings; no format is parsed or checked here, so any
         * ordering or comparison is left to the reader.
         */
        @SerializedName("PlanStartTime")
        private String planStartTime;
        @SerializedName("PlanEndTime")
        private String planEndTime;
        /**
         * The key InspectEName must keep its exact casing, as Gson matches names case-sensitively.
         */
        @SerializedName("InspectEName")
        private String inspectEName;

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
    }
}
