/*
 * Gson model for a response envelope whose list carries only CoverPhoto strings. The envelope
 * fields have no @SerializedName, so they match lowercase JSON keys by field name, while the item
 * field maps a PascalCase key.
 */
package com.dy.safetyinspectionforengineer.home.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetMechanicRotionChartBeans implements Serializable {

    /**
     * Boxed types stay null when a key is absent, instead of defaulting to 0 or false.
     */
    private Integer status;
    private Boolean success;
    private String msg;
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
         * This is the only field kept per item; Gson drops any other keys in each list element.
         */
        @SerializedName("CoverPhoto")
        private String coverPhoto;

        public String getCoverPhoto() {
            return coverPhoto;
        }

        public void setCoverPhoto(String coverPhoto) {
            this.coverPhoto = coverPhoto;
        }
    }
}
