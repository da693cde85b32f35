/*
 * Gson-bound reply for a single plan summary: the status, success and msg envelope wrapping one
 * ResponseDTO rather than a list. The summary carries a mechanic name and phone, two equipment
 * counts, a state, an actual end time and a user confirmation value, each read from a capitalised
 * key through @SerializedName.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCustomerHistoryLastBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * This is a single object. A reply that sends an array under "response" makes Gson throw
     * JsonSyntaxException instead of filling the field.
     */
    private ResponseDTO response;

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

    public ResponseDTO getResponse() {
        return response;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    public static class ResponseDTO implements Serializable {

        @SerializedName("MechanicName")
        private String mechanicName;
        /**
         * Kept as a String, so leading zeros or a leading plus sign in the number survive.
         */
        @SerializedName("MechanicTel")
        private String mechanicTel;
        /**
         * The counts are Integer rather than int, so a missing count reads as null, not 0. Nothing
         * here checks that incompleteCount is at most totalEquipment: 3 of 10 and 12 of 10 are
         * both stored as given.
         */
        @SerializedName("TotalEquipment")
        private Integer totalEquipment;
        @SerializedName("IncompleteCount")
        private Integer incompleteCount;
        @SerializedName("State")
        private String state;
        @SerializedName("ActualEndTime")
        private String actualEndTime;
        /**
         * Also a String: whatever form the server uses for the confirmation passes through
         * unconverted, not turned into a boolean.
         */
        @SerializedName("UserConfirm")
        private String userConfirm;

        public String getMechanicName() {
            return mechanicName;
        }

        public void setMechanicName(String mechanicName) {
            this.mechanicName = mechanicName;
        }

        public String getMechanicTel() {
            return mechanicTel;
        }

        public void setMechanicTel(String mechanicTel) {
            this.mechanicTel = mechanicTel;
        }

        public Integer getTotalEquipment() {
            return totalEquipment;
        }

        public void setTotalEquipment(Integer totalEquipment) {
            this.totalEquipment = totalEquipment;
        }

        public Integer getIncompleteCount() {
            return incompleteCount;
        }

        public void setIncompleteCount(Integer incompleteCount) {
            this.incompleteCount = incompleteCount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getActualEndTime() {
            return actualEndTime;
        }

        public void setActualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public String getUserConfirm() {
            return userConfirm;
        }

        public void setUserConfirm(String userConfirm) {
            this.userConfirm = userConfirm;
        }
    }
}
