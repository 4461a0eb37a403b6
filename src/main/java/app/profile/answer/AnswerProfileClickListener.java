/*
 * Opens a user profile from an answer row's avatar by passing the fragment's activity, the
 * adapter's session and the item's questionId, with a null last argument.
 */
package app.profile.answer;

import android.view.View;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import androidx.fragment.app.FragmentActivity;

public final class AnswerProfileClickListener implements View.OnClickListener {
    public final AnswerAdapter adapter;
    public final AnswerItem item;

    public AnswerProfileClickListener(AnswerAdapter answerAdapter, AnswerItem answerItem) {
        this.adapter = answerAdapter;
        this.item = answerItem;
    }

    @Override
    public final void onClick(View view) {
        AnswerAdapter answerAdapter = this.adapter;
        AnswerItem answerItem = this.item;
        FragmentActivity activity = answerAdapter.fragment.getActivity();
        // When the fragment has no activity, the tap is ignored.
        if (activity != null) {
            UserProfileActivity.launch(activity, answerAdapter.user, answerItem.questionId, null);
        }
    }
}
