/*
 * Gson model for the login response: an envelope of status, success and msg, and a single response
 * object describing the logged-in engineer rather than a list. The engineer object holds identity,
 * skill, contact, ID document, employment and service provider fields, all mapped from PascalCase
 * JSON keys through @SerializedName. Because the classes implement Serializable, the whole result
 * can be kept in an Intent extra or Bundle.
 */
package com.dy.safetyinspectionforengineer.login.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBeans implements Serializable {

    /**
     * Boxed wrapper types let a missing key stay null; unboxing such a null into int or boolean
     * throws NullPointerException.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * A single object, so a JSON array under this key would fail to parse with a
     * JsonSyntaxException.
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

        /**
         * Kept as text, even if the server sends digits.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("Name")
        private String name;
        /**
         * SkillTag and SkillTagName arrive as two separate keys and are stored independently;
         * nothing here keeps them consistent.
         */
        @SerializedName("SkillTag")
        private String skillTag;
        @SerializedName("SkillTagName")
        private String skillTagName;
        /**
         * Integer rather than int, so an absent age stays null instead of becoming 0.
         */
        @SerializedName("Age")
        private Integer age;
        @SerializedName("Sex")
        private String sex;
        @SerializedName("Telephone")
        private String telephone;
        @SerializedName("IDCard")
        private String iDCard;
        /**
         * Both ID card image fields are plain strings as sent; nothing here loads or checks them.
         */
        @SerializedName("IDCardContraryImg")
        private String iDCardContraryImg;
        @SerializedName("IDCardFrontalImg")
        private String iDCardFrontalImg;
        @SerializedName("SkillCertificate")
        private String skillCertificate;
        @SerializedName("EntryTime")
        private String entryTime;
        /**
         * The service provider's id and name come as separate keys, and either can be null on its
         * own.
         */
        @SerializedName("ServiceProviderId")
        private String serviceProviderId;
        @SerializedName("ServiceProviderName")
        private String serviceProviderName;
        /**
         * Raw role name string; no role checks happen in this class.
         */
        @SerializedName("RoleName")
        private String roleName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkillTag() {
            return skillTag;
        }

        public void setSkillTag(String skillTag) {
            this.skillTag = skillTag;
        }

        public String getSkillTagName() {
            return skillTagName;
        }

        public void setSkillTagName(String skillTagName) {
            this.skillTagName = skillTagName;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIDCard() {
            return iDCard;
        }

        public void setIDCard(String iDCard) {
            this.iDCard = iDCard;
        }

        public String getIDCardContraryImg() {
            return iDCardContraryImg;
        }

        public void setIDCardContraryImg(String iDCardContraryImg) {
            this.iDCardContraryImg = iDCardContraryImg;
        }

        public String getIDCardFrontalImg() {
            return iDCardFrontalImg;
        }

        public void setIDCardFrontalImg(String iDCardFrontalImg) {
            this.iDCardFrontalImg = iDCardFrontalImg;
        }

        public String getSkillCertificate() {
            return skillCertificate;
        }

        public void setSkillCertificate(String skillCertificate) {
            this.skillCertificate = skillCertificate;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public String getServiceProviderId() {
            return serviceProviderId;
        }

        public void setServiceProviderId(String serviceProviderId) {
            this.serviceProviderId = serviceProviderId;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public void setServiceProviderName(String serviceProviderName) {
            this.serviceProviderName = serviceProviderName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
