/*
 * Shows answers to the user's sent questions as a paged vertical list. onCreateView gets the view
 * model from the fragment's own store, builds the adapter, inflates the layout and wires separate
 * listener and observer classes. Those classes reach back into the adapter and viewModel fields,
 * so both fields must be set before any of them runs. Scrolling to the end loads more answers. The
 * refresh button, or resuming while new answers are pending, resets the list.
 */
package app.qna.answered;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import java.util.Collection;

import app.core.UserSession;
import app.main.MainViewModel;
import app.profile.answer.AnswerAdapter;
import app.profile.answer.AnswerItem;

import app.util.ViewUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionsSentFragment extends Fragment {
    public final MainViewModel mainViewModel;
    public final UserSession user;
    /**
     * Both fields stay null until onCreateView assigns them, and any earlier reader throws an
     * uninitialized-property exception.
     */
    public AnswerAdapter adapter;
    public AnsweredViewModel viewModel;

    public QuestionsSentFragment(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewModelFactory factory = new ViewModelFactory(this.user);
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = AnsweredViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses ViewModelProvider's default-key format, so a model stored for this class by a
        // provider is found here too.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the stored view model or create and store a new one
        ViewModel model = viewModelStore.get(key);
        // An existing instance is kept, so answers loaded earlier survive a recreated view for as
        // long as this fragment's store lives.
        if (AnsweredViewModel.class.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
            }
        } else {
            model = factory.create(AnsweredViewModel.class);
            viewModelStore.put(key, model);
        }
        Intrinsics.checkNotNullExpressionValue(model, "get(VM::class.java)");
        this.viewModel = (AnsweredViewModel) model;
        // Created before any observer is registered because those observers read this field.
        this.adapter = new AnswerAdapter(this, this.user);
        View inflate = inflater.inflate(R.layout.fragment_questions_sent, container, false);
        ConstraintLayout layoutNoMoreContent = (ConstraintLayout) inflate.findViewById(R.id.layout_no_content);
        // The button is looked up inside the empty-state layout and may be absent; in that case no
        // back listener is attached.
        Button button = (Button) layoutNoMoreContent.findViewById(R.id.button_find_people);
        if (button != null) {
            button.setOnClickListener(new BackButtonListener(this));
        }
        ProgressBar loading = (ProgressBar) inflate.findViewById(R.id.loading);
        FloatingActionButton vis = (FloatingActionButton) inflate.findViewById(R.id.button_refresh);
        vis.setOnClickListener(new RefreshClickListener(this));
        this.user.isSyncing.observe(getViewLifecycleOwner(), new RefreshFlagObserver(this));
        View recyclerViewRoot = inflate.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerViewRoot, "root.findViewById(R.id.recyclerView)");
        final RecyclerView recyclerView = (RecyclerView) recyclerViewRoot;
        getActivity();
        // Orientation 1 is vertical, not reversed. The scroll listener below captures this same
        // manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        AnswerAdapter answerAdapter = this.adapter;
        if (answerAdapter != null) {
            recyclerView.setAdapter(answerAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    // Fires on every scroll callback while the last item is visible, not just
                    // once. With 20 items, last visible position 19 gives 19 >= 19 and loads. With
                    // an empty list the position is NO_POSITION (-1), and -1 >= -1 also requests a
                    // load.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                        AnsweredViewModel answeredViewModel = viewModel;
                        if (answeredViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        answeredViewModel.loadAnswers();
                    }
                }
            });
            AnsweredViewModel sentViewModel2 = viewModel;
            if (sentViewModel2 != null) {
                sentViewModel2.hasNewAnswer.observe(getViewLifecycleOwner(),new VisibilityObserver(vis));
                AnsweredViewModel sentViewModel3 = viewModel;
                if (sentViewModel3 != null) {
                    // Answers and canLoadMore both feed updateLoadingState, so a change to either
                    // one re-evaluates what is shown.
                    sentViewModel3.answers.observe(getViewLifecycleOwner(), new ItemsObserver(QuestionsSentFragment.this, recyclerView, layoutNoMoreContent, loading));
                    AnsweredViewModel sentViewModel4 = viewModel;
                    if (sentViewModel4 != null) {
                        sentViewModel4.canLoadMore.observe(getViewLifecycleOwner(), new LoadingObserver(QuestionsSentFragment.this, recyclerView, layoutNoMoreContent, loading));
                        AnsweredViewModel sentViewModel5 = viewModel;
                        if (sentViewModel5 != null) {
                            // This flag toggles a progress row inside the list, which is separate
                            // from the full-screen progress bar.
                            sentViewModel5.isLoading.observe(getViewLifecycleOwner(), new AdapterToggleObserver(QuestionsSentFragment.this));
                            return inflate;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnsweredViewModel answeredViewModel = this.viewModel;
        // If viewModel is still null, the reset is skipped silently instead of throwing.
        // hasNewAnswer is unboxed, so it must already hold a value.
        if (answeredViewModel != null && answeredViewModel.hasNewAnswer.getValue()) {
            AnsweredViewModel answeredViewModel2 = this.viewModel;
            if (answeredViewModel2 != null) {
                // Reloads from scratch, the same step as the refresh button.
                answeredViewModel2.resetAnswers();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    /**
     * Has three outcomes. A non-empty list shows the list and hides the other two views. An empty
     * list with canLoadMore true shows only the progress bar. An empty list with canLoadMore false
     * shows only the empty-state layout.
     */
    public static final void updateLoadingState(QuestionsSentFragment qnaSentFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {

        AnsweredViewModel answeredViewModel = qnaSentFragment.viewModel;
        if (answeredViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (((Collection<AnswerItem>) answeredViewModel.answers.getValue()).size() > 0) {
            ViewUtils.show(recyclerView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
            ViewUtils.hide(constraintLayout);
        } else {
            AnsweredViewModel answeredViewModel2 = qnaSentFragment.viewModel;
            if (answeredViewModel2 != null) {
                // Read only when the list is empty; when items are present the flag has no effect.
                boolean canLoadMore = answeredViewModel2.canLoadMore.getValue();
                ViewUtils.hide(recyclerView);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
                if (canLoadMore) {
                    ViewUtils.hide(constraintLayout);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
                    ViewUtils.show(progressBar);
                    // The early return keeps the progress bar shown, while both other paths fall
                    // through to hide it below.
                    return;
                }
                ViewUtils.show(constraintLayout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
        ViewUtils.hide(progressBar);
    }
}
