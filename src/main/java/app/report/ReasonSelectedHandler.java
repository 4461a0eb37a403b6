/*
 * Callback for a two-argument reason picker that stores the first argument in the view model as
 * the selected reason index. The second argument is ignored.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReasonSelectedHandler extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
    public final ReportUserViewModel viewModel;

    @Override
    public Unit invoke(Integer index, Integer ignored) {
        viewModel.selectedReasonIndex.setValue(index.intValue());
        return Unit.INSTANCE;
    }

    public ReasonSelectedHandler(ReportUserViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }
}
