/*
 * Retrofit callback that feeds the verification view model. On a response it publishes the
 * MSDToken header, when present, to tokenData. In both onResponse and onFailure it signals
 * completion through resultData.
 */
package p.f.a.g2.verification;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyCallback implements Callback<ResponseBody> {
    public final VerificationViewModel viewModel;

    public VerifyCallback(VerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        String token = response.headers().get("MSDToken");
        if (token != null) {
            // tokenData is set before resultData, so tokenData observers are notified first when
            // both are delivered in call order.
            this.viewModel.tokenData.setValue(token);
        }
        // Completion is signalled for any HTTP response, including error status codes. A missing
        // header only skips the token step.
        this.viewModel.resultData.setValue(null);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network failures also signal completion, with no token, so resultData alone does not
        // tell success from failure.
        this.viewModel.resultData.setValue(null);
    }
}
