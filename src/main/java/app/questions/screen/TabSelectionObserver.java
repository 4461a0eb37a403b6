/*
 * Keeps the tab strip and the content area in step with selectedTab. It selects the matching tab
 * and then replaces the tabs_content container with a new fragment for tab 0 or tab 1.
 */
package app.questions.screen;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.activity.questions.QuestionsActivity;

import app.core.UserSession;
import app.main.MainViewModel;
import app.qna.unanswered.ForMeFragment;
import app.qna.answered.QuestionsSentFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

public final class TabSelectionObserver implements Observer<Integer> {
	public final TabLayout tabLayout;
	public final QuestionsActivity activity;
	public final UserSession user;
	public final MainViewModel mainViewModel;

	@Override
	public final void onChanged(Integer tabIndex) {
		// getTabAt returns null for an index outside the tab range, and in that case the select
		// call is skipped.
		TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
		if (tab != null) {
			tab.select();
		}
		Fragment fragment;
		if (tabIndex.intValue() == 0) {
			// A new fragment is built on every change, even when the same index arrives again.
			fragment = new ForMeFragment(user, mainViewModel);
		} else {
			// Any index other than 0 or 1 leaves the current content fragment in place.
			if (tabIndex.intValue() != 1) {
				return;
			}
			fragment = new QuestionsSentFragment(user, mainViewModel);
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.tabs_content, fragment);
		// commit schedules the replacement, so it runs on a later pass of the main thread rather
		// than at once.
		transaction.commit();
	}

	public TabSelectionObserver(TabLayout tabLayout, QuestionsActivity activity, UserSession user, MainViewModel mainViewModel) {
		this.tabLayout = tabLayout;
		this.activity = activity;
		this.user = user;
		this.mainViewModel = mainViewModel;
	}
}
