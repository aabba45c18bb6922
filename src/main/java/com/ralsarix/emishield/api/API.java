/*
 * Declares the server endpoints as a Retrofit interface: a Retrofit instance turns each method
 * into a Call, which the caller runs with execute() or enqueue(). Most calls send a token in the
 * Authorization header and read back a Status body. A few lookup and sign-up calls send no header
 * at all, and device and get_d send a header named token and read an AdditionalInfo body. Form
 * posts carry their arguments as url-encoded fields, while GET calls put values into the path or
 * into headers.
 */
package com.ralsarix.emishield.api;

import com.ralsarix.emishield.model.AdditionalInfo;
import com.ralsarix.emishield.model.Status;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface API {
    @FormUrlEncoded
    @POST("create_customer")
    Call<Status> create_customer(
            @Header("Authorization") String token,
            @Field("id") String id,
            @Field("cx_name") String cx_name,
            @Field("cx_mobile") String cx_mobile,
            @Field("cx_address") String cx_address,
            @Field("cx_adhaar") String cx_adhaar,
            @Field("cx_adhaar_photo") String cx_adhaar_photo,
            @Field("cx_photo") String cx_photo
    );

    /**
     * price, down_payment, emi and totel_emi go out exactly as the strings passed, so any number
     * formatting has to happen before the call.
     */
    @FormUrlEncoded
    @POST("create_bill")
    Call<Status> create_bill(
            @Header("Authorization") String token,
            @Field("device_id") String device_id,
            @Field("cx_detail_id") String cx_detail_id,
            @Field("price") String price,
            @Field("down_payment") String down_payment,
            @Field("emi") String emi,
            @Field("totel_emi") String totel_emi
    );

    /**
     * autoLock, type and terms are ints and go out as decimal text, so 1 becomes "1"; unlike the
     * String fields, they cannot be dropped by passing null.
     */
    @FormUrlEncoded
    @POST("update_device_detail")
    Call<Status> updateDeviceDetail(
            @Header("Authorization") String token,
            @Field("id") String id,
            @Field("cx_name") String cx_name,
            @Field("cx_mobile") String cx_mobile,
            @Field("cx_address") String cx_address,
            @Field("price") String price,
            @Field("down_payment") String down_payment,
            @Field("autoLock") int autoLock,
            @Field("emi") String emi,
            @Field("date") String date,
            @Field("totel_emi") String totel_emi,
            @Field("type") int type,
            @Field("terms") int terms,
            @Field("cx_adhaar") String cx_adhaar,
            @Field("cx_photo") String cx_photo,
            @Field("cx_adhaar_photo") String cx_adhaar_photo
    );

    /**
     * customerId is a boxed Long, so a null value drops that field, while the two imei strings are
     * sent as given.
     */
    @FormUrlEncoded
    @POST("delete_device")
    Call<Status> deleteDevice(@Header("Authorization") String token,
                              @Field("imei_1") String imei_1,
                              @Field("imei_2") String imei_2,
                              @Field("customerId") Long customerId);

    @GET("get_gps/{imei}")
    Call<Status> getGps(@Header("Authorization") String token, @Path("imei") String imei);

    /**
     * deviceId is an int, so it always yields a path segment; 15 requests get_customer/15.
     */
    @GET("get_customer/{deviceId}")
    Call<Status> getCustomer(@Header("Authorization") String token, @Path("deviceId") int deviceId);

    @GET("get_device_detail/{deviceId}")
    Call<Status> getDeviceDetail(
            @Header("Authorization") String token,
            @Path("deviceId") int deviceId
    );

    @GET("get_location/{device_token}")
    Call<Status> get_location(@Header("Authorization") String token, @Path("device_token") String device_token);

    /**
     * A plain GET whose only input besides the token is the int id in the path.
     */
    @GET("status/{id}")
    Call<Status> changeStatus(@Header("Authorization") String token, @Path("id") int id);

    @GET("send_reminder/{device_token}")
    Call<Status> sendReminder(@Header("Authorization") String token, @Path("device_token") String device_token);

    @GET("lock_device/{device_token}")
    Call<Status> lockDevice(@Header("Authorization") String token, @Path("device_token") String device_token);

    @GET("unlock_device/{device_token}")
    Call<Status> unlockDevice(@Header("Authorization") String token, @Path("device_token") String device_token);

    @GET("remove_device/{device_token}")
    Call<Status> remove_device(@Header("Authorization") String token, @Path("device_token") String device_token);

    /**
     * The Boolean path value is written with toString(), so passing true requests
     * location_service/<device_token>/true.
     */
    @GET("location_service/{device_token}/{val}")
    Call<Status> locationService(@Header("Authorization") String token,
                                 @Path("device_token") String device_token,
                                 @Path("val") Boolean val);

    @FormUrlEncoded
    @POST("save_token")
    Call<Status> save_token(@Header("Authorization") String token, @Field("device_token") String device_token);

    @GET("emi_detail/{deviceId}")
    Call<Status> emiDetail(@Header("Authorization") String token,
                           @Path("deviceId") int deviceId);

    /**
     * id and detailId are ints, sent as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("pay_emi")
    Call<Status> payEmi(@Header("Authorization") String token,
                        @Field("id") int id,
                        @Field("detailId") int detailId);

    @FormUrlEncoded
    @POST("update_cx_detail")
    Call<Status> updateCxDetail(@Header("Authorization") String token,
                                @Field("id") String id,
                                @Field("cx_name") String cx_name,
                                @Field("cx_mobile") String cx_mobile,
                                @Field("cx_address") String cx_address);

    @GET("get_live_location/{deviceId}")
    Call<Status> getLiveLocation(@Header("Authorization") String token,
                                 @Path("deviceId") int deviceId);

    @GET("get_dashboard_data")
    Call<Status> get_dashboard_data(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("save_enroll_token")
    Call<Status> save_enroll_token(@Header("Authorization") String token,
                                   @Field("id") String id,
                                   @Field("enrollmentToken") String enrollmentToken);

    @GET("emi_status/{deviceId}")
    Call<Status> emiStatus(@Header("Authorization") String token,
                           @Path("deviceId") int deviceId);

    /**
     * Sends its token in a header named token rather than Authorization and passes deviceName as a
     * query parameter, so the URL becomes device?deviceName=<value>.
     */
    @GET("device")
    Call<AdditionalInfo> device(@Header("token") String token,
                                @Query("deviceName") String deviceName);

    /**
     * Every argument travels as a request header, and the GET has no body; a null header argument
     * is left off the request rather than sent empty.
     */
    @GET("change_lock")
    Call<Status> ChangeLock(@Header("Authorization") String token,
                            @Header("deviceName") String deviceName,
                            @Header("imei") String imei,
                            @Header("password") String password);

    /**
     * The trailing slash belongs to the relative path, so the request goes to lock_policy/ under
     * the base URL; unlockPolicy and removePolicy follow the same shape with the same three
     * headers.
     */
    @GET("lock_policy/")
    Call<Status> lockPolicy(@Header("Authorization") String token,
                            @Header("deviceName") String deviceName,
                            @Header("imei") String imei);

    @GET("apex_lock/{device_token}")
    Call<Status> apexLock(@Header("Authorization") String token,
                          @Path("device_token") String device_token);

    @GET("apex_unlock/{device_token}")
    Call<Status> apexUnlock(@Header("Authorization") String token,
                            @Path("device_token") String device_token);

    /**
     * Same shape as locationService, with a token path segment followed by the Boolean written as
     * true or false.
     */
    @GET("zte_location_service/{device_token}/{val}")
    Call<Status> ZtelocationService(@Header("Authorization") String token,
                                    @Path("device_token") String device_token,
                                    @Path("val") Boolean val);

    @GET("remove_apex_device/{device_token}")
    Call<Status> remove_apex_device(@Header("Authorization") String token,
                                    @Path("device_token") String device_token);

    @GET("get_apex_device")
    Call<Status> get_apex_device(@Header("Authorization") String token);

    /**
     * Three string fields; any null among reset_option, eid and device_token is omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("update_frp")
    Call<Status> update_frp(@Header("Authorization") String token,
                            @Field("reset_option") String reset_option,
                            @Field("eid") String eid,
                            @Field("device_token") String device_token);

    @GET("send_apex_reminder/{device_token}")
    Call<Status> send_apex_reminder(@Header("Authorization") String token,
                                    @Path("device_token") String device_token);

    @GET("apex_customer")
    Call<Status> get_apex_customer(@Header("Authorization") String token);

    @GET("apex_transfer_key_history")
    Call<Status> apex_transfer_key_history(@Header("Authorization") String token);

    @GET("emi_history")
    Call<Status> emi_history(@Header("Authorization") String token);

    /**
     * send_cus_zte and cus_reminder take the same device_token, title and body fields and differ
     * only in the relative path.
     */
    @FormUrlEncoded
    @POST("send_cus_zte")
    Call<Status> send_cus_zte(@Header("Authorization") String token,
                              @Field("device_token") String device_token,
                              @Field("title") String title,
                              @Field("body") String body);

    @GET("zte_transfer_key_history")
    Call<Status> zte_transfer_key_history(@Header("Authorization") String token);

    /**
     * RemoveLock and Reboot use the same three headers as lockPolicy but no trailing slash on the
     * path.
     */
    @GET("remove_lock")
    Call<Status> RemoveLock(@Header("Authorization") String token,
                            @Header("deviceName") String deviceName,
                            @Header("imei") String imei);

    @GET("reboot")
    Call<Status> Reboot(@Header("Authorization") String token,
                        @Header("deviceName") String deviceName,
                        @Header("imei") String imei);

    @GET("zte_customer")
    Call<Status> get_zte_customer(@Header("Authorization") String token);

    @GET("get_zte_device")
    Call<Status> get_zte_device(@Header("Authorization") String token);

    @GET("get_zte_location/{device_token}")
    Call<Status> get_zte_location(@Header("Authorization") String token, @Path("device_token") String device_token);

    @FormUrlEncoded
    @POST("cus_reminder")
    Call<Status> cus_reminder(@Header("Authorization") String token,
                              @Field("device_token") String device_token,
                              @Field("title") String title,
                              @Field("body") String body);

    @GET("send_reminder_zte/{device_token}")
    Call<Status> send_reminder_zte(@Header("Authorization") String token,
                                   @Path("device_token") String device_token);

    @GET("unlock_policy/")
    Call<Status> unlockPolicy(@Header("Authorization") String token,
                              @Header("deviceName") String deviceName,
                              @Header("imei") String imei);

    @GET("remove_policy/")
    Call<Status> removePolicy(@Header("Authorization") String token,
                              @Header("deviceName") String deviceName,
                              @Header("imei") String imei);

    @GET("get_device")
    Call<Status> get_device(@Header("Authorization") String token);

    @GET("all_customer")
    Call<Status> get_customer(@Header("Authorization") String token);

    /**
     * alwaysLock is an int field and is always sent; the four string fields are dropped when null.
     */
    @FormUrlEncoded
    @POST("sim_lock")
    Call<Status> sim_lock(@Header("Authorization") String token,
                          @Field("sim_lock") String sim_lock,
                          @Field("eid") String eid,
                          @Field("number") String number,
                          @Field("alwaysLock") int alwaysLock,
                          @Field("device_token") String device_token);

    /**
     * autoLock is an int and always present, while all_device and eid are dropped from the body
     * when null.
     */
    @FormUrlEncoded
    @POST("auto_lock")
    Call<Status> autoLock(@Header("Authorization") String token,
                          @Field("all_device") String all_device,
                          @Field("eid") String eid,
                          @Field("autoLock") int autoLock);

    @FormUrlEncoded
    @POST("refund_licence")
    Call<Status> refund_licence(@Header("Authorization") String token,
                                @Field("email") String email,
                                @Field("quantity") int quantity);

    @GET("get_app_lock/{deviceId}")
    Call<Status> get_app_lock(@Header("Authorization") String token,
                              @Path("deviceId") int deviceId);

    /**
     * Eight string fields, each dropped from the body when null, so the request can carry any
     * subset of them.
     */
    @FormUrlEncoded
    @POST("update_setting")
    Call<Status> update_setting(@Header("Authorization") String token,
                                @Field("callOption") String callOption,
                                @Field("eid") String eid,
                                @Field("file_transfer") String file_transfer,
                                @Field("powerMenu") String powerMenu,
                                @Field("pDrive") String pDrive,
                                @Field("bootMode") String bootMode,
                                @Field("all_device") String all_device,
                                @Field("device_token") String device_token);

    /**
     * Three switch values and eid, all strings, each omitted when null.
     */
    @FormUrlEncoded
    @POST("update_appLock")
    Call<Status> update_appLock(@Header("Authorization") String token,
                                @Field("whats_app") String whats_app,
                                @Field("str_youtube") String str_youtube,
                                @Field("str_facebook") String str_facebook,
                                @Field("eid") String eid);

    @GET("get_setting/{deviceId}")
    Call<Status> get_setting(@Header("Authorization") String token,
                             @Path("deviceId") int deviceId);

    /**
     * call_button and display_msg are sent as strings next to all_device, eid and device_token.
     */
    @FormUrlEncoded
    @POST("update_ui")
    Call<Status> update_ui(@Header("Authorization") String token,
                           @Field("all_device") String all_device,
                           @Field("eid") String eid,
                           @Field("call_button") String call_button,
                           @Field("display_msg") String display_msg,
                           @Field("device_token") String device_token);

    @GET("get_notification")
    Call<Status> get_notification(@Header("Authorization") String token);

    /**
     * The notification id is an int field in the form body.
     */
    @FormUrlEncoded
    @POST("read_notification")
    Call<Status> read_notification(@Header("Authorization") String token,
                                   @Field("id") int id);

    @GET("get_dashboard_data_dis")
    Call<Status> get_dashboard_data_dis(@Header("Authorization") String token);

    /**
     * All ten values, is_active and curruncy_id included, are strings here and are omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("update_personal")
    Call<Status> update_personal(@Header("Authorization") String token,
                                 @Field("name") String name,
                                 @Field("shop_name") String shop_name,
                                 @Field("reff_id") String reff_id,
                                 @Field("mobile") String mobile,
                                 @Field("address") String address,
                                 @Field("is_active") String is_active,
                                 @Field("curruncy_id") String curruncy_id,
                                 @Field("city") String city,
                                 @Field("state") String state,
                                 @Field("country") String country);

    /**
     * quantity and offer are ints and always sent, while email is dropped when null.
     */
    @FormUrlEncoded
    @POST("send_licence")
    Call<Status> send_licence(@Header("Authorization") String token,
                              @Field("email") String email,
                              @Field("quantity") int quantity,
                              @Field("offer") int offer);

    /**
     * Sign-up sends no Authorization header. country, state and city are numeric ids sent as ints,
     * and the string values are dropped when null.
     */
    @FormUrlEncoded
    @POST("register")
    Call<Status> register(@Field("name") String name,
                          @Field("email") String email,
                          @Field("google_id") String google_id,
                          @Field("password") String password,
                          @Field("reff_id") String reff_id,
                          @Field("shop_name") String shop_name,
                          @Field("address") String address,
                          @Field("mobile") String mobile,
                          @Field("country") int country,
                          @Field("state") int state,
                          @Field("city") int city,
                          @Field("photo_url") String photo_url);

    /**
     * Like device, it sends a token header and returns AdditionalInfo, but deviceName goes in a
     * header instead of the query string.
     */
    @GET("get_d")
    Call<AdditionalInfo> get_d(@Header("token") String token, @Header("deviceName") String deviceName);

    /**
     * The state value travels as a header, not in the path or the body.
     */
    @GET("state")
    Call<Status> state(@Header("token") String token,
                       @Header("deviceName") String deviceName,
                       @Header("state") String state);

    /**
     * get_country, v_check, getCr, get_state and get_city carry no Authorization header.
     */
    @GET("get_country")
    Call<Status> get_country();

    /**
     * code is an int placed in the path, so 42 requests v_check/42.
     */
    @GET("v_check/{code}")
    Call<Status> v_check(@Path("code") int code);

    @GET("get_cr")
    Call<Status> getCr();

    @GET("get_state/{country_id}")
    Call<Status> get_state(@Path("country_id") int country_id);

    /**
     * Bank details are all string fields in the form body, each dropped when null.
     */
    @FormUrlEncoded
    @POST("update_bank")
    Call<Status> update_bank(@Header("Authorization") String token,
                             @Field("payee_name") String payee_name,
                             @Field("account_type") String account_type,
                             @Field("bank_name") String bank_name,
                             @Field("account_number") String account_number,
                             @Field("ifsc_code") String ifsc_code);

    /**
     * Both the current and the new password are form fields, not headers.
     */
    @FormUrlEncoded
    @POST("update_password")
    Call<Status> update_password(@Header("Authorization") String token,
                                 @Field("password") String password,
                                 @Field("new_password") String new_password);

    @GET("get_all_user_dis")
    Call<Status> get_all_user_dis(@Header("Authorization") String token);

    @GET("get_city/{state_id}")
    Call<Status> get_city(@Path("state_id") int state_id);

    @GET("pending_emi")
    Call<Status> pending_emi(@Header("Authorization") String token);

    @GET("transfer_key_history")
    Call<Status> transfer_key_history(@Header("Authorization") String token);

    /**
     * id and user_role are ints and are always sent.
     */
    @FormUrlEncoded
    @POST("approved_acc")
    Call<Status> approved_acc(@Header("Authorization") String token,
                              @Field("id") int id,
                              @Field("user_role") int user_role);

    @FormUrlEncoded
    @POST("save_pin")
    Call<Status> save_pin(@Header("Authorization") String token,
                          @Field("pin") String pin,
                          @Field("c_pin") String c_pin);

    /**
     * A GET that carries only the Authorization header.
     */
    @GET("logout")
    Call<Status> logout(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("refresh")
    Call<Status> refresh(@Header("Authorization") String token,
                         @Field("id") int id);

    @FormUrlEncoded
    @POST("check_mail")
    Call<Status> checkMail(@Header("Authorization") String token,
                           @Field("email") String email);


    /**
     * check_reff and login send no Authorization header, and every value is a form field.
     */
    @FormUrlEncoded
    @POST("check_reff")
    Call<Status> check_reff(@Field("reff_id") String reff_id);

    /**
     * google_id is a String path value, so characters not allowed in a path segment are
     * percent-encoded.
     */
    @GET("is_user/{google_id}")
    Call<Status> is_user(@Path("google_id") String google_id);

    @FormUrlEncoded
    @POST("login")
    Call<Status> login(@Field("email") String email,
                       @Field("password") String password);

    /**
     * Three headers and no body; data and policy are sent as whatever strings the caller passes,
     * and a null one is left off the request.
     */
    @GET("create_token/")
    Call<Status> getToken(@Header("Authorization") String token,
                          @Header("data") String data,
                          @Header("policy") String policy);
}
