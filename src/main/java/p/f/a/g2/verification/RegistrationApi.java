/*
 * Retrofit interface with one GET call. The full address is given at call time through the @Url
 * parameter, and the raw response body is returned.
 */
package p.f.a.g2.verification;

import retrofit2.http.GET;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Url;

public interface RegistrationApi {
    @GET
    Call<ResponseBody> requestToken(@Url String url);
}
