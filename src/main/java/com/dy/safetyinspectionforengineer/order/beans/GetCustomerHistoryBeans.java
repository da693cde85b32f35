/*
 * Gson-bound reply holding the status, success and msg envelope and a list of plan rows, each with
 * id, plan name, state, and actual start and end times kept as raw strings. The envelope fields
 * carry no @SerializedName, so under Gson's default naming they bind to the lowercase keys status,
 * success, msg and response.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCustomerHistoryBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * This is null when the reply omits the list or sends null; an empty JSON array gives an empty
     * list instead.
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
         * The annotation, not the field name, picks the JSON key. Fields can be renamed freely,
         * but "Id" must match the reply's key exactly, case included.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("PlanName")
        private String planName;
        @SerializedName("State")
        private String state;
        /**
         * Both times stay unparsed strings, so comparing them compares text rather than instants.
         */
        @SerializedName("ActualStartTime")
        private String actualStartTime;
        @SerializedName("ActualEndTime")
        private String actualEndTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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
    }
}
