/*
 * Response envelope holding only status, success and msg, with no payload. The boxed fields stay
 * null when the reply lacks a key, so unboxing getSuccess() or getStatus() into a primitive then
 * throws NullPointerException.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import java.io.Serializable;

public class GetAddressInfoBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;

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
}
