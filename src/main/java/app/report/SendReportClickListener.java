/*
 * Sends a user report when the send button is clicked. It builds the success and failure
 * callbacks, sets the loading flag, maps the selected reason index to a reason key, and queues the
 * reportUser call through ViewUtils.enqueue. The call carries the session auth key, the reported
 * id rdid and the extra text from the view model. The response and error handlers both clear the
 * loading flag before running their callback.
 */
package app.report;

import android.view.View;

import app.core.AppServices;
import app.api.ApiService;

import com.mivonia.community.activity.report_user.ReportUserActivity;
import app.util.ViewUtils;

public final class SendReportClickListener implements View.OnClickListener {
    public final ReportUserViewModel viewModel;
    public final String rdid;
    public final ReportUserActivity activity;
    public final String reasonAdditionalInfoText;

    @Override
    public final void onClick(View view) {
        ReportSuccessCallback onSuccess = new ReportSuccessCallback(activity, reasonAdditionalInfoText);
        ReportFailureCallback onFailure = new ReportFailureCallback(activity);
        // Loading is set before the request is queued, and only ReportResponseHandler or
        // ReportErrorHandler resets it, so both paths must keep clearing it.
        viewModel.isLoading.setValue(Boolean.TRUE);
        ApiService service = AppServices.service;
        String authKey = viewModel.user.authKey;
        String reason;
        // Indexes 0 to 7 map to fixed reason keys in list order, and any other value, including -1
        // for no choice, gives an empty reason. Example: index 2 sends user_is_a_scammer. The
        // value is unboxed, so a null index throws.
        switch (viewModel.selectedReasonIndex.getValue().intValue()) {
            case 0:
                reason = "user_has_contactdata_in_profile";
                break;
            case 1:
                reason = "user_is_a_minor";
                break;
            case 2:
                reason = "user_is_a_scammer";
                break;
            case 3:
                reason = "user_pursuing_commercial_interests";
                break;
            case 4:
                reason = "profile_photos_are_available_on_the_web";
                break;
            case 5:
                reason = "profile_photos_not_owned_by_the_user";
                break;
            case 6:
                reason = "user_is_on_the_wrong_platform";
                break;
            case 7:
                reason = "others";
                break;
            default:
                reason = "";
                break;
        }
        // The extra text comes from the view model at click time, not from the string passed to
        // the constructor.
        ViewUtils.enqueue(viewModel,
                service.reportUser(authKey, rdid, reason, viewModel.reasonAdditionalInfo.getValue()),
                new ReportResponseHandler(viewModel, onSuccess),
                new ReportErrorHandler(viewModel, onFailure));
    }

    public SendReportClickListener(ReportUserViewModel viewModel, String rdid, ReportUserActivity activity, String reasonAdditionalInfoText) {
        this.viewModel = viewModel;
        this.rdid = rdid;
        this.activity = activity;
        this.reasonAdditionalInfoText = reasonAdditionalInfoText;
    }
}
