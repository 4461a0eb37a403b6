/*
 * Sends the user's flirt text to the server when the save button is tapped. It first shows the
 * loading layout, hides the keyboard and clears the input's focus. It then calls saveFlirtText
 * with the session auth key and the current text and runs it through ViewUtils.executeRequest.
 * PendingStatusCallback receives the loading layout, save button, pending layout, status text and
 * activity, and ErrorToastCallback receives the loading layout, save button and activity.
 */
package app.profile.edit;

import android.view.View;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import app.util.ViewUtils;

public final class SaveFlirtClickListener implements View.OnClickListener {
    /**
     * Loading overlay, shown at the start of each save.
     */
    public final ConstraintLayout layout;
    public final ProfileActivity activity;
    public final MultiAutoCompleteTextView flirtInput;
    public final Button saveButton;
    /**
     * The pending layout and status text are not touched here; they are only handed on to
     * PendingStatusCallback.
     */
    public final ConstraintLayout pendingLayout;
    public final TextView statusText;

    public SaveFlirtClickListener(final ConstraintLayout layout, final ProfileActivity activity, final MultiAutoCompleteTextView flirtInput, final Button saveButton, final ConstraintLayout pendingLayout, final TextView statusText) {
        super();
        this.layout = layout;
        this.activity = activity;
        this.flirtInput = flirtInput;
        this.saveButton = saveButton;
        this.pendingLayout = pendingLayout;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(final View view) {
        final ConstraintLayout layout = this.layout;
        final ProfileActivity activity = this.activity;
        final MultiAutoCompleteTextView flirtInput = this.flirtInput;
        final Button saveButton = this.saveButton;
        final ConstraintLayout pendingLayout = this.pendingLayout;
        final TextView statusText = this.statusText;
        // These checks throw if the activity or any captured view is null, before any UI change.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)layout, "$flirtTextLoading");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)flirtInput, "$flirtText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)saveButton, "$buttonSaveFlirt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)pendingLayout, "$flirtPendingLayout");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)statusText, "$textFlirtStatus");
        ViewUtils.show(layout);
        ViewUtils.hideKeyboard(activity);
        flirtInput.clearFocus();
        // service and user are late-initialized; if either is unset, this throws before the
        // request is built but after the loading layout is already shown.
        final ApiService service = AppServices.service;
        if (service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        final UserSession user = activity.user;
        if (user == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        // The text is read at tap time and sent as it is; this listener does not reject blank text
        // itself.
        ViewUtils.executeRequest(activity, service.saveFlirtText(user.authKey, flirtInput.getText().toString()), new PendingStatusCallback(layout, saveButton, pendingLayout, statusText, activity), new ErrorToastCallback(layout, saveButton, activity));
    }
}
