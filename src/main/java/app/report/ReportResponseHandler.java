/*
 * Success callback for the report request that ignores the response JSON, clears the view model's
 * loading flag and then runs the supplied success action. It mirrors ReportErrorHandler, which
 * does the same with a failure action.
 */
package app.report;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportResponseHandler extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final ReportUserViewModel viewModel;
    public final Function0<Unit> onSuccess;

    @Override
    public Unit invoke(JSONObject response) {
        viewModel.isLoading.setValue(Boolean.FALSE);
        onSuccess.invoke();
        return Unit.INSTANCE;
    }

    public ReportResponseHandler(ReportUserViewModel viewModel, Function0<Unit> onSuccess) {
        super(1);
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
    }
}
