/*
 * Carries one response of an order-list request as Gson reads it: an envelope of numeric status,
 * success flag and message, and a list of records whose capitalised JSON keys, such as
 * PlanRecordId, map onto camelCase fields through @SerializedName. Every record field is a String,
 * so times, coordinates, state and the payment flag arrive unparsed and callers convert them. Both
 * classes implement Serializable, so an envelope and its records can be written out together with
 * Java serialization. No validation or defaults are applied, and any key missing from the JSON
 * leaves its field null.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectionOrderListBeans implements Serializable {

    /**
     * Boxed Integer and Boolean rather than int and boolean, so an absent status or success reads
     * as null, and unboxing that null in a comparison throws NullPointerException.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * The list is whatever Gson built: an empty JSON array gives an empty list, while a missing
     * key or a JSON null gives null.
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
     * Static nested, so records can be created and serialized on their own without holding an
     * envelope instance.
     */
    public static class ResponseDTO implements Serializable {

        @SerializedName("PlanRecordId")
        private String planRecordId;
        @SerializedName("CustomerId")
        private String customerId;
        @SerializedName("CustomerName")
        private String customerName;
        @SerializedName("CustomerChargeName")
        private String customerChargeName;
        @SerializedName("CustomerTel")
        private String customerTel;
        @SerializedName("CustomerAddress")
        private String customerAddress;
        /**
         * One string holds both coordinates. Nothing here splits it, so the order and separator
         * are whatever the server sends.
         */
        @SerializedName("LongitudeLatitude")
        private String longitudeLatitude;
        /**
         * Kept as the server's text rather than an enum, so an unknown state value is stored
         * instead of failing deserialization.
         */
        @SerializedName("PlanRecordState")
        private String planRecordState;
        /**
         * Kept as text. Nothing here parses these times, so sorting or comparing them needs
         * parsing first.
         */
        @SerializedName("PlanStartTime")
        private String planStartTime;
        @SerializedName("PlanEndTime")
        private String planEndTime;
        @SerializedName("ActualStartTime")
        private String actualStartTime;
        @SerializedName("ActualEndTime")
        private String actualEndTime;
        @SerializedName("PlanName")
        private String planName;
        @SerializedName("MechanicTel")
        private String mechanicTel;
        @SerializedName("MechanicName")
        private String mechanicName;
        /**
         * Because the field is a String, Gson also accepts a JSON boolean or number and stores its
         * text: true becomes "true", so checks must compare strings.
         */
        @SerializedName("IsBeforePayment")
        private String isBeforePayment;

        public String getPlanRecordId() {
            return planRecordId;
        }

        public void setPlanRecordId(String planRecordId) {
            this.planRecordId = planRecordId;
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

        public String getCustomerChargeName() {
            return customerChargeName;
        }

        public void setCustomerChargeName(String customerChargeName) {
            this.customerChargeName = customerChargeName;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getLongitudeLatitude() {
            return longitudeLatitude;
        }

        public void setLongitudeLatitude(String longitudeLatitude) {
            this.longitudeLatitude = longitudeLatitude;
        }

        public String getPlanRecordState() {
            return planRecordState;
        }

        public void setPlanRecordState(String planRecordState) {
            this.planRecordState = planRecordState;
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

        public String getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public String getActualEndTime() {
            return actualEndTime;
        }

        public void setActualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getMechanicTel() {
            return mechanicTel;
        }

        public void setMechanicTel(String mechanicTel) {
            this.mechanicTel = mechanicTel;
        }

        public String getMechanicName() {
            return mechanicName;
        }

        public void setMechanicName(String mechanicName) {
            this.mechanicName = mechanicName;
        }

        public String getIsBeforePayment() {
            return isBeforePayment;
        }

        public void setIsBeforePayment(String isBeforePayment) {
            this.isBeforePayment = isBeforePayment;
        }
    }
}
