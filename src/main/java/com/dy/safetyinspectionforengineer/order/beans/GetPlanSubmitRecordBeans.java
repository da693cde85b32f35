/*
 * Gson-bound reply wrapping the status, success and msg envelope around a list of ResponseDTO.
 * Each ResponseDTO holds four independent lists: SubmitRecordDTO items, PowersDTO rows,
 * ModelContentsDTO entries with their problem groups, and PowerInfosDTO rows. SubmitRecordDTO adds
 * client-side picture and state fields beside its server fields. PowerInfosDTO reuses
 * GetModelContentBeans' EquipmentPowerInfoDTO, so changes there reach this reply too.
 */
package com.dy.safetyinspectionforengineer.order.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetPlanSubmitRecordBeans implements Serializable {

    /**
     * Under Gson's default naming, these unannotated fields bind to the keys status, success, msg
     * and response.
     */
    private Integer status;
    private Boolean success;
    private String msg;
    /**
     * Null when the reply omits the key; each ResponseDTO's four lists are likewise null when
     * absent and empty for an empty JSON array.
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
         * Both SubmitRecord entries and Powers rows carry an Order, but this class neither sorts
         * nor pairs them, and every list keeps the reply's order.
         */
        @SerializedName("SubmitRecord")
        private List<SubmitRecordDTO> submitRecord;
        @SerializedName("Powers")
        private List<PowersDTO> powers;
        @SerializedName("ModelContents")
        private List<ModelContentsDTO> modelContents;
        @SerializedName("PowerInfos")
        private List<PowerInfosDTO> powerInfos;

        public List<SubmitRecordDTO> getSubmitRecord() {
            return submitRecord;
        }

        public void setSubmitRecord(List<SubmitRecordDTO> submitRecord) {
            this.submitRecord = submitRecord;
        }

        public List<PowersDTO> getPowers() {
            return powers;
        }

        public void setPowers(List<PowersDTO> powers) {
            this.powers = powers;
        }

        public List<ModelContentsDTO> getModelContents() {
            return modelContents;
        }

        public void setModelContents(List<ModelContentsDTO> modelContents) {
            this.modelContents = modelContents;
        }

        public List<PowerInfosDTO> getPowerInfos() {
            return powerInfos;
        }

        public void setPowerInfos(List<PowerInfosDTO> powerInfos) {
            this.powerInfos = powerInfos;
        }

        public static class SubmitRecordDTO implements Serializable {

            @SerializedName("Id")
            private String id;
            /**
             * The key is spelled "BaseModuldContentId" and must stay that way to match the reply;
             * renaming the field has no effect on binding.
             */
            @SerializedName("BaseModuldContentId")
            private String baseModuldContentId;
            @SerializedName("PlanState")
            private String planState;
            @SerializedName("PlanUserName")
            private String planUserName;
            /**
             * The before and after pictures hold the server's values. Their planNew counterparts
             * start empty and are written only by setters, so the two sets can differ.
             */
            @SerializedName("PlanBeforePicture")
            private String planBeforePicture;
            @SerializedName("PlanAfterPicture")
            private String planAfterPicture;
            @SerializedName("PlanExplain")
            private String planExplain;
            @SerializedName("FieldProblems")
            private String fieldProblems;
            /**
             * The key "ROpinions" maps to the field rOpinions, whose getter is getROpinions. Keys
             * are case-sensitive, so "rOpinions" in a reply would not bind.
             */
            @SerializedName("ROpinions")
            private String rOpinions;
            /**
             * An Integer, unlike GetModelContentBeans' int itemPrice: a missing price reads as
             * null here, and unboxing it into an int throws NullPointerException.
             */
            @SerializedName("RepairPrice")
            private Integer repairPrice;
            /**
             * RepairPicture and RepairExplain sit beside RepairPrice with no rule here tying them
             * together, so any of the three may be null on its own.
             */
            @SerializedName("RepairPicture")
            private String repairPicture;
            @SerializedName("RepairExplain")
            private String repairExplain;
            @SerializedName("InspectContent")
            private String inspectContent;
            /**
             * A boxed Integer, so compare with equals. == compares object identity and matches
             * reliably only within the cached range -128 to 127, so two Orders of 200 can be
             * unequal under ==.
             */
            @SerializedName("Order")
            private Integer order;
            /**
             * Like the other picture fields this is a single String; any list of paths inside it
             * is not parsed here.
             */
            @SerializedName("RecordEquipmentPicture")
            private String recordEquipmentPicture;
            /**
             * These three start as "" while planNewStateCopy starts null, so on a fresh object
             * isEmpty() works for the three pictures but throws NullPointerException for the state
             * copy.
             */
            private String planNewBeforePicture = "";
            private String planNewAfterPicture = "";
            private String planNewRepairPicture = "";
            private String planNewStateCopy;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBaseModuldContentId() {
                return baseModuldContentId;
            }

            public void setBaseModuldContentId(String baseModuldContentId) {
                this.baseModuldContentId = baseModuldContentId;
            }

            public String getPlanState() {
                return planState;
            }

            public void setPlanState(String planState) {
                this.planState = planState;
            }

            public String getPlanUserName() {
                return planUserName;
            }

            public void setPlanUserName(String planUserName) {
                this.planUserName = planUserName;
            }

            public String getPlanBeforePicture() {
                return planBeforePicture;
            }

            public void setPlanBeforePicture(String planBeforePicture) {
                this.planBeforePicture = planBeforePicture;
            }

            public String getPlanAfterPicture() {
                return planAfterPicture;
            }

            public void setPlanAfterPicture(String planAfterPicture) {
                this.planAfterPicture = planAfterPicture;
            }

            public String getPlanExplain() {
                return planExplain;
            }

            public void setPlanExplain(String planExplain) {
                this.planExplain = planExplain;
            }

            public String getFieldProblems() {
                return fieldProblems;
            }

            public void setFieldProblems(String fieldProblems) {
                this.fieldProblems = fieldProblems;
            }

            public String getROpinions() {
                return rOpinions;
            }

            public void setROpinions(String rOpinions) {
                this.rOpinions = rOpinions;
            }

            public Integer getRepairPrice() {
                return repairPrice;
            }

            public void setRepairPrice(Integer repairPrice) {
                this.repairPrice = repairPrice;
            }

            public String getRepairPicture() {
                return repairPicture;
            }

            public void setRepairPicture(String repairPicture) {
                this.repairPicture = repairPicture;
            }

            public String getRepairExplain() {
                return repairExplain;
            }

            public void setRepairExplain(String repairExplain) {
                this.repairExplain = repairExplain;
            }

            public String getInspectContent() {
                return inspectContent;
            }

            public void setInspectContent(String inspectContent) {
                this.inspectContent = inspectContent;
            }

            public Integer getOrder() {
                return order;
            }

            public void setOrder(Integer order) {
                this.order = order;
            }

            public String getRecordEquipmentPicture() {
                return recordEquipmentPicture;
            }

            public void setRecordEquipmentPicture(String recordEquipmentPicture) {
                this.recordEquipmentPicture = recordEquipmentPicture;
            }

            public String getPlanNewBeforePicture() {
                return planNewBeforePicture;
            }

            public void setPlanNewBeforePicture(String planNewBeforePicture) {
                this.planNewBeforePicture = planNewBeforePicture;
            }

            public String getPlanNewAfterPicture() {
                return planNewAfterPicture;
            }

            public void setPlanNewAfterPicture(String planNewAfterPicture) {
                this.planNewAfterPicture = planNewAfterPicture;
            }

            public String getPlanNewRepairPicture() {
                return planNewRepairPicture;
            }

            public void setPlanNewRepairPicture(String planNewRepairPicture) {
                this.planNewRepairPicture = planNewRepairPicture;
            }

            public String getPlanNewStateCopy() {
                return planNewStateCopy;
            }

            public void setPlanNewStateCopy(String planNewStateCopy) {
                this.planNewStateCopy = planNewStateCopy;
            }
        }

        /**
         * One PowersDTO per reply row, with every value except Order held as a String exactly as
         * sent, so arithmetic or numeric comparison needs parsing first.
         */
        public static class PowersDTO implements Serializable {

            /**
             * DeviceFormTijiaoPowerDeviceBeans uses the same name for its id field and also keeps
             * the value as a String.
             */
            @SerializedName("PlanEquipmentRecordId")
            private String planEquipmentRecordId;
            /**
             * Each annotation ties a one- or two-letter upper-case key to a field whose first
             * letter is lower case. Keys are case-sensitive, so "ab" or "Ab" in a reply would
             * leave the field null.
             */
            @SerializedName("AB")
            private String aB;
            @SerializedName("AC")
            private String aC;
            @SerializedName("BC")
            private String bC;
            @SerializedName("AN")
            private String aN;
            @SerializedName("BN")
            private String bN;
            @SerializedName("CN")
            private String cN;
            @SerializedName("A")
            private String a;
            @SerializedName("B")
            private String b;
            @SerializedName("C")
            private String c;
            /**
             * Stays text like the other values, so an empty or non-numeric temperature is stored
             * as sent.
             */
            @SerializedName("Temperature")
            private String temperature;
            /**
             * An Integer here but a String in DeviceFormTijiaoPowerDeviceBeans. Carrying it over
             * takes String.valueOf; the way back takes Integer.parseInt, which throws
             * NumberFormatException on non-numeric text.
             */
            @SerializedName("Order")
            private Integer order;

            public String getPlanEquipmentRecordId() {
                return planEquipmentRecordId;
            }

            public void setPlanEquipmentRecordId(String planEquipmentRecordId) {
                this.planEquipmentRecordId = planEquipmentRecordId;
            }

            public String getAB() {
                return aB;
            }

            public void setAB(String aB) {
                this.aB = aB;
            }

            public String getAC() {
                return aC;
            }

            public void setAC(String aC) {
                this.aC = aC;
            }

            public String getBC() {
                return bC;
            }

            public void setBC(String bC) {
                this.bC = bC;
            }

            public String getAN() {
                return aN;
            }

            public void setAN(String aN) {
                this.aN = aN;
            }

            public String getBN() {
                return bN;
            }

            public void setBN(String bN) {
                this.bN = bN;
            }

            public String getCN() {
                return cN;
            }

            public void setCN(String cN) {
                this.cN = cN;
            }

            public String getA() {
                return a;
            }

            public void setA(String a) {
                this.a = a;
            }

            public String getB() {
                return b;
            }

            public void setB(String b) {
                this.b = b;
            }

            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public Integer getOrder() {
                return order;
            }

            public void setOrder(Integer order) {
                this.order = order;
            }
        }

        /**
         * This is a separate type from GetModelContentBeans.ResponseDTO.ModelContentsDTO despite
         * the same name and keys. It binds only ModelContentId and BMContentProblem, has no
         * client-side fields, and neither type can be assigned to the other.
         */
        public static class ModelContentsDTO implements Serializable {

            @SerializedName("ModelContentId")
            private String modelContentId;
            @SerializedName("BMContentProblem")
            private List<BMContentProblemDTO> bMContentProblem;

            public String getModelContentId() {
                return modelContentId;
            }

            public void setModelContentId(String modelContentId) {
                this.modelContentId = modelContentId;
            }

            public List<BMContentProblemDTO> getBMContentProblem() {
                return bMContentProblem;
            }

            public void setBMContentProblem(List<BMContentProblemDTO> bMContentProblem) {
                this.bMContentProblem = bMContentProblem;
            }

            /**
             * Same shape as the problem group in GetModelContentBeans but without its isSelect
             * flag. A list of these is not a list of that class, so copying between them means
             * building new objects.
             */
            public static class BMContentProblemDTO implements Serializable {

                @SerializedName("Content")
                private String content;
                @SerializedName("BMContentProblems")
                private List<BMContentProblemsDTO> bMContentProblems;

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

                /**
                 * Leaf entry holding one Content string.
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

        /** A switch device of the record: the model's power info with its order. */
        public static class PowerInfosDTO extends GetModelContentBeans.ResponseDTO.EquipmentPowerInfoDTO {

            /**
             * Gson binds inherited fields, so Name, Model, Number and Record are read through the
             * parent's annotations along with Order here. Adding an "Order" key to the parent
             * would make Gson reject this class with IllegalArgumentException for a duplicate
             * name. A List<PowerInfosDTO> cannot be passed where a List<EquipmentPowerInfoDTO> is
             * expected; List<? extends EquipmentPowerInfoDTO> accepts both.
             */
            @SerializedName("Order")
            private Integer order;

            public Integer getOrder() {
                return order;
            }

            public void setOrder(Integer order) {
                this.order = order;
            }
        }
    }
}
