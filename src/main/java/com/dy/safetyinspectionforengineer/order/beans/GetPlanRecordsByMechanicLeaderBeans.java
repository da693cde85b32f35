/*
 * Gson-bound reply that wraps the status, success and msg envelope around a list of ResponseDTO
 * rows. Each row takes every field of InspectionOrderListBeans.ResponseDTO by inheritance and adds
 * the GenerateReport and InspectionReport strings.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetPlanRecordsByMechanicLeaderBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null if the reply omits "response"; an empty array yields an empty list.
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

    /** The leader's rows: the rows of the engineer's list (InspectionOrderListBeans) and the report fields. */
    public static class ResponseDTO extends InspectionOrderListBeans.ResponseDTO {

        /**
         * Gson reads inherited fields too, so a key here may not reuse a JSON name already bound
         * in InspectionOrderListBeans.ResponseDTO; if one did, Gson would throw
         * IllegalArgumentException for multiple fields sharing a name. Both values stay strings,
         * with no conversion to a flag.
         */
        @SerializedName("GenerateReport")
        private String generateReport;
        @SerializedName("InspectionReport")
        private String inspectionReport;

        public String getGenerateReport() {
            return generateReport;
        }

        public void setGenerateReport(String generateReport) {
            this.generateReport = generateReport;
        }

        public String getInspectionReport() {
            return inspectionReport;
        }

        public void setInspectionReport(String inspectionReport) {
            this.inspectionReport = inspectionReport;
        }
    }
}
