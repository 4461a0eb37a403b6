/*
 * Holds the report screen's state: the user session (the send click reads its auth key), the
 * chosen reason index, the loading flag and the extra text for the report.
 */
package app.report;

import app.core.UserSession;
import app.base.viewmodel.BaseTracker;
import app.base.viewmodel.ObservableValue;

public final class ReportUserViewModel extends BaseTracker {
    public final UserSession user;
    public final ObservableValue<Integer> selectedReasonIndex;
    public final ObservableValue<Boolean> isLoading;
    public final ObservableValue<String> reasonAdditionalInfo;

    public ReportUserViewModel(UserSession user) {
        super();
        this.user = user;
        // The value -1 means no reason has been chosen. The send-button observer disables the
        // controls for it, and the send click maps it to an empty reason.
        selectedReasonIndex = new ObservableValue<>(-1);
        isLoading = new ObservableValue<>(Boolean.FALSE);
        reasonAdditionalInfo = new ObservableValue<>("");
    }
}
