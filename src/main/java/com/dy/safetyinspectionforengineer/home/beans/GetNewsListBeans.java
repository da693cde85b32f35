/*
 * Gson model for a news list response: the status/success/msg envelope plus a list of items with
 * title, content, image URL and creation time. Every class implements Serializable, so a parsed
 * object, or one of its items, can be put in an Intent or Bundle whole.
 */
package com.dy.safetyinspectionforengineer.home.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetNewsListBeans implements Serializable {

    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null rather than empty when the response key is missing, so callers must check it before
     * iterating.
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

        @SerializedName("Title")
        private String title;
        /**
         * Stored exactly as delivered; nothing in this class interprets its markup.
         */
        @SerializedName("Content")
        private String content;
        @SerializedName("ImgUrl")
        private String imgUrl;
        /**
         * Kept as the raw string from the server; nothing here parses or formats it.
         */
        @SerializedName("CreateTime")
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
