package p.f.a.g2.verification;

import a0.f0.f;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Url;

public interface RegistrationApi {
    @f
    Call<ResponseBody> requestToken(@Url String url);
}
