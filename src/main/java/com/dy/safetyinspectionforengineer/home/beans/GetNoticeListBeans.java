/*
 * Gson model for a notice list response: the status/success/msg envelope plus a list of notices,
 * each with id, title, explanation text, state and creation time. Envelope keys are matched by
 * lowercase field name, and notice keys by the PascalCase names in @SerializedName.
 */
package com.dy.safetyinspectionforengineer.home.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetNoticeListBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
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
         * Typed as String, so Gson also accepts a numeric JSON Id and keeps its text form.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("Title")
        private String title;
        @SerializedName("NoticeExplain")
        private String noticeExplain;
        /**
         * The state arrives as a string, not a boolean or enum, so comparisons must use the exact
         * text the server sends.
         */
        @SerializedName("NoticeState")
        private String noticeState;
        /**
         * Raw server string; no date parsing happens here.
         */
        @SerializedName("CreateTime")
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNoticeExplain() {
            return noticeExplain;
        }

        public void setNoticeExplain(String noticeExplain) {
            this.noticeExplain = noticeExplain;
        }

        public String getNoticeState() {
            return noticeState;
        }

        public void setNoticeState(String noticeState) {
            this.noticeState = noticeState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
