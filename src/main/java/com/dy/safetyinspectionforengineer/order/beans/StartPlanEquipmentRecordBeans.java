/*
 * Models the decoded reply returned when a plan equipment record is started. It has the usual
 * status, success and message fields around a list of rows, each describing the customer, the
 * equipment and one module content item, with an Order position. Gson fills the fields through
 * their @SerializedName keys. The classes hold data only, and their accessors store and return
 * values without checks or copies.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike GetPlanEquipmentListBeans, neither this class nor its ResponseDTO implements
 * Serializable, so passing an instance through Java serialization throws NotSerializableException.
 */
public class StartPlanEquipmentRecordBeans {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null when the response key is absent and empty for an empty JSON array; entries keep the
     * array's order.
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
     * Static nested so Gson can create it without an outer object; each entry holds customer,
     * equipment, module and content fields at one level instead of nesting them.
     */
    public static class ResponseDTO {

        @SerializedName("Id")
        private String id;
        @SerializedName("CustomerId")
        private String customerId;
        @SerializedName("CustomerName")
        private String customerName;
        @SerializedName("InspectEName")
        private String inspectEName;
        @SerializedName("EquipmentName")
        private String equipmentName;
        @SerializedName("Model")
        private String model;
        @SerializedName("Brand")
        private String brand;
        @SerializedName("FunctionDescription")
        private String functionDescription;
        @SerializedName("ModuleId")
        private String moduleId;
        /**
         * The JSON key ModuldName is matched exactly as spelled here, and the field and accessors
         * share that spelling; changing the annotation string to any other spelling means Gson no
         * longer reads this key.
         */
        @SerializedName("ModuldName")
        private String moduldName;
        @SerializedName("EquipmentState")
        private String equipmentState;
        @SerializedName("EquipmentQRCode")
        private String equipmentQRCode;
        @SerializedName("EquipmentPicture")
        private String equipmentPicture;
        @SerializedName("EquipmentPosition")
        private String equipmentPosition;
        /**
         * The key is ModelContentId, while GetPlanEquipmentListBeans uses ModuleContentId; Gson
         * treats the two spellings as separate keys, so reusing one bean for both replies would
         * leave this value null.
         */
        @SerializedName("ModelContentId")
        private String modelContentId;
        @SerializedName("ModuleContent")
        private String moduleContent;
        /**
         * ContentExplain and ContentPicture are plain strings stored as received; no parsing
         * happens here.
         */
        @SerializedName("ContentExplain")
        private String contentExplain;
        @SerializedName("ContentPicture")
        private String contentPicture;
        /**
         * Boxed Integer, unlike the String Order in SelectkongkaiBeans; an absent key gives null,
         * and a fractional or out-of-int-range JSON number makes Gson throw while decoding the
         * whole reply.
         */
        @SerializedName("Order")
        private Integer order;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getFunctionDescription() {
            return functionDescription;
        }

        public void setFunctionDescription(String functionDescription) {
            this.functionDescription = functionDescription;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuldName() {
            return moduldName;
        }

        public void setModuldName(String moduldName) {
            this.moduldName = moduldName;
        }

        public String getEquipmentState() {
            return equipmentState;
        }

        public void setEquipmentState(String equipmentState) {
            this.equipmentState = equipmentState;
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

        public String getModelContentId() {
            return modelContentId;
        }

        public void setModelContentId(String modelContentId) {
            this.modelContentId = modelContentId;
        }

        public String getModuleContent() {
            return moduleContent;
        }

        public void setModuleContent(String moduleContent) {
            this.moduleContent = moduleContent;
        }

        public String getContentExplain() {
            return contentExplain;
        }

        public void setContentExplain(String contentExplain) {
            this.contentExplain = contentExplain;
        }

        public String getContentPicture() {
            return contentPicture;
        }

        public void setContentPicture(String contentPicture) {
            this.contentPicture = contentPicture;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }
    }
}
