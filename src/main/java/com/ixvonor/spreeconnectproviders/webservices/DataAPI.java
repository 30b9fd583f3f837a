/*
 * Retrofit declaration of the provider's day-to-day endpoints: job posts and interest in them,
 * appointment lists and status changes, notifications, plans, balance and credit purchases. All
 * methods except getPlan are form-encoded POSTs keyed by a user, provider or appointment id. Each
 * returns an unexecuted Call whose JSON body is read into the declared model type.
 */
package com.ixvonor.spreeconnectproviders.webservices;

import com.ixvonor.spreeconnectproviders.model.Current;
import com.ixvonor.spreeconnectproviders.model.NotificationPojo;
import com.ixvonor.spreeconnectproviders.model.Plan;
import com.ixvonor.spreeconnectproviders.model.PostPojo;
import com.ixvonor.spreeconnectproviders.model.RequestPojo;
import com.ixvonor.spreeconnectproviders.model.SuccessPojo;
import com.ixvonor.spreeconnectproviders.model.UpdatePlan;
import com.ixvonor.spreeconnectproviders.model.UpdateStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DataAPI {
    /**
     * Posts are requested for one user and service id, and sendInterest then refers to a single
     * post by its post_id.
     */
    @FormUrlEncoded
    @POST("view_post.php")
    Call<List<PostPojo>> getPost(@Field("user_id")String user_id,
                           @Field("service_id")String service_id);
    @FormUrlEncoded
    @POST("add_post_interest.php")
    Call<SuccessPojo> sendInterest(@Field("post_id")String post_id,
                                   @Field("service_provider_id")String service_provider_id);
    /**
     * Three methods post to get_appointment_list.php and all send user_id and user_type. This one
     * filters by duration, while getRequests1 and getRequests2 send status instead.
     */
    @FormUrlEncoded
    @POST("get_appointment_list.php")
    Call<List<RequestPojo>> getRequests(@Field("user_id")String user_id,
                        @Field("user_type")String user_type,
                        @Field("duration")String duration
    );
    @FormUrlEncoded
    @POST("get_appointment_list.php")
    Call<List<RequestPojo>> getRequests1(@Field("user_id")String user_id,
                                    @Field("user_type")String user_type,
                                    @Field("status")String status
    );
    @FormUrlEncoded
    @POST("get_appointment_list.php")
    Call<List<RequestPojo>> getRequests2(@Field("user_id")String user_id,
                                    @Field("user_type")String user_type,
                                    @Field("status")String status
    );
    @FormUrlEncoded
    @POST("get_notification_list.php")
    Call<List<NotificationPojo>> getNotification(@Field("user_id")String user_id);

    /**
     * updateStatus and updateStatus1 post the same fields to the same script and differ only in
     * the response model: SuccessPojo versus UpdateStatus.
     */
    @FormUrlEncoded
    @POST("appointment_status_update.php")
    Call<SuccessPojo> updateStatus(@Field("user_id")String user_id,
                                   @Field("appointment_id")String appointment_id,
                                   @Field("appointment_date")String appointment_date,
                                   @Field("appointment_time")String appointment_time,
                                   @Field("status")String status
    );
    @GET("all_plan.php")
    Call<List<Plan>> getPlan();
    /**
     * The provider id goes under sp_id here, while getUpdatePlan uses provider_id and sendInterest
     * uses service_provider_id.
     */
    @FormUrlEncoded
    @POST("my_balance.php")
    Call<Current> getCurrentBalance(@Field("sp_id")String sp_id);
    @FormUrlEncoded
    @POST("appointment_status_update.php")
    Call<UpdateStatus> updateStatus1(@Field("user_id")String user_id,
                                     @Field("appointment_id")String appointment_id,
                                     @Field("appointment_date")String appointment_date,
                                     @Field("appointment_time")String appointment_time,
                                     @Field("status")String status
    );
    /**
     * Credit and amount are sent as strings, so callers format the numbers themselves, and the
     * reply is read as a list of UpdatePlan.
     */
    @FormUrlEncoded
    @POST("credit_update.php")
    Call<List<UpdatePlan>> getUpdatePlan(@Field("provider_id")String provider_id,
                                         @Field("plan_id")String plan_id,
                                         @Field("credit")String credit,
                                         @Field("amt")String amt
    );
}
