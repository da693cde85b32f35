/*
 * Gson model for a list of contract summaries: the usual status, success and msg envelope around a
 * list of rows with id, customer name and address, signing period and state. Each row is a subset
 * of the contract detail in GetContractInfoBeans, under partly different key names.
 */
package com.dy.safetyinspectionforengineer.my.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetContractListByMechanicBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null when the key is absent and empty for an empty JSON array, so callers must handle both.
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

    public static class ResponseDTO implements Serializable {

        /**
         * Kept as text, so a numeric JSON id is read as its digits.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("CustomerName")
        private String customerName;
        /**
         * The key is CustomerAddress here but Address in the detail bean, so renaming either key
         * affects only one of them.
         */
        @SerializedName("CustomerAddress")
        private String customerAddress;
        /**
         * Raw strings; no date parsing, and nothing checks that the start comes before the end.
         */
        @SerializedName("SignStartTime")
        private String signStartTime;
        @SerializedName("SignEndTime")
        private String signEndTime;
        /**
         * Kept as the exact text the server sends, not mapped to an enum.
         */
        @SerializedName("ContractState")
        private String contractState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getSignStartTime() {
            return signStartTime;
        }

        public void setSignStartTime(String signStartTime) {
            this.signStartTime = signStartTime;
        }

        public String getSignEndTime() {
            return signEndTime;
        }

        public void setSignEndTime(String signEndTime) {
            this.signEndTime = signEndTime;
        }

        public String getContractState() {
            return contractState;
        }

        public void setContractState(String contractState) {
            this.contractState = contractState;
        }
    }
}
