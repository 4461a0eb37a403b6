/*
 * Error callback for the report request that clears the view model's loading flag and then runs
 * the supplied failure action. The ApiResult and message it receives are never inspected, so every
 * error is handled the same way.
 */
package app.report;

import app.core.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReportErrorHandler extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ReportUserViewModel viewModel;
    public final Function0<Unit> onFailure;

    @Override
    public Unit invoke(ApiResult error, String msg) {
        viewModel.isLoading.setValue(Boolean.FALSE);
        onFailure.invoke();
        return Unit.INSTANCE;
    }

    public ReportErrorHandler(ReportUserViewModel viewModel, Function0<Unit> onFailure) {
        super(2);
        this.viewModel = viewModel;
        this.onFailure = onFailure;
    }
}
