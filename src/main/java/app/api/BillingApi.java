/*
 * Declares the billing backend's Retrofit endpoints. Package lists are fetched per gender, and a
 * completed store order is posted back with its JSON, signature and item details for validation.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import retrofit2.Call;

import okhttp3.ResponseBody;

public interface BillingApi {

    @FormUrlEncoded
    @POST("api/validate_app_order")
    Call<ResponseBody> validateOrder(@Field("auth") String auth,
                                     @Field("originalJson") String originalJson,
                                     @Field("signature") String signature,
                                     @Field("skuDetails") String skuDetails);

    @POST("api/get_app_boosting_packages")
    Call<ResponseBody> fetchConsumableSkus();

    @FormUrlEncoded
    @POST("api/get_app_membership_packages")
    Call<ResponseBody> fetchSubscriptionSkus(@Field("gender") String gender);

    @FormUrlEncoded
    @POST("api/get_msd_user")
    Call<ResponseBody> getMsdUser(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/get_app_credit_packages")
    Call<ResponseBody> fetchInAppSkus(@Field("gender") String gender);

}
