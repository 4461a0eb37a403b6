package app.questions.screen;

import com.google.android.material.tabs.TabLayout;

/**
 * Pushes tab.d into selectedTab from c. The a and b callbacks do nothing.
 */
public final class TabSelectedListener implements TabLayout.d {
	public final QuestionsViewModel viewModel;

	@Override
	public void c(TabLayout.Tab tab) {
		viewModel.selectedTab.postValue(tab.d);
	}

	public TabSelectedListener(QuestionsViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void a(TabLayout.Tab tab) {}

	@Override
	public void b(TabLayout.Tab tab) {}
}
