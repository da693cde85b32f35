/*
 * Gson and Java-serialization target with the same shape as GetOrderListByMechanicBeans: status,
 * success and msg wrap a list of ResponseDTO records. Each record maps PascalCase JSON keys to
 * String fields through @SerializedName and adds an AfterRepairExplain field that the other order
 * list lacks. Gson skips keys the payload sends that no field declares, and leaves a field null
 * when its key is missing. Times, states and pictures all stay as unparsed text.
 */
package com.dy.safetyinspectionforengineer.yworder.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The serialized form depends on the class structure because no serialVersionUID is set; changing
 * fields stops previously stored instances from being read.
 */
public class GetOrderListByPlainMechanicBeans implements Serializable {

    /**
     * Boxed, so null when absent; test for null or use equals instead of unboxing.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Gson supplies an ArrayList here; replacing it through setResponse with a non-serializable
     * list makes serializing the envelope throw NotSerializableException.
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
     * Serializable like the envelope, since each list element is written out when the envelope is
     * serialized.
     */
    public static class ResponseDTO implements Serializable{
        /**
         * Declared ahead of the other fields with its accessors beside it; neither Gson nor Java
         * serialization depends on field order, so its position has no effect on parsing or
         * serialization.
         */
        @SerializedName("AfterRepairExplain")
        private String AfterRepairExplain;

        public String getAfterRepairExplain() {
            return AfterRepairExplain;
        }

        /**
         * Assigns the capitalised field without this, which resolves because the parameter name
         * differs only in case.
         */
        public void setAfterRepairExplain(String afterRepairExplain) {
            AfterRepairExplain = afterRepairExplain;
        }

        @SerializedName("Id")
        private String id;
        /**
         * MaintainTypePar and MaintainType each come with a separate Name key; codes and names are
         * stored side by side and never cross-checked.
         */
        @SerializedName("MaintainTypePar")
        private String maintainTypePar;
        @SerializedName("MaintainTypeParName")
        private String maintainTypeParName;
        @SerializedName("MaintainType")
        private String maintainType;
        @SerializedName("MaintainTypeName")
        private String maintainTypeName;
        @SerializedName("UserExplain")
        private String userExplain;
        /**
         * DescriptionPicture, ProblemPicture and AfterRepairPhotor hold the server's strings as
         * they arrive; nothing here splits or checks them.
         */
        @SerializedName("DescriptionPicture")
        private String descriptionPicture;
        /**
         * OrderTime and CreateTime are text, so comparing them compares strings; they must be
         * parsed before any date arithmetic.
         */
        @SerializedName("OrderTime")
        private String orderTime;
        @SerializedName("MechanicId")
        private String mechanicId;
        @SerializedName("CustomerId")
        private String customerId;
        /**
         * Lower-case here, unlike the CustomerName field of GetOrderListByMechanicBeans; both
         * parse the same way because the annotation fixes the key.
         */
        @SerializedName("CustomerName")
        private String customerName;
        /**
         * The annotation string CustomerAdress must match the payload key exactly; only the Java
         * name may change.
         */
        @SerializedName("CustomerAdress")
        private String customerAdress;
        @SerializedName("CustomerChargeName")
        private String customerChargeName;
        @SerializedName("CustomerTelephone")
        private String customerTelephone;
        @SerializedName("CreateTime")
        private String createTime;
        /**
         * RepairMechanicId is held apart from MechanicId; this class does not relate the two.
         */
        @SerializedName("RepairMechanicId")
        private String repairMechanicId;
        @SerializedName("ProblemDetail")
        private String problemDetail;
        @SerializedName("ProblemPicture")
        private String problemPicture;
        @SerializedName("AfterRepairPhotor")
        private String afterRepairPhotor;
        @SerializedName("IsMaintenanceScope")
        private String isMaintenanceScope;
        /**
         * MaintainState and PayState keep whatever text the server sends; no allowed values are
         * enforced.
         */
        @SerializedName("MaintainState")
        private String maintainState;
        @SerializedName("PayState")
        private String payState;
        /**
         * The four confirmation and repair dates are independent and each may be null.
         */
        @SerializedName("MechanicConfirmDate")
        private String mechanicConfirmDate;
        @SerializedName("UserConfirmDate")
        private String userConfirmDate;
        @SerializedName("MechanicRepairDate")
        private String mechanicRepairDate;
        @SerializedName("UserRConfirmDate")
        private String userRConfirmDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaintainTypePar() {
            return maintainTypePar;
        }

        public void setMaintainTypePar(String maintainTypePar) {
            this.maintainTypePar = maintainTypePar;
        }

        public String getMaintainTypeParName() {
            return maintainTypeParName;
        }

        public void setMaintainTypeParName(String maintainTypeParName) {
            this.maintainTypeParName = maintainTypeParName;
        }

        public String getMaintainType() {
            return maintainType;
        }

        public void setMaintainType(String maintainType) {
            this.maintainType = maintainType;
        }

        public String getMaintainTypeName() {
            return maintainTypeName;
        }

        public void setMaintainTypeName(String maintainTypeName) {
            this.maintainTypeName = maintainTypeName;
        }

        public String getUserExplain() {
            return userExplain;
        }

        public void setUserExplain(String userExplain) {
            this.userExplain = userExplain;
        }

        public String getDescriptionPicture() {
            return descriptionPicture;
        }

        public void setDescriptionPicture(String descriptionPicture) {
            this.descriptionPicture = descriptionPicture;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getMechanicId() {
            return mechanicId;
        }

        public void setMechanicId(String mechanicId) {
            this.mechanicId = mechanicId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Getters return the stored reference directly, so any key the payload omitted comes back
         * as null.
         */
        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerAdress() {
            return customerAdress;
        }

        public void setCustomerAdress(String customerAdress) {
            this.customerAdress = customerAdress;
        }

        public String getCustomerChargeName() {
            return customerChargeName;
        }

        public void setCustomerChargeName(String customerChargeName) {
            this.customerChargeName = customerChargeName;
        }

        public String getCustomerTelephone() {
            return customerTelephone;
        }

        public void setCustomerTelephone(String customerTelephone) {
            this.customerTelephone = customerTelephone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRepairMechanicId() {
            return repairMechanicId;
        }

        public void setRepairMechanicId(String repairMechanicId) {
            this.repairMechanicId = repairMechanicId;
        }

        public String getProblemDetail() {
            return problemDetail;
        }

        public void setProblemDetail(String problemDetail) {
            this.problemDetail = problemDetail;
        }

        public String getProblemPicture() {
            return problemPicture;
        }

        public void setProblemPicture(String problemPicture) {
            this.problemPicture = problemPicture;
        }

        public String getAfterRepairPhotor() {
            return afterRepairPhotor;
        }

        public void setAfterRepairPhotor(String afterRepairPhotor) {
            this.afterRepairPhotor = afterRepairPhotor;
        }

        public String getIsMaintenanceScope() {
            return isMaintenanceScope;
        }

        public void setIsMaintenanceScope(String isMaintenanceScope) {
            this.isMaintenanceScope = isMaintenanceScope;
        }

        public String getMaintainState() {
            return maintainState;
        }

        public void setMaintainState(String maintainState) {
            this.maintainState = maintainState;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getMechanicConfirmDate() {
            return mechanicConfirmDate;
        }

        public void setMechanicConfirmDate(String mechanicConfirmDate) {
            this.mechanicConfirmDate = mechanicConfirmDate;
        }

        public String getUserConfirmDate() {
            return userConfirmDate;
        }

        public void setUserConfirmDate(String userConfirmDate) {
            this.userConfirmDate = userConfirmDate;
        }

        public String getMechanicRepairDate() {
            return mechanicRepairDate;
        }

        public void setMechanicRepairDate(String mechanicRepairDate) {
            this.mechanicRepairDate = mechanicRepairDate;
        }

        public String getUserRConfirmDate() {
            return userRConfirmDate;
        }

        /**
         * UserRConfirmDate has its own key and field, distinct from UserConfirmDate; setting one
         * leaves the other unchanged.
         */
        public void setUserRConfirmDate(String userRConfirmDate) {
            this.userRConfirmDate = userRConfirmDate;
        }
    }
}
