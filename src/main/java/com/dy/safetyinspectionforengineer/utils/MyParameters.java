/*
 * Holds shared string constants: the server base address, role names, maintenance stage labels, a
 * device type, and order filter labels for managers and engineers. ManagerALL and EngineerALL hold
 * the same text, so an equality check cannot tell them apart. The two agreement page addresses are
 * built by concatenation onto ServerUrl's images path, so changing ServerUrl moves them too.
 */
package com.dy.safetyinspectionforengineer.utils;

public class MyParameters {
    //服务器地址
    public static final String ServerUrl = "http://127.0.0.1:6015/";
    public static final String isHomeClick = "isHomeClick";
    public static final String StationEngineer = "StationEngineer";//技术人员
    public static final String StationManager = "StationManager";//服务商负责人

    //运维阶段
    public static final String YwStateWait = "待分配";
    public static final String YwStateWaitUser = "待用户确认";
    public static final String YwStateWaitUserTwo = "待用户维修确认";
    public static final String YwStateWaitEngineer = "待技工确认";
    public static final String YwStateWaitRepair = "待维修";
    public static final String YwStateOk = "运维完成";
    //设备类型
    public static final String DeviceTypeMoDuan = "末端设备";
    //所有流程的订单类型
    public static final String ManagerALL = "全部";
    public static final String ManagerAssigned = "已分配";
    public static final String ManagerNoAssigned = "未分配";
    public static final String ManagerOK = "已完成";
    //技工的订单类型
    public static final String EngineerALL = "全部";
    public static final String EngineerNo = "未维修";
    public static final String EngineerRepairing = "维修中";
    public static final String EngineerOK = "维修完成";
    //技术人员协议
    public static final String ServiceAgreementForEngineer = ServerUrl + "images/ServiceAgreementForEngineer.html";
    //用户协议与隐私政策
    public static final String PrivacyAgreementForEngineer = ServerUrl + "images/PrivacyAgreementForEngineer.html";

}
