/*
 * Models a decoded reply listing the equipment in an inspection plan. Each entry carries its
 * position in the plan, its type and its state, plus a nested list of submitted records with plan
 * and repair details, pictures, price and payment state. Gson fills the three levels (envelope,
 * ResponseDTO, PlanSubmitRecordDTO) reflectively through their @SerializedName keys. Every level
 * implements Serializable, so a whole decoded reply can pass through Java serialization. Accessors
 * only read and write fields, with no validation, defaulting or copying of the lists.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every reachable object to be Serializable: the ArrayList Gson builds
 * already is, and both nested DTO types declare it too, so writing this object does not hit
 * NotSerializableException on the first element. No serialVersionUID is declared, so the JVM
 * derives one from the class shape; adding, removing or retyping a field makes older serialized
 * copies fail with InvalidClassException.
 */
public class GetPlanEquipmentListBeans implements Serializable {

    /**
     * The keys status, success and msg carry no annotation, so Gson matches them by exact field
     * name; renaming any of these fields leaves it null with no error.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null if the reply omits the response key; otherwise there is one entry per array element, in
     * the order the JSON array gives them, which need not follow the Order field.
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
     * Uses the same JSON keys as the history entries in GetEquipmentHistoryListBeans for most
     * fields, but PlanSubmitRecord is decoded into objects here rather than a String, and Order,
     * EquipmentType and EquipmentTypeName are added.
     */
    public static class ResponseDTO  implements Serializable {

        @SerializedName("EquipmentId")
        private String equipmentId;
        @SerializedName("ModuleId")
        private String moduleId;
        /**
         * The field is named Order with a capital letter; the setter assigns it without this
         * because its parameter is lowercase order and does not shadow it. As a boxed Integer, an
         * absent key gives null, so sorting by getOrder() with auto-unboxing throws
         * NullPointerException; a fractional JSON value such as 2.5 makes Gson throw while
         * decoding.
         */
        @SerializedName("Order")
        private Integer Order;
        @SerializedName("EquipmentQRCode")
        private String equipmentQRCode;
        @SerializedName("EquipmentPicture")
        private String equipmentPicture;
        @SerializedName("EquipmentName")
        private String equipmentName;
        @SerializedName("PlanStartTime")
        private String planStartTime;
        @SerializedName("PlanEndTime")
        private String planEndTime;
        @SerializedName("EquipmentPosition")
        private String equipmentPosition;
        @SerializedName("EquipmentState")
        private String equipmentState;
        @SerializedName("InspectEName")
        private String inspectEName;
        @SerializedName("InspectState")
        private String inspectState;
        /**
         * Identifies this equipment's record in the plan; each nested PlanSubmitRecordDTO also
         * reads its own PEquipmentRecordId key, which is decoded independently and never compared
         * with this one.
         */
        @SerializedName("PEquipmentRecordId")
        private String pEquipmentRecordId;
        @SerializedName("PlanRecordId")
        private String planRecordId;
        @SerializedName("EquipmentType")
        private String equipmentType;
        @SerializedName("EquipmentTypeName")
        private String equipmentTypeName;
        @SerializedName("IsBeforePayment")
        private String isBeforePayment;
        /**
         * Null when the key is absent, so callers must check before iterating; Gson creates an
         * ArrayList for the declared List type, and an empty JSON array yields an empty list
         * rather than null.
         */
        @SerializedName("PlanSubmitRecord")
        private List<PlanSubmitRecordDTO> planSubmitRecord;

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public String getEquipmentTypeName() {
            return equipmentTypeName;
        }

        public void setEquipmentTypeName(String equipmentTypeName) {
            this.equipmentTypeName = equipmentTypeName;
        }

        public Integer getOrder() {
            return Order;
        }

        public void setOrder(Integer order) {
            Order = order;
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

        public List<PlanSubmitRecordDTO> getPlanSubmitRecord() {
            return planSubmitRecord;
        }

        public void setPlanSubmitRecord(List<PlanSubmitRecordDTO> planSubmitRecord) {
            this.planSubmitRecord = planSubmitRecord;
        }

        /**
         * One submitted record for the equipment; it is static nested, like ResponseDTO, so Gson
         * can create it without an enclosing ResponseDTO.
         */
        public static class PlanSubmitRecordDTO  implements Serializable {

            @SerializedName("Id")
            private String id;
            @SerializedName("PEquipmentRecordId")
            private String pEquipmentRecordId;
            @SerializedName("ModuleContentId")
            private String moduleContentId;
            /**
             * ModuleContentId and ModuleContent arrive as separate keys and are stored
             * independently; nothing here checks that the text belongs to the id.
             */
            @SerializedName("ModuleContent")
            private String moduleContent;
            /**
             * Repair and plan start and end times are raw strings kept exactly as sent; no parsing
             * or range check happens, so any format the server uses reaches the caller unchanged.
             */
            @SerializedName("RepairEndTime")
            private String repairEndTime;
            @SerializedName("RepairStartTime")
            private String repairStartTime;
            @SerializedName("PlanStartTime")
            private String planStartTime;
            @SerializedName("PlanEndTime")
            private String planEndTime;
            /**
             * PlanState and PayState are free text rather than enums, so an unexpected value from
             * the server is stored as is instead of failing decoding.
             */
            @SerializedName("PlanState")
            private String planState;
            @SerializedName("PlanUser")
            private String planUser;
            @SerializedName("PlanUserName")
            private String planUserName;
            /**
             * Picture fields are plain strings holding whatever the server sends under each
             * picture key; no splitting or URL building is done here.
             */
            @SerializedName("PlanBeforePicture")
            private String planBeforePicture;
            @SerializedName("PlanAfterPicture")
            private String planAfterPicture;
            @SerializedName("PlanExplain")
            private String planExplain;
            @SerializedName("RepairExplain")
            private String repairExplain;
            /**
             * Boxed Integer: a missing key gives null, while a JSON value with a fractional part,
             * such as 99.5, or one beyond the int range makes Gson throw JsonSyntaxException and
             * fail the whole reply.
             */
            @SerializedName("RepairPrice")
            private Integer repairPrice;
            @SerializedName("RepairPicture")
            private String repairPicture;
            @SerializedName("PayState")
            private String payState;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPEquipmentRecordId() {
                return pEquipmentRecordId;
            }

            public void setPEquipmentRecordId(String pEquipmentRecordId) {
                this.pEquipmentRecordId = pEquipmentRecordId;
            }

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

            public String getPlanUser() {
                return planUser;
            }

            public void setPlanUser(String planUser) {
                this.planUser = planUser;
            }

            public String getPlanUserName() {
                return planUserName;
            }

            public void setPlanUserName(String planUserName) {
                this.planUserName = planUserName;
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

            public Integer getRepairPrice() {
                return repairPrice;
            }

            public void setRepairPrice(Integer repairPrice) {
                this.repairPrice = repairPrice;
            }

            public String getPayState() {
                return payState;
            }

            public void setPayState(String payState) {
                this.payState = payState;
            }

            public String getRepairPicture() {
                return repairPicture;
            }

            public void setRepairPicture(String repairPicture) {
                this.repairPicture = repairPicture;
            }

            public String getRepairExplain() {
                return repairExplain;
            }

            public void setRepairExplain(String repairExplain) {
                this.repairExplain = repairExplain;
            }

            public String getRepairStartTime() {
                return repairStartTime;
            }

            public void setRepairStartTime(String repairStartTime) {
                this.repairStartTime = repairStartTime;
            }

            public String getRepairEndTime() {
                return repairEndTime;
            }

            public void setRepairEndTime(String repairEndTime) {
                this.repairEndTime = repairEndTime;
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

            public String getModuleContent() {
                return moduleContent;
            }

            public void setModuleContent(String moduleContent) {
                this.moduleContent = moduleContent;
            }
        }
    }
}
