/*
 * Copies the position of a newly selected tab into selectedTab. postValue delivers it to observers
 * on the main thread, and reselect and unselect events are ignored.
 */
package app.questions.screen;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
	public final QuestionsViewModel viewModel;

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		viewModel.selectedTab.postValue(tab.getPosition());
	}

	public TabSelectedListener(QuestionsViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {}
}
