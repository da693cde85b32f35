/*
 * Gson-bound reply carrying a model's inspection contents and its equipment power info.
 * ResponseDTO holds two lists: ModelContentsDTO items, each with problem groups
 * (BMContentProblemDTO) and their entries, and EquipmentPowerInfoDTO rows. Each ModelContentsDTO
 * mixes three server-mapped fields with client-side fields such as state, price, remark, pictures
 * and an index. These start at Java defaults or their initializers and change through setters.
 * EquipmentPowerInfoDTO is also the base class of GetPlanSubmitRecordBeans' PowerInfosDTO, so its
 * key bindings serve both replies.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetModelContentBeans implements Serializable {

    /**
     * Under Gson's default naming, these unannotated envelope fields bind to keys spelled as
     * written: status, success, msg and response.
     */
    private Integer status;
    private Boolean success;
    private String msg;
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

    /**
     * Either list is null if the reply leaves it out, so code that iterates them needs a null
     * check or an empty-list fallback.
     */
    public static class ResponseDTO implements Serializable {

        @SerializedName("ModelContents")
        private List<ModelContentsDTO> modelContents;
        @SerializedName("EquipmentPowerInfo")
        private List<EquipmentPowerInfoDTO> equipmentPowerInfo;

        public List<ModelContentsDTO> getModelContents() {
            return modelContents;
        }

        public void setModelContents(List<ModelContentsDTO> modelContents) {
            this.modelContents = modelContents;
        }

        public List<EquipmentPowerInfoDTO> getEquipmentPowerInfo() {
            return equipmentPowerInfo;
        }

        public void setEquipmentPowerInfo(List<EquipmentPowerInfoDTO> equipmentPowerInfo) {
            this.equipmentPowerInfo = equipmentPowerInfo;
        }

        /**
         * Gson builds this class through its implicit no-argument constructor, so the field
         * initializers run first. Keys missing from the reply leave those defaults in place:
         * equipmentStateCopy keeps its prompt text, remark and both pictures stay "", and the ints
         * stay 0.
         */
        public static class ModelContentsDTO implements Serializable {

            @SerializedName("ModelContentId")
            private String modelContentId;
            @SerializedName("ModuleContent")
            private String moduleContent;
            /**
             * bMContentProblem is the server's problem list. bmContentProblems further down is a
             * separate list of ContentProblemRecordDTO, and the two names differ only in letter
             * case and a trailing s.
             */
            @SerializedName("BMContentProblem")
            private List<BMContentProblemDTO> bMContentProblem;
            /**
             * The state starts null while its copy starts as the prompt text, so the two differ
             * until a setter writes one. Neither setter touches the other field.
             */
            private String equipmentState;
            private String equipmentStateCopy = "请选择当前巡检项状态";
            /**
             * A primitive int, so a missing or unset price is 0 and cannot be told apart from an
             * explicit 0.
             */
            private int itemPrice;
            private String remark = "";
            private String pictureBefour = "";
            private String pictureAfter = "";
            /**
             * Each of these four strings is set on its own: writing faxianContent does not update
             * faxianContentXianshi, nor does yicangContent update its Xianshi field.
             */
            private String faxianContent;
            private String yicangContent;
            private String faxianContentXianshi;
            private String yicangContentXianshi;
            /**
             * Starts at 0, and nothing here ties it to the item's position in modelContents; it
             * holds whatever setItemindex last stored.
             */
            private int itemindex;
            /**
             * It has no setter, so it changes only through deserialization or other reflection,
             * and it is null if the reply has no "lock" key.
             */
            private String lock;
            /**
             * Created empty with each item and exposed by a getter with no setter, so callers add
             * and remove entries on the returned list itself. Every holder of that list sees those
             * changes.
             */
            private List<ContentProblemRecordDTO> bmContentProblems = new ArrayList<>();

            public String getModelContentId() {
                return modelContentId;
            }

            public void setModelContentId(String modelContentId) {
                this.modelContentId = modelContentId;
            }

            public String getModuleContent() {
                return moduleContent;
            }

            public void setModuleContent(String moduleContent) {
                this.moduleContent = moduleContent;
            }

            public List<BMContentProblemDTO> getBMContentProblem() {
                return bMContentProblem;
            }

            public void setBMContentProblem(List<BMContentProblemDTO> bMContentProblem) {
                this.bMContentProblem = bMContentProblem;
            }

            public String getEquipmentState() {
                return equipmentState;
            }

            public void setEquipmentState(String equipmentState) {
                this.equipmentState = equipmentState;
            }

            public String getEquipmentStateCopy() {
                return equipmentStateCopy;
            }

            public void setEquipmentStateCopy(String equipmentStateCopy) {
                this.equipmentStateCopy = equipmentStateCopy;
            }

            public int getItemPrice() {
                return itemPrice;
            }

            public void setItemPrice(int itemPrice) {
                this.itemPrice = itemPrice;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPictureBefour() {
                return pictureBefour;
            }

            public void setPictureBefour(String pictureBefour) {
                this.pictureBefour = pictureBefour;
            }

            public String getPictureAfter() {
                return pictureAfter;
            }

            public void setPictureAfter(String pictureAfter) {
                this.pictureAfter = pictureAfter;
            }

            public String getFaxianContent() {
                return faxianContent;
            }

            public void setFaxianContent(String faxianContent) {
                this.faxianContent = faxianContent;
            }

            public String getYicangContent() {
                return yicangContent;
            }

            public void setYicangContent(String yicangContent) {
                this.yicangContent = yicangContent;
            }

            public String getFaxianContentXianshi() {
                return faxianContentXianshi;
            }

            public void setFaxianContentXianshi(String faxianContentXianshi) {
                this.faxianContentXianshi = faxianContentXianshi;
            }

            public String getYicangContentXianshi() {
                return yicangContentXianshi;
            }

            public void setYicangContentXianshi(String yicangContentXianshi) {
                this.yicangContentXianshi = yicangContentXianshi;
            }

            public int getItemindex() {
                return itemindex;
            }

            public void setItemindex(int itemindex) {
                this.itemindex = itemindex;
            }

            public String getLock() {
                return lock;
            }

            public List<ContentProblemRecordDTO> getBmContentProblems() {
                return bmContentProblems;
            }

            public static class ContentProblemRecordDTO implements Serializable {
                private String boxConTentProId;
                private String remark;
                private String standardCode2;
                private String problemPlaceTypeCode;
                private String readId;
                private String problemPlace;

                public String getBoxConTentProId() {
                    return boxConTentProId;
                }

                public String getRemark() {
                    return remark;
                }

                public String getStandardCode2() {
                    return standardCode2;
                }

                public String getProblemPlaceTypeCode() {
                    return problemPlaceTypeCode;
                }

                public String getReadId() {
                    return readId;
                }

                public String getProblemPlace() {
                    return problemPlace;
                }
            }

            public static class BMContentProblemDTO implements Serializable {

                @SerializedName("Content")
                private String content;
                @SerializedName("BMContentProblems")
                private List<BMContentProblemsDTO> bMContentProblems;
                /**
                 * A String flag, not a boolean: it starts as "false", so code must compare text,
                 * for example "true".equals(getIsSelect()), and any other spelling is stored as
                 * given.
                 */
                private String isSelect = "false";

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<BMContentProblemsDTO> getBMContentProblems() {
                    return bMContentProblems;
                }

                public void setBMContentProblems(List<BMContentProblemsDTO> bMContentProblems) {
                    this.bMContentProblems = bMContentProblems;
                }

                public String getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }

                /**
                 * This is the leaf of the problem tree, which runs from ModelContentsDTO to
                 * BMContentProblemDTO groups to these entries; each entry holds only a Content
                 * string.
                 */
                public static class BMContentProblemsDTO implements Serializable {

                    @SerializedName("Content")
                    private String content;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }
            }
        }

        public static class EquipmentPowerInfoDTO implements Serializable {

            @SerializedName("Name")
            private String name;
            @SerializedName("Model")
            private String model;
            @SerializedName("Number")
            private String number;
            @SerializedName("Record")
            private String record;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }
        }
    }
}
