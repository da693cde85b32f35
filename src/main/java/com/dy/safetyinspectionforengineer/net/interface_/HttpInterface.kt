/*
 * Declares the Retrofit service for the engineer app's backend. Each method maps to one endpoint
 * under api/Mechanic and returns an RxJava Observable of a bean parsed from the response. Reads
 * use GET with @Query parameters, while login and password change post form-encoded @Field values.
 * The other writes post a RequestBody that the caller builds, labelled as UTF-8 JSON. The
 * interface holds no state: callers get an implementation from a Retrofit instance, and each
 * request is sent only when its returned Observable is subscribed.
 */
package com.dy.safetyinspectionforengineer.net.interface_

import com.dy.safetyinspectionforengineer.home.beans.GetMechanicRotionChartBeans
import com.dy.safetyinspectionforengineer.home.beans.GetNewsListBeans
import com.dy.safetyinspectionforengineer.home.beans.GetNoticeListBeans
import com.dy.safetyinspectionforengineer.home.beans.UpdateNoticeStateBeans
import com.dy.safetyinspectionforengineer.login.beans.LoginBeans
import com.dy.safetyinspectionforengineer.my.beans.ContractBeans
import com.dy.safetyinspectionforengineer.my.beans.GetContractInfoBeans
import com.dy.safetyinspectionforengineer.my.beans.GetContractListByMechanicBeans
import com.dy.safetyinspectionforengineer.order.beans.GetAddressInfoBeans
import com.dy.safetyinspectionforengineer.order.beans.GetCustomerHistoryBeans
import com.dy.safetyinspectionforengineer.order.beans.GetCustomerHistoryLastBeans
import com.dy.safetyinspectionforengineer.order.beans.GetEquipmentHistoryLastBeans
import com.dy.safetyinspectionforengineer.order.beans.GetEquipmentHistoryListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetEquipmentNameBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanRecordsByMechanicLeaderBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.beans.InspectionOrderListBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.StartPlanEquipmentRecordBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderDetailBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByMechanicBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByPlainMechanicBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetPersonChargeBeans

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL, which must end in a
 * slash or its last segment is replaced. Returning io.reactivex.Observable requires the Retrofit
 * instance to have an RxJava 2 call adapter.
 */
interface HttpInterface {

    @POST("api/Mechanic/Login")
    @FormUrlEncoded
    fun login(@Field("Account") account: String, @Field("Password") password: String)
    : Observable<LoginBeans>

    @GET("api/Mechanic/GetPlanRecordList")
    fun getPlanRecordList(@Query("mechanicId") mechanicId: String?, @Query("PlanRecordState") PlanRecordState: String)
    : Observable<InspectionOrderListBeans>

    @GET("api/Mechanic/GetPlanEquipmentInfoList")
    fun getPlanEquipmentInfoList(@Query("planRecordId") planRecordId: String)
    : Observable<GetPlanEquipmentListBeans>

    @POST("api/Mechanic/StartPlanEquipmentRecord")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun startPlanEquipmentRecord(@Body info: RequestBody)
    : Observable<StartPlanEquipmentRecordBeans>

    /**
     * The response is parsed into the same GetPlanEquipmentListBeans as getPlanEquipmentInfoList,
     * so one response model serves both starting a plan record and listing its equipment.
     */
    @POST("api/Mechanic/StartPlanRecord")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun startPlanRecord(@Body info: RequestBody)
    : Observable<GetPlanEquipmentListBeans>

    @GET("api/Mechanic/GetModelContent")
    fun getModelContent(@Query("EquipmentId") equipmentId: String)
    : Observable<GetModelContentBeans>

    /**
     * NullBeans is the result type of most JSON writes here. The Observable emits the parsed bean
     * on a 2xx reply, and otherwise errors with an HTTP or parse failure instead of emitting.
     */
    @POST("api/Mechanic/SubmitPlanEquipment")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun submitPlanEquipment(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/SubmitEquipmentContent")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun submitEquipmentContent(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/MechanicEquipmentUpdate")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun mechanicEquipmentUpdate(@Body info: RequestBody)
    : Observable<NullBeans>

    /**
     * A null mechanicId is dropped from the URL, as in getPlanRecordList. The key here is
     * lower-case mechanicId, while getPersonCharge and the order-list calls send MechanicId, and
     * keys go on the wire with exactly the case written.
     */
    @GET("api/Mechanic/GetPlanRecordsByMechanicLeader")
    fun getPlanRecordsByMechanicLeader(@Query("mechanicId") mechanicId: String?, @Query("PlanRecordState") PlanRecordState: String)
    : Observable<GetPlanRecordsByMechanicLeaderBeans>

    @POST("api/Mechanic/MechanicLeaderConfirm")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun mechanicLeaderConfirm(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/MechanicSplitEquipmentName")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun mechanicSplitEquipmentName(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/UpdateEquipmentList")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun updateEquipmentList(@Body info: RequestBody)
    : Observable<NullBeans>

    @GET("api/Mechanic/GetPersonCharge")
    fun getPersonCharge(@Query("MechanicId") MechanicId: String?)
    : Observable<GetPersonChargeBeans>

    /**
     * state is a non-null String, so it is always present in the URL. An empty string still goes
     * out as state= with no value.
     */
    @GET("api/Mechanic/GetOrderListByPlainMechanic")
    fun getOrderListByPlainMechanic(@Query("MechanicId") MechanicId: String?, @Query("state") state: String)
    : Observable<GetOrderListByPlainMechanicBeans>

    @GET("api/Mechanic/GetOrderDetail")
    fun getOrderDetail(@Query("OrdersId") OrdersId: String)
    : Observable<GetOrderDetailBeans>

    /**
     * This has the same parameters as getOrderListByPlainMechanic but a different path and result
     * bean, so the two lists are parsed into separate models.
     */
    @GET("api/Mechanic/GetOrderListByMechanic")
    fun getOrderListByMechanic(@Query("MechanicId") MechanicId: String?, @Query("state") state: String)
    : Observable<GetOrderListByMechanicBeans>

    @POST("api/Mechanic/MechanicRepairLeaderConfirm")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun mechanicRepairLeaderConfirm(@Body info: RequestBody)
    : Observable<NullBeans>

    //工单
    @POST("api/Mechanic/UpdateEquipmentName")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun updateEquipmentName(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/SubmitUpdateContent")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun submitUpdateContent(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/SubmitMaintainRecord")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun submitMaintainRecord(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/SubmitRepairRecord")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun submitRepairRecord(@Body info: RequestBody)
    : Observable<NullBeans>


    @GET("api/Mechanic/GetCustomerHistory")
    fun getCustomerHistory(@Query("CustomerId") CustomerId: String)
    : Observable<GetCustomerHistoryBeans>

    @GET("api/Mechanic/GetCustomerHistoryLast")
    fun getCustomerHistoryLast(@Query("CustomerId") CustomerId: String)
    : Observable<GetCustomerHistoryLastBeans>

    @GET("api/Mechanic/GetEquipmentHistoryLast")
    fun getEquipmentHistoryLast(@Query("EquipmentId") EquipmentId: String)
    : Observable<GetEquipmentHistoryLastBeans>

    @GET("api/Mechanic/GetEquipmentHistoryList")
    fun getEquipmentHistoryList(@Query("EquipmentId") EquipmentId: String)
    : Observable<GetEquipmentHistoryListBeans>

    /**
     * mechanicId is nullable here, so a null id sends the request with no query string at all.
     */
    @GET("api/Mechanic/GetContractListByMechanic")
    fun getContractListByMechanic(@Query("mechanicId") mechanicId: String?)
    : Observable<GetContractListByMechanicBeans>

    /**
     * Unlike the mechanic-based contract list, serviceProviderId is non-null, so Kotlin callers
     * must supply a value before the request is built.
     */
    @GET("api/Mechanic/GetContractList")
    fun getContractList(@Query("serviceProviderId") serviceProviderId: String)
    : Observable<ContractBeans>

    @GET("api/Mechanic/GetContractInfo")
    fun getContractInfo(@Query("ContractId") ContractId: String)
    : Observable<GetContractInfoBeans>

    /**
     * This takes no parameters, so the request is a bare GET of the path.
     */
    @GET("api/Mechanic/GetEquipmentName")
    fun getEquipmentName()
    : Observable<GetEquipmentNameBeans>

    /**
     * Both ids are required, and they are appended to the URL in the declared order, EquipmentId
     * first and then PEquipmentRecordId.
     */
    @GET("api/Mechanic/GetPlanSubmitRecord")
    fun getPlanSubmitRecord(@Query("EquipmentId") EquipmentId: String, @Query("PEquipmentRecordId") PEquipmentRecordId: String)
    : Observable<GetPlanSubmitRecordBeans>

    @POST("api/Mechanic/UpdateSubmitContent")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun updateSubmitContent(@Body info: RequestBody)
    : Observable<NullBeans>

    /**
     * The path segment starts with a lower-case letter, unlike its neighbours, and Retrofit sends
     * it exactly as written.
     */
    @POST("api/Mechanic/changeMechanicSave")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun changeMechanicSave(@Body info: RequestBody)
    : Observable<NullBeans>

    @POST("api/Mechanic/UpdatePassword")
    @FormUrlEncoded
    fun updatePassword(@Field("Account") account: String, @Field("Password") password: String
                       , @Field("OldPassword") OldPassword: String, @Field("UpdateType") UpdateType: String)
    : Observable<NullBeans>

    @GET("api/Mechanic/GetAddressInfo")
    fun getAddressInfo(@Query("ParentId") ParentId: String)
    : Observable<GetAddressInfoBeans>

    @POST("api/Mechanic/EquipmentUpdateSubmit")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun equipmentUpdateSubmit(@Body info: RequestBody)
    : Observable<NullBeans>

    @GET("api/Mechanic/GetNewsList")
    fun getNewsList(@Query("NewsType") NewsType: String, @Query("InterceptType") InterceptType: String)
    : Observable<GetNewsListBeans>

    /**
     * ReciveUserId is nullable, so a null id sends the request with no ReciveUserId parameter. The
     * key is spelled exactly as written here.
     */
    @GET("api/Mechanic/GetNoticeList")
    fun getNoticeList(@Query("ReciveUserId") ReciveUserId: String?)
    : Observable<GetNoticeListBeans>

    /**
     * InterceptType uses the same query key as the second parameter of getNewsList.
     */
    @GET("api/Mechanic/GetMechanicRotionChart")
    fun getMechanicRotionChart(@Query("InterceptType") InterceptType: String)
    : Observable<GetMechanicRotionChartBeans>

    /**
     * Although it is named as an update, this is declared as GET with noticeId in the query, so
     * the id travels in the URL and the request has no body.
     */
    @GET("api/Mechanic/UpdateNoticeState")
    fun updateNoticeState(@Query("noticeId") noticeId: String)
    : Observable<UpdateNoticeStateBeans>

}
