/*
 * Gson model for one contract's detail response: the envelope holds a single contract object,
 * which nests two lists, the services covered and the payment records. Envelope fields map
 * lowercase keys by field name, and every nested field maps a PascalCase key through
 * @SerializedName. All classes implement Serializable, so a parsed contract with its lists can be
 * passed in an Intent or Bundle in one piece, provided the lists Gson creates are serializable, as
 * its default ArrayList is.
 */
package com.dy.safetyinspectionforengineer.my.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetContractInfoBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * A single object, unlike GetContractListByMechanicBeans, whose response is a list of contract
     * summaries.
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

        @SerializedName("CustomerName")
        private String customerName;
        /**
         * The key is Address here, whereas the contract list item uses CustomerAddress; each bean
         * must keep its own key name.
         */
        @SerializedName("Address")
        private String address;
        @SerializedName("ChargeName")
        private String chargeName;
        @SerializedName("Telephone")
        private String telephone;
        @SerializedName("CustomerCategory")
        private String customerCategory;
        /**
         * Plain string; nothing here parses the cycle into a period.
         */
        @SerializedName("PlanCycle")
        private String planCycle;
        /**
         * Double, so JSON numbers parse directly, but amounts carry binary floating-point
         * rounding; for example, 0.1 + 0.2 adds up to 0.30000000000000004.
         */
        @SerializedName("TotalAmount")
        private Double totalAmount;
        @SerializedName("PayWay")
        private String payWay;
        /**
         * Contract-level pay state, separate from the PayState on each PaymentRecordDTO; both use
         * the same JSON key name at different nesting levels.
         */
        @SerializedName("PayState")
        private String payState;
        @SerializedName("ContractState")
        private String contractState;
        /**
         * The signing start and end are raw strings; no date parsing or ordering check happens
         * here.
         */
        @SerializedName("SignStartTime")
        private String signStartTime;
        @SerializedName("SignEndTime")
        private String signEndTime;
        /**
         * Stored as sent; nothing here loads it as an image.
         */
        @SerializedName("ContractPhoto")
        private String contractPhoto;
        /**
         * The leading lowercase c keeps Java field style while the key stays CCServiceRelation. It
         * is null when the key is missing and empty for an empty array.
         */
        @SerializedName("CCServiceRelation")
        private List<CCServiceRelationDTO> cCServiceRelation;
        /**
         * Null when absent, while an empty array gives an empty list, so callers must handle both.
         */
        @SerializedName("PaymentRecord")
        private List<PaymentRecordDTO> paymentRecord;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCustomerCategory() {
            return customerCategory;
        }

        public void setCustomerCategory(String customerCategory) {
            this.customerCategory = customerCategory;
        }

        public String getPlanCycle() {
            return planCycle;
        }

        public void setPlanCycle(String planCycle) {
            this.planCycle = planCycle;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getContractState() {
            return contractState;
        }

        public void setContractState(String contractState) {
            this.contractState = contractState;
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

        public String getContractPhoto() {
            return contractPhoto;
        }

        public void setContractPhoto(String contractPhoto) {
            this.contractPhoto = contractPhoto;
        }

        public List<CCServiceRelationDTO> getCCServiceRelation() {
            return cCServiceRelation;
        }

        public void setCCServiceRelation(List<CCServiceRelationDTO> cCServiceRelation) {
            this.cCServiceRelation = cCServiceRelation;
        }

        public List<PaymentRecordDTO> getPaymentRecord() {
            return paymentRecord;
        }

        public void setPaymentRecord(List<PaymentRecordDTO> paymentRecord) {
            this.paymentRecord = paymentRecord;
        }

        /**
         * One covered service, with two flags sent as nullable Booleans.
         */
        public static class CCServiceRelationDTO implements Serializable {

            @SerializedName("ServiceName")
            private String serviceName;
            /**
             * Boolean wrapper, so a missing key leaves null, which is neither true nor false;
             * unboxing it into boolean throws.
             */
            @SerializedName("IsContainWork")
            private Boolean isContainWork;
            /**
             * The key must be spelled IsContailStuff exactly as written for Gson to fill this
             * field; the getter and setter follow the same spelling.
             */
            @SerializedName("IsContailStuff")
            private Boolean isContailStuff;

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public Boolean getIsContainWork() {
                return isContainWork;
            }

            public void setIsContainWork(Boolean isContainWork) {
                this.isContainWork = isContainWork;
            }

            public Boolean getIsContailStuff() {
                return isContailStuff;
            }

            public void setIsContailStuff(Boolean isContailStuff) {
                this.isContailStuff = isContailStuff;
            }
        }

        /**
         * One payment entry: a date string, an amount and its own pay state.
         */
        public static class PaymentRecordDTO implements Serializable {

            @SerializedName("PaymentDate")
            private String paymentDate;
            /**
             * A Double amount with the same floating-point rounding as TotalAmount, so a sum of
             * entries can differ from TotalAmount in the last digits.
             */
            @SerializedName("PaySumMoney")
            private Double paySumMoney;
            @SerializedName("PayState")
            private String payState;

            public String getPaymentDate() {
                return paymentDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public Double getPaySumMoney() {
                return paySumMoney;
            }

            public void setPaySumMoney(Double paySumMoney) {
                this.paySumMoney = paySumMoney;
            }

            public String getPayState() {
                return payState;
            }

            public void setPayState(String payState) {
                this.payState = payState;
            }
        }
    }
}
