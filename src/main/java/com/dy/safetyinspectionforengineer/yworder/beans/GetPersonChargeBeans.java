/*
 * Holds a server response of status, success flag, message and a list of entries, each a
 * Name/Value pair mapped by Gson plus one field set locally.
 */
package com.dy.safetyinspectionforengineer.yworder.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetPersonChargeBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null, not empty, when the JSON has no response key.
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
         * Gson reads the capitalised keys Name and Value here. The Java names differ from them
         * only in case.
         */
        @SerializedName("Name")
        private String name;
        @SerializedName("Value")
        private String value;
        /**
         * This field has no annotation, so Gson fills it only from a JSON key spelled xunzhaung.
         * Otherwise it stays null until setXunzhaung is called.
         */
        private String xunzhaung;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getXunzhaung() {
            return xunzhaung;
        }

        public void setXunzhaung(String xunzhaung) {
            this.xunzhaung = xunzhaung;
        }
    }
}
