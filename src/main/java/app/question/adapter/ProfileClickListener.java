/*
 * Opens the profile screen for the question's author when the row's avatar is tapped, passing the
 * adapter's session user and the item's rdId.
 */
package app.question.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final QuestionItem item;
    public ProfileClickListener(QuestionAdapter adapter, QuestionItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        FragmentActivity activity = adapter.fragment.getActivity();
        // getActivity returns null while the fragment is not attached to an activity, and the tap
        // is then ignored.
        if (activity != null) {
            UserProfileActivity.launch(activity, adapter.user, item.rdId, null);
        }
    }
}
