/*
 * Holds public string constants named after user, login and technician profile fields, plus
 * USERFILE. Most values spell their own identifier exactly, so the comments below mark the values
 * that cannot be read off the name.
 */
package com.dy.safetyinspectionforengineer.utils;

public class ShareFile {
    public static final String USERFILE="wkdUserFile";
     /**
      * UID, PHONE and HEADIMAGE hold the lower-case text userid, phone and headimage rather than
      * their identifiers.
      */
     public static final String UID="userid";
    public static final String PHONE = "phone";
     public static final String HEADIMAGE="headimage";
    public static final String PASSWORD="PASSWORD";
    public static final String XIEYI="XIEYI";

    /**
     * The value is the camel-case isLogin, not the upper-case identifier.
     */
    public static final String ISLOGIN = "isLogin";
    /**
     * The value is QUANXIAN alone, without the YONGHU part of the identifier.
     */
    public static final String YONGHUQUANXIAN = "QUANXIAN";//用户权限--已登录页面--首页

    //技术人员信息存储
    public static final String EntryTime = "EntryTime";//注册时间
    public static final String IDCard = "IDCard";//身份证号
    /**
     * The value is spelled ISEmpoyee, exactly like the identifier, so any lookup must use this
     * exact text.
     */
    public static final String ISEmpoyee = "ISEmpoyee";//是否在职
    public static final String IDCardFrontalImg = "IDCardFrontalImg";//身份证正面（头像页）
    public static final String IDCardContraryImg = "IDCardContraryImg";//身份证反面（国徽页）

    public static final String RealName = "RealName";//真实姓名
    public static final String Sex = "Sex";//性别
    public static final String Age = "Age";//年龄
    public static final String ServiceProviderName = "ServiceProviderName";//服务商名称
    public static final String Station = "Station";//岗位设置
    public static final String FINALSHOWDEVICEPOSITION = "FINALSHOWDEVICEPOSITION";//定位后存储的位置
    public static final String FINALSHOWDEVICENAME = "FINALSHOWDEVICENAME";//定位后存储的名字
    public static final String NickName = "NickName";//用户昵称
    public static final String Telephone = "Telephone";//座机
    public static final String ServiceProviderId = "ServiceProviderId";//服务商Id
    public static final String SkillTag = "SkillTag";//技能标签
    public static final String SkillCertificate  = "SkillCertificate";//技能证书
    public static final String SkillTagName  = "SkillTagName";//技能标签名称

    public static final String IsAuthentication = "IsAuthentication";//是否已经审核
}
