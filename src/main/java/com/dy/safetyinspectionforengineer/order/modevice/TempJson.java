/*
 * Keeps one fixed JSON document as a string constant, plus a helper that writes long text to the
 * Android error log in pieces. The document is a success envelope. Its single response element
 * groups twelve submitted check records, one electrical reading row and twelve checklist entries,
 * all linked by shared ids. The helper cuts its message into chunks of at most 3072 characters and
 * logs them in order, so a message longer than that spans several log entries. The two members
 * share no state and can be used in any order.
 */
package com.dy.safetyinspectionforengineer.order.modevice;

import android.util.Log;

/**
 * Holds only static members, so it is used without an instance. In its JSON, response holds one
 * object with SubmitRecord, Powers, ModelContents and an empty PowerInfos array. All twelve
 * SubmitRecords and the single Powers row share one equipment-record id, which is the key that
 * joins them. Blank Plan* text is "" while RepairPicture, RepairExplain and the repair times are
 * null, so readers must accept both. FieldProblems and ROpinions copy a problem and its remedy
 * from the matching checklist entry, and are "" in records 5 and 7 to 12, where RepairPrice is 0.
 */
public class TempJson {
    /**
     * Built only from literals, this static final String is a compile-time constant that Java
     * copies into each class reading it, so those classes must be recompiled to see an edit. The
     * Java escapes leave doubled backslashes in the JSON text, which a JSON parser reads as single
     * ones. Each SubmitRecord's BaseModuldContentId equals the ModelContentId of the ModelContents
     * entry with the same Order. All twelve ModelContents entries repeat one Id, so ModelContentId
     * is what tells them apart. Type 1 problems nest Type 2 remedies whose ParentId is the
     * problem's Id. RepairPrice sums to 80: 50, 20, 5, 2, 3 and seven zeros.
     */
    public static final String tempString = "{\n" +
            "  \"status\": 200,\n" +
            "  \"success\": true,\n" +
            "  \"msg\": \"获取成功\",\n" +
            "  \"response\": [\n" +
            "    {\n" +
            "      \"SubmitRecord\": [\n" +
            "        {\n" +
            "          \"Id\": \"3d75246b-6e2d-4bdc-a45c-725d73403488\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"bcd07520-8a06-4598-9e80-96a4d5f8db90\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"配电柜（箱）装设在潮湿场所。\",\n" +
            "          \"ROpinions\": \"保持配电柜（箱）通风、干燥\",\n" +
            "          \"RepairPrice\": 50,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）装设在干燥、通风及常温场所，周围留有足够的安全通道和工作空间，周边不应堆放可燃物及杂物，操作范围内应铺设绝缘垫。\",\n" +
            "          \"Order\": 1,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"fde5adca-89de-4c93-bea8-7be03b410e9b\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"配电柜（箱）破损\",\n" +
            "          \"ROpinions\": \"更换配电柜（箱）\",\n" +
            "          \"RepairPrice\": 20,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）外观完好，无破损，粘贴安全警示标识，箱门上锁，箱体进出线口封堵完好,线路进出线口做绝缘防护\",\n" +
            "          \"Order\": 2,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"1eaedb57-ac04-4be5-b30f-002a51793b28\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"f2468754-dddb-42e1-9699-59cf11108b30\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"箱体未连接地线\",\n" +
            "          \"ROpinions\": \"箱体连接地线\",\n" +
            "          \"RepairPrice\": 5,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）应采用阻燃材料制作，箱门、箱体跨接接地线，采用压接螺栓连接，禁止缠绕或钩挂。\",\n" +
            "          \"Order\": 3,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"5e7b1b80-a0ec-4557-99bf-284a770cf12a\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"e6de543e-ed99-48e2-9521-bc5975ad022b\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"电器元件接线处发热、有放电声\",\n" +
            "          \"ROpinions\": \"发热检测、绝缘检测、查明原因后更换元器件\",\n" +
            "          \"RepairPrice\": 2,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）内部环境整洁，无杂物堆积，各电器元件表面清洁、无破损、无放电、无发热。\",\n" +
            "          \"Order\": 4,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"84a8b4ae-1b05-4531-a3cd-fc8cbf390637\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"b67ef818-02c0-43ee-9763-b6fb44691895\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236977_27363648.jpg\",\n" +
            "          \"PlanAfterPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236978_27363648.jpg\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）内导线绝缘良好，排列整齐，接触良好，无漏电、绝缘降低、过载发热现象，无漏芯破股现象\",\n" +
            "          \"Order\": 5,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"9bd7e530-cc3e-432f-bd05-58b6a87f2d9d\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"89e8bdbf-e0d3-46b0-a756-41a4b8b3936d\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"配电柜（箱）零线铰接\",\n" +
            "          \"ROpinions\": \"加装零排、线鼻子，每路分别接入零排\",\n" +
            "          \"RepairPrice\": 3,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）内应分别设置零排和地排，不应铰线并应有标志\",\n" +
            "          \"Order\": 6,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"ea34194d-3131-4cd7-b5fb-0d175b6b8616\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"94e0dd5b-0da2-41b0-bf8c-84ac70b7f056\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）配线规范，导线颜色按规定做明显区分，空开控制回路标识清晰。\",\n" +
            "          \"Order\": 7,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"cfa41706-4a28-46a3-8b16-a858c2d59812\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"8bdabb02-1b8a-4139-916b-d136bc8b516c\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）电器元件使用应动作灵活，接触良好可靠， 触头没有烧蚀现象\",\n" +
            "          \"Order\": 8,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"e6b86de1-c1c2-41da-89d4-94fcbdd92eb4\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"6fcc0867-60f0-49bc-9b48-0e000f75056f\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）内相线连接端子之间安装隔弧片、灭弧罩，防止大电流断开时引起弧光短路，防止金属异物掉入造成相间短路。\",\n" +
            "          \"Order\": 9,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a0719924-3569-4133-997c-9bb6e74a3637\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"e84c3799-73ea-4ee7-ad71-cb58d6ce1c7a\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）拒绝超负载接电，导线截面积相同情况下， 同一端子上导线连接不能超过两根,在不明确负载情况下,空开电流选用绝对不能大于导线安全负载流量\",\n" +
            "          \"Order\": 10,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"c674984b-576b-482c-b659-115adf54ea68\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"2f902b27-215e-41cd-9bed-1967445e3a1c\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）内各线电压、相电压、电流、温度正常， 三相平衡\",\n" +
            "          \"Order\": 11,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"d2f9437c-f809-46e2-9923-0237cab47412\",\n" +
            "          \"PEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"BaseModuldContentId\": \"2d845ad9-e2da-40d3-a9b7-a21a1a9c12a8\",\n" +
            "          \"PlanState\": \"异常不修复\",\n" +
            "          \"PlanUser\": \"fa5f2bc9-f22c-4347-b67b-01f82e2df158\",\n" +
            "          \"PlanUserName\": \"李明\",\n" +
            "          \"PlanBeforePicture\": \"\",\n" +
            "          \"PlanAfterPicture\": \"\",\n" +
            "          \"PlanExplain\": \"\",\n" +
            "          \"FieldProblems\": \"\",\n" +
            "          \"ROpinions\": \"\",\n" +
            "          \"RepairPrice\": 0,\n" +
            "          \"PayState\": null,\n" +
            "          \"RepairPicture\": null,\n" +
            "          \"RepairExplain\": null,\n" +
            "          \"RepairStartTime\": null,\n" +
            "          \"RepairEndTime\": null,\n" +
            "          \"PlanStartTime\": \"2022-06-02 16:29:52\",\n" +
            "          \"PlanEndTime\": \"2022-06-02 16:32:32\",\n" +
            "          \"InspectContent\": \"配电柜（箱）接地端子合格，良好\",\n" +
            "          \"Order\": 12,\n" +
            "          \"RecordEquipmentPicture\": \"\\\\images\\\\Engineer\\\\20220602\\\\IMG_CMP_236976_27363648.jpg\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Powers\": [\n" +
            "        {\n" +
            "          \"PlanEquipmentRecord\": null,\n" +
            "          \"LazyLoader\": {},\n" +
            "          \"Id\": \"4c97bcf8-bc86-4ea9-a647-16c95ac9aacc\",\n" +
            "          \"PlanEquipmentRecordId\": \"ffd0e864-8829-4f6a-a65e-ab8f9173872b\",\n" +
            "          \"AB\": \"1\",\n" +
            "          \"AC\": \"1\",\n" +
            "          \"BC\": \"\",\n" +
            "          \"AN\": \"\",\n" +
            "          \"BN\": \"\",\n" +
            "          \"CN\": \"\",\n" +
            "          \"A\": \"\",\n" +
            "          \"B\": \"\",\n" +
            "          \"C\": \"\",\n" +
            "          \"Temperature\": \"\",\n" +
            "          \"Order\": 1\n" +
            "        }\n" +
            "      ],\n" +
            "      \"ModelContents\": [\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"bcd07520-8a06-4598-9e80-96a4d5f8db90\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）装设在干燥、通风及常温场所，周围留有足够的安全通道和工作空间，周边不应堆放可燃物及杂物，操作范围内应铺设绝缘垫。\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 1,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"33693acc-ae91-483c-82d9-3ed5add9a302\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）装设在潮湿场所。\",\n" +
            "              \"ParentId\": \"bcd07520-8a06-4598-9e80-96a4d5f8db90\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"d193fb80-31ed-4be5-9e1d-15f95e3abd87\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"保持配电柜（箱）通风、干燥\",\n" +
            "                  \"ParentId\": \"33693acc-ae91-483c-82d9-3ed5add9a302\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"3caf718c-56c3-4d2e-a3e9-64cb1e2273bc\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）周围堆放可燃物及杂物\",\n" +
            "              \"ParentId\": \"bcd07520-8a06-4598-9e80-96a4d5f8db90\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"33fc6fd0-767e-431a-9ab5-c3782279152e\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"及时清理配电柜（箱）周围可燃物及杂物\",\n" +
            "                  \"ParentId\": \"3caf718c-56c3-4d2e-a3e9-64cb1e2273bc\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"0dcf5bb0-da6a-4a20-ae0c-ce279b24501d\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）操作范围内未铺设绝缘垫\",\n" +
            "              \"ParentId\": \"bcd07520-8a06-4598-9e80-96a4d5f8db90\",\n" +
            "              \"Order\": 3,\n" +
            "              \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"c32327ef-1196-400e-92ce-646b293774df\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"配电柜（箱）操作范围内铺设绝缘垫\",\n" +
            "                  \"ParentId\": \"0dcf5bb0-da6a-4a20-ae0c-ce279b24501d\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"23af2ea9-4134-474b-96e2-a9e197059f9c\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）周围未留足够的安全通道和工作空间\",\n" +
            "              \"ParentId\": \"bcd07520-8a06-4598-9e80-96a4d5f8db90\",\n" +
            "              \"Order\": 4,\n" +
            "              \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"9e07bd92-dfe7-480d-98df-d4f39c2d78dc\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"配电柜（箱）周围必须留有足够的安全通道和工作空间\",\n" +
            "                  \"ParentId\": \"23af2ea9-4134-474b-96e2-a9e197059f9c\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:45:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）外观完好，无破损，粘贴安全警示标识，箱门上锁，箱体进出线口封堵完好,线路进出线口做绝缘防护\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 2,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"fd79705c-424c-410a-9046-b75c362fa4cb\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）破损\",\n" +
            "              \"ParentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"a97faa25-040d-4ff5-9d5c-988f6190456d\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"更换配电柜（箱）\",\n" +
            "                  \"ParentId\": \"fd79705c-424c-410a-9046-b75c362fa4cb\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"f1952ed4-1810-4d4f-b7b0-0b23a9990b55\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）进出线口未封堵\",\n" +
            "              \"ParentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"faf87c79-d89f-409f-bc36-017ba7747242\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"配电柜（箱）进出线口使用防火材料封堵\",\n" +
            "                  \"ParentId\": \"f1952ed4-1810-4d4f-b7b0-0b23a9990b55\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"2d1bb827-b8c8-4367-b7ee-fc1458486b94\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"线路进出线口未防护\",\n" +
            "              \"ParentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "              \"Order\": 3,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"374945cc-cd25-4a71-ae08-218130e4853b\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"线路进出线口做绝缘防护\",\n" +
            "                  \"ParentId\": \"2d1bb827-b8c8-4367-b7ee-fc1458486b94\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"a30dc99c-3285-4a98-8167-e4ff0eca6a61\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）门未粘贴警示标识\",\n" +
            "              \"ParentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "              \"Order\": 4,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"8b985df3-c728-4581-a7f7-cb7911eec983\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"配电柜（箱）门粘贴警示标识\",\n" +
            "                  \"ParentId\": \"a30dc99c-3285-4a98-8167-e4ff0eca6a61\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"64b954b9-73b4-4e7c-a6e6-cefb9b00cc7a\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）未上锁\",\n" +
            "              \"ParentId\": \"6daf2d71-3f50-4c14-ab19-086709820aad\",\n" +
            "              \"Order\": 5,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"0c484260-0005-46f1-a96f-94079bd664ce\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"配电柜（箱）上锁\",\n" +
            "                  \"ParentId\": \"64b954b9-73b4-4e7c-a6e6-cefb9b00cc7a\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:36\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"f2468754-dddb-42e1-9699-59cf11108b30\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）应采用阻燃材料制作，箱门、箱体跨接接地线，采用压接螺栓连接，禁止缠绕或钩挂。\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 3,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"f7feef48-8ded-45d7-b8c0-db9748ad92e5\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）底板未采用绝缘材料\",\n" +
            "              \"ParentId\": \"f2468754-dddb-42e1-9699-59cf11108b30\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"4486bcb8-0f9d-4cf3-a685-59c2f661dd81\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"更换配电柜（箱）底板\",\n" +
            "                  \"ParentId\": \"f7feef48-8ded-45d7-b8c0-db9748ad92e5\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"0eb2a0d5-6fc8-4195-b689-19d758a5a68c\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"箱体未连接地线\",\n" +
            "              \"ParentId\": \"f2468754-dddb-42e1-9699-59cf11108b30\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"8cc8e92a-77c3-4804-b9f2-a108362fb3ad\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"箱体连接地线\",\n" +
            "                  \"ParentId\": \"0eb2a0d5-6fc8-4195-b689-19d758a5a68c\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"2ef8e88d-92da-4fc6-8a80-e47cb96d840a\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"箱门未跨接软铜线\",\n" +
            "              \"ParentId\": \"f2468754-dddb-42e1-9699-59cf11108b30\",\n" +
            "              \"Order\": 3,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"72fd9a41-5d04-49cf-ab0b-d70f43e067bc\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"箱门跨接软铜线\",\n" +
            "                  \"ParentId\": \"2ef8e88d-92da-4fc6-8a80-e47cb96d840a\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"985b8d60-ec76-4db3-b569-43d749b3c1d9\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"接地线缠绕或钩挂，未采用压接螺栓连接\",\n" +
            "              \"ParentId\": \"f2468754-dddb-42e1-9699-59cf11108b30\",\n" +
            "              \"Order\": 4,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"b1214d0d-17d2-4fbc-9c4a-fe47067a606e\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"跨接接地线采用螺栓连接，保证可靠接地\",\n" +
            "                  \"ParentId\": \"985b8d60-ec76-4db3-b569-43d749b3c1d9\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:49\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"e6de543e-ed99-48e2-9521-bc5975ad022b\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）内部环境整洁，无杂物堆积，各电器元件表面清洁、无破损、无放电、无发热。\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 4,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"eb8c1ba3-df6c-4e31-beaf-28c1e01d3016\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）内部灰尘污染严重、杂物堆积\",\n" +
            "              \"ParentId\": \"e6de543e-ed99-48e2-9521-bc5975ad022b\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"44f696d1-06e6-4c38-a496-d08f61635480\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"及时清理内部灰尘、杂物\",\n" +
            "                  \"ParentId\": \"eb8c1ba3-df6c-4e31-beaf-28c1e01d3016\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"17ef23e8-5dd3-4601-9591-379a1bce6299\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"电器元件破损\",\n" +
            "              \"ParentId\": \"e6de543e-ed99-48e2-9521-bc5975ad022b\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"f96e91c7-1884-4e74-9b17-1a30ea5f2dff\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"更换破损电器元件\",\n" +
            "                  \"ParentId\": \"17ef23e8-5dd3-4601-9591-379a1bce6299\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"4c627876-82cb-47a8-9be6-1a261b88edd7\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"电器元件接线处发热、有放电声\",\n" +
            "              \"ParentId\": \"e6de543e-ed99-48e2-9521-bc5975ad022b\",\n" +
            "              \"Order\": 3,\n" +
            "              \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"e6043a93-449f-4065-9dfe-e6b2b4365743\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"发热检测、绝缘检测、查明原因后更换元器件\",\n" +
            "                  \"ParentId\": \"4c627876-82cb-47a8-9be6-1a261b88edd7\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"905fbddd-c71e-4d63-8287-59ebbb9a684b\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"电流互感器二次接地不牢靠\",\n" +
            "              \"ParentId\": \"e6de543e-ed99-48e2-9521-bc5975ad022b\",\n" +
            "              \"Order\": 4,\n" +
            "              \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"0204794b-623f-4b70-9660-141149d32085\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"进行紧固检查\",\n" +
            "                  \"ParentId\": \"905fbddd-c71e-4d63-8287-59ebbb9a684b\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:52:47\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"b67ef818-02c0-43ee-9763-b6fb44691895\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）内导线绝缘良好，排列整齐，接触良好，无漏电、绝缘降低、过载发热现象，无漏芯破股现象\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 5,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"4296c767-7c04-4238-ae61-43bce5014955\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）内接线混乱，跨接、搭接严重\",\n" +
            "              \"ParentId\": \"b67ef818-02c0-43ee-9763-b6fb44691895\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:48:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"5d6b0ea7-5798-4d08-929d-7d3f1618d267\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"整理配电线路\",\n" +
            "                  \"ParentId\": \"4296c767-7c04-4238-ae61-43bce5014955\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:48:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"e12d5542-2d1e-42dd-998f-14b3e5e27f1f\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"线路出现烧焦、放电、变色痕迹\",\n" +
            "              \"ParentId\": \"b67ef818-02c0-43ee-9763-b6fb44691895\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:48:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"f722f505-0bc8-46e4-86f6-c2c17c9e2201\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"检查烧焦线路，摇测相间、对地绝缘电阻，更换线路\",\n" +
            "                  \"ParentId\": \"e12d5542-2d1e-42dd-998f-14b3e5e27f1f\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:48:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"e7dc8c04-ab89-4627-8d32-0eb696c36ba3\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"空开接线处线路露芯严重\",\n" +
            "              \"ParentId\": \"b67ef818-02c0-43ee-9763-b6fb44691895\",\n" +
            "              \"Order\": 3,\n" +
            "              \"CreatTime\": \"2022-06-02 15:48:53\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"55de601f-efb2-4140-a099-4eb6dea4361a\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"剪除露芯部分重新压接\",\n" +
            "                  \"ParentId\": \"e7dc8c04-ab89-4627-8d32-0eb696c36ba3\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:48:53\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"89e8bdbf-e0d3-46b0-a756-41a4b8b3936d\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）内应分别设置零排和地排，不应铰线并应有标志\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 6,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"f03e32ee-e186-4e70-98fe-27840e080e02\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）零线铰接\",\n" +
            "              \"ParentId\": \"89e8bdbf-e0d3-46b0-a756-41a4b8b3936d\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:49:28\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"519e1bc8-906b-4438-9794-9b92be1731db\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"加装零排、线鼻子，每路分别接入零排\",\n" +
            "                  \"ParentId\": \"f03e32ee-e186-4e70-98fe-27840e080e02\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:49:28\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"a6c76790-a4d0-4fee-b496-1605f26ff9b0\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）地线铰接\",\n" +
            "              \"ParentId\": \"89e8bdbf-e0d3-46b0-a756-41a4b8b3936d\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:49:28\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"b20a70c9-8e1e-4af5-9c54-ad5be10e320a\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"加装地排、线鼻子，保证每台设备回路独立接入地排\",\n" +
            "                  \"ParentId\": \"a6c76790-a4d0-4fee-b496-1605f26ff9b0\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:49:28\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"b45845a1-5962-4fec-b695-f083b0d6a45d\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"零排、地排未标记\",\n" +
            "              \"ParentId\": \"89e8bdbf-e0d3-46b0-a756-41a4b8b3936d\",\n" +
            "              \"Order\": 3,\n" +
            "              \"CreatTime\": \"2022-06-02 15:49:28\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"76142c07-90b6-4f70-a7c6-a5920d257b53\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"零排、地排做标记\",\n" +
            "                  \"ParentId\": \"b45845a1-5962-4fec-b695-f083b0d6a45d\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:49:28\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"94e0dd5b-0da2-41b0-bf8c-84ac70b7f056\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）配线规范，导线颜色按规定做明显区分，空开控制回路标识清晰。\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 7,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"ab2ce34c-eada-4c2d-973a-1ea6582d7a2c\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"开关控制回路，未进行标注\",\n" +
            "              \"ParentId\": \"94e0dd5b-0da2-41b0-bf8c-84ac70b7f056\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:49:55\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"fc256af1-bb93-45c6-b243-1888dace2774\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"对开关进行标注，杜绝安全隐患\",\n" +
            "                  \"ParentId\": \"ab2ce34c-eada-4c2d-973a-1ea6582d7a2c\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:49:55\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"a4319e4f-0a56-4a78-b90a-7fb5bac0e96c\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）内配线不规范，导线颜色未明显区分\",\n" +
            "              \"ParentId\": \"94e0dd5b-0da2-41b0-bf8c-84ac70b7f056\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:49:55\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"8893afd1-766b-441c-ab5f-c00a66d74288\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"按相、零线、地线标准进行规范\",\n" +
            "                  \"ParentId\": \"a4319e4f-0a56-4a78-b90a-7fb5bac0e96c\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:49:55\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"8bdabb02-1b8a-4139-916b-d136bc8b516c\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）电器元件使用应动作灵活，接触良好可靠， 触头没有烧蚀现象\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 8,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"c9f28604-fc53-4d7f-8abd-11234e2a57f5\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"开关出现烧焦痕迹，有异味、异响，操作不灵有卡顿\",\n" +
            "              \"ParentId\": \"8bdabb02-1b8a-4139-916b-d136bc8b516c\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:50:10\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"50d4cf83-d85e-4b26-8879-dbdf1e7b676f\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"更换断路器，漏电保护器\",\n" +
            "                  \"ParentId\": \"c9f28604-fc53-4d7f-8abd-11234e2a57f5\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:50:10\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"6fcc0867-60f0-49bc-9b48-0e000f75056f\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）内相线连接端子之间安装隔弧片、灭弧罩，防止大电流断开时引起弧光短路，防止金属异物掉入造成相间短路。\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 9,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"79975fdc-64ff-413f-b361-5bf095fadae6\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"断路器未安装隔弧片\",\n" +
            "              \"ParentId\": \"6fcc0867-60f0-49bc-9b48-0e000f75056f\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:50:35\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"476469f7-a23e-4615-b3e6-0a0477d13d0d\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"断路器加装隔弧片\",\n" +
            "                  \"ParentId\": \"79975fdc-64ff-413f-b361-5bf095fadae6\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:50:35\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"104f3617-781e-4680-a33f-7a47284f2d71\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"刀开关未安装灭弧罩\",\n" +
            "              \"ParentId\": \"6fcc0867-60f0-49bc-9b48-0e000f75056f\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:50:35\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"8b96a14c-8d82-4b04-b32c-cfdd5b5cd441\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"刀开关安装灭弧罩\",\n" +
            "                  \"ParentId\": \"104f3617-781e-4680-a33f-7a47284f2d71\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:50:35\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"e84c3799-73ea-4ee7-ad71-cb58d6ce1c7a\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）拒绝超负载接电，导线截面积相同情况下， 同一端子上导线连接不能超过两根,在不明确负载情况下,空开电流选用绝对不能大于导线安全负载流量\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 10,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"595f0ae6-7789-4dd2-b538-d8aee2d9a382\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"空开出线口接入多股导线\",\n" +
            "              \"ParentId\": \"e84c3799-73ea-4ee7-ad71-cb58d6ce1c7a\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:03\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"519a1e27-c770-435c-a9e2-6b31d6f57f4b\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"加装匹配的分路开关，加装端子排\",\n" +
            "                  \"ParentId\": \"595f0ae6-7789-4dd2-b538-d8aee2d9a382\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:03\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            },\n" +
            "            {\n" +
            "              \"Id\": \"0b9b84e1-f15c-44b3-b131-3e4fd6571c4b\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"开关使用大小与导线载流量不符\",\n" +
            "              \"ParentId\": \"e84c3799-73ea-4ee7-ad71-cb58d6ce1c7a\",\n" +
            "              \"Order\": 2,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:03\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"6cfa8d84-61b8-41da-ba93-0b2e0ef568b9\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"更换空开，使用与导线载流量相符的开关\",\n" +
            "                  \"ParentId\": \"0b9b84e1-f15c-44b3-b131-3e4fd6571c4b\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:03\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"2f902b27-215e-41cd-9bed-1967445e3a1c\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）内各线电压、相电压、电流、温度正常， 三相平衡\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 11,\n" +
            "          \"BMContentProblem\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Id\": \"a5dbab2b-f8ab-443a-9938-c0be3c21ce86\",\n" +
            "          \"CustomerId\": \"7e9bb4f1-35d1-4e1e-b048-649d815739f1\",\n" +
            "          \"CustomerName\": \"示例学校\",\n" +
            "          \"InspectEName\": \"空开箱1\",\n" +
            "          \"EquipmentName\": \"空开箱001\",\n" +
            "          \"Model\": null,\n" +
            "          \"Brand\": null,\n" +
            "          \"FunctionDescription\": null,\n" +
            "          \"ModuleId\": \"b62f8405-a4ca-4282-a3bf-9517bc76af9c\",\n" +
            "          \"ModuldName\": \"配电柜(箱)空开箱(6-2更新)\",\n" +
            "          \"EquipmentState\": \"异常\",\n" +
            "          \"EquipmentQRCode\": \"\\\\upload\\\\Equipment\\\\20220602\\\\00000000-0000-0000-0000-000000000000.jpeg\",\n" +
            "          \"EquipmentPicture\": null,\n" +
            "          \"EquipmentPosition\": null,\n" +
            "          \"ModelContentId\": \"2d845ad9-e2da-40d3-a9b7-a21a1a9c12a8\",\n" +
            "          \"ModuleContent\": \"配电柜（箱）接地端子合格，良好\",\n" +
            "          \"ContentExplain\": null,\n" +
            "          \"ContentPicture\": null,\n" +
            "          \"Order\": 12,\n" +
            "          \"BMContentProblem\": [\n" +
            "            {\n" +
            "              \"Id\": \"36a7465e-54de-4565-b330-67cbd7f4a71a\",\n" +
            "              \"Type\": 1,\n" +
            "              \"Content\": \"配电柜（箱）内主进线无地线\",\n" +
            "              \"ParentId\": \"2d845ad9-e2da-40d3-a9b7-a21a1a9c12a8\",\n" +
            "              \"Order\": 1,\n" +
            "              \"CreatTime\": \"2022-06-02 15:51:19\",\n" +
            "              \"UpdateTime\": \"0001-01-01\",\n" +
            "              \"BMContentProblems\": [\n" +
            "                {\n" +
            "                  \"Id\": \"a434d17a-b426-4149-abf5-c896c7149e79\",\n" +
            "                  \"Type\": 2,\n" +
            "                  \"Content\": \"加装地线、进行二次接地\",\n" +
            "                  \"ParentId\": \"36a7465e-54de-4565-b330-67cbd7f4a71a\",\n" +
            "                  \"Order\": 1,\n" +
            "                  \"CreatTime\": \"2022-06-02 15:51:19\",\n" +
            "                  \"UpdateTime\": null\n" +
            "                }\n" +
            "              ]\n" +
            "            }\n" +
            "          ]\n" +
            "        }\n" +
            "      ],\n" +
            "      \"PowerInfos\": []\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Writes msg to the error log under tag. It uses one Log.e call when the text fits in 3072
     * characters, and otherwise several calls of at most that size, in the text's original order.
     * It returns nothing and has no effect beyond logging. The caller's string is untouched,
     * because Java strings are immutable and only the local msg reference is reassigned below.
     */
    public static void eLength(String tag, String msg) {
        // A null or empty tag or message logs nothing. Checking null before calling length() keeps
        // a null argument from throwing NullPointerException.
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0) {
            // The return is silent, so callers get no sign that nothing was logged.
            return;
        }
        // The limit counts UTF-16 chars, as String.length and substring do, so each call carries
        // at most 3 * 1024 = 3072 characters whatever the text's encoded size.
        int segmentSize = 3 * 1024;
        // The length is read once, to pick the branch. The loop below re-reads msg.length() on
        // every pass because msg shrinks. Holding it in a long does not change the comparison with
        // the int limit.
        long length = msg.length();
        // A message of exactly 3072 characters takes this branch and is logged in one call, not
        // split.
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            // The whole message becomes one entry; a 500-character msg, for example, produces a
            // single Log.e call.
            Log.e(tag, msg);
        } else {
            // The strict > keeps the remainder non-empty. With 6144 characters the loop logs 3072,
            // leaves 3072 and stops, and the final call logs the other 3072, so no empty trailing
            // entry appears. With 7000 characters the calls carry 3072, 3072 and 856.
            while (msg.length() > segmentSize) {// 循环分段打印日志
                // The head is taken before msg is cut, so the pieces come out in the text's order.
                // substring(0, 3072) is always in range here, because the loop condition
                // guarantees more than 3072 characters remain.
                String logContent = msg.substring(0, segmentSize);
                // Drops the part just copied. Each pass shortens msg by exactly 3072 characters,
                // so the loop runs floor((length - 1) / 3072) times and then ends: 7000 gives two
                // passes, 3073 gives one.
                msg = msg.substring(segmentSize);
                // Every chunk goes out under the same tag and level. Nothing marks where a chunk
                // boundary falls, and a boundary can land mid-word or mid-line, so a reader must
                // join consecutive pieces to see the full text.
                Log.e(tag, logContent);
            }
            // After the loop, msg holds between 1 and 3072 characters, never zero, because the
            // loop only continues while more than 3072 remain and it started above 3072.
            Log.e(tag, msg);// 打印剩余日志
        }
    }
}
