/*
 * Retrofit declaration of the account-side endpoints: OTP request and check, lookup lists of
 * services, cities and states, provider registration and profile edits, push-token and settings
 * updates, and phone checks and changes. Each method returns an unexecuted Call, which the caller
 * runs with execute or enqueue. Retrofit builds the request from the annotations, with paths
 * relative to the base URL of the Retrofit instance that creates this interface. Form-encoded
 * methods send String fields, while the two multipart methods take RequestBody parts plus file
 * parts for an image and a document.
 */
package com.ixvonor.spreeconnectproviders.webservices;

import com.ixvonor.spreeconnectproviders.model.City;
import com.ixvonor.spreeconnectproviders.model.Logingpojo;
import com.ixvonor.spreeconnectproviders.model.OtpPojo;
import com.ixvonor.spreeconnectproviders.model.ServicePojo;
import com.ixvonor.spreeconnectproviders.model.State;
import com.ixvonor.spreeconnectproviders.model.SuccessPojo;
import com.ixvonor.spreeconnectproviders.model.UserPojo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AuthenticationAPI {
    @FormUrlEncoded
    @POST("otp_tester.php ")
    Call<Logingpojo> getotp(  @Field("mobile")   String mobile    
    );
    @FormUrlEncoded
    @POST("otp_tester.php")
    Call<OtpPojo> verifyOtp(  @Field("phone")   String phone,
                            @Field("otp")   String otp
    );
    /**
     * These GET endpoints take no parameters and return JSON arrays, which the converter of the
     * Retrofit instance deserializes into lists.
     */
    @GET("get_service_list.php")
    Call<List<ServicePojo>> getServices();
    /**
     * The city and state lists sit under a webservice/ subpath, unlike the other endpoints here.
     */
    @GET("webservice/selected_city.php")
    Call<List<City>> getCity();
    @GET("webservice/all_state.php")
    Call<List<State>> getState();

    @Multipart
    @POST("register.php")
    Call<UserPojo> register(@Part("first_name") RequestBody first_name,
                            @Part("last_name") RequestBody last_name,
                            @Part("city") RequestBody city,
                            @Part("state") RequestBody state,
                            @Part("country")  RequestBody country,
                            @Part("service_id") RequestBody service_id,
                            @Part("phone_no") RequestBody phone_no,
                            @Part("email") RequestBody email,
                            @Part("address") RequestBody address,
                            @Part("user_type") RequestBody user_type,
                            @Part("latitude") RequestBody latitude,
                            @Part("longitude") RequestBody longitude,
                            @Part MultipartBody.Part image,
                            @Part MultipartBody.Part document
                            );

    /**
     * Registers the device's FCM token against the user id, sending the device id and device type
     * as extra form fields.
     */
    @FormUrlEncoded
    @POST("update_fcm.php")
    Call<SuccessPojo> updateFCM(@Field("user_id") String user_id,
                                   @Field("fcm_id") String fcm_id,
                                   @Field("device_id") String device_id,
                                   @Field("device_type") String device_type);
    /**
     * Generic key/value setting update: update_tag names the setting and update_tag_value carries
     * its new value, both sent as strings.
     */
    @FormUrlEncoded
    @POST("update_settings.php")
    Call<SuccessPojo> updateSetting(@Field("user_id") String user_id,
                                @Field("update_tag") String update_tag,
                                @Field("update_tag_value") String update_tag_value);
    /**
     * Looks up a phone number for the given type and reads the reply as a full UserPojo rather
     * than a yes/no result.
     */
    @FormUrlEncoded
    @POST("check_phone.php")
    Call<UserPojo> checkProvider(@Field("phone_no") String phone_no,
                                 @Field("type") String type);
    @FormUrlEncoded
    @POST("get_user_details.php")
    Call<UserPojo> getUserDetail(@Field("user_id") String user_id);
    @FormUrlEncoded
    @POST("change_phone_no.php")
    Call<SuccessPojo> changePhone(@Field("user_id") String user_id,
                                     @Field("phone_no") String phone_no);
    /**
     * Takes the registration fields without phone_no and user_type, and adds user_id plus provider
     * details such as skills, rate, working hours and search keywords. As in register, image and
     * document must be prebuilt MultipartBody.Part values.
     */
    @Multipart
    @POST("edit_profile.php")
    Call<UserPojo> editProfile(@Part("user_id") RequestBody user_id,
                               @Part("first_name") RequestBody first_name,
                               @Part("last_name") RequestBody last_name,
                               @Part("city") RequestBody city,
                               @Part("state") RequestBody state,
                               @Part("country") RequestBody country,
                               @Part("address") RequestBody address,
                               @Part("skills") RequestBody skills,
                               @Part("experience")RequestBody experience,
                               @Part("rate") RequestBody rate,
                               @Part("working_hours") RequestBody working_hours,
                               @Part("charges_details") RequestBody charges_details,
                               @Part("search_keywords") RequestBody search_keywords,
                               @Part("service_id") RequestBody service_id,
                               @Part("email") RequestBody email,
                               @Part("latitude") RequestBody latitude,
                               @Part("longitude") RequestBody longitude,
                               @Part MultipartBody.Part image,
                               @Part MultipartBody.Part document
    );
}
