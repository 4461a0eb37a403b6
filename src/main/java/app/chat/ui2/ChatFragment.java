/*
 * Fragment that shows the chat list. onCreateView gets a ChatViewModel scoped to this fragment,
 * builds the adapter and the RecyclerView, and attaches observers that keep the adapter, the
 * empty-state layout and the loading layout in step with the view model's chats, hasMore and
 * isLoading values. The observers are bound to the view lifecycle, so they stop when the view is
 * destroyed. Scrolling to the end asks for more chats, a swipe resets the list, and onResume
 * resets it when needsReload is true. updateLayoutVisibility is the one place that decides which
 * of the three layouts is visible.
 */
package app.chat.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivonia.community.R;

import java.text.SimpleDateFormat;

import app.chat.users.ChatUsersAdapter;
import app.core.UserSession;
import app.main.MainViewModel;

import app.util.ViewUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class ChatFragment extends Fragment {
  public final UserSession user;
  public final MainViewModel mainViewModel;
  public ChatViewModel viewModel;
  public ChatUsersAdapter adapter;
  public SimpleDateFormat dateFormat;

  public ChatFragment(UserSession user, MainViewModel mainViewModel) {
    this.user = user;
    this.mainViewModel = mainViewModel;
    // Default pattern, replaced by DateFormatObserver each time the session's datePattern emits a
    // value.
    dateFormat = new SimpleDateFormat("dd/MM/yy");
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Keyed on this fragment's own ViewModelStore, so a later onCreateView for the same fragment
    // gets the same instance back. The factory passes the session in.
    viewModel = new ViewModelProvider(getViewModelStore(), new ChatViewModelFactory(user)).get(ChatViewModel.class);
    adapter = new ChatUsersAdapter(this, user, viewModel);
    View root = inflater.inflate(R.layout.fragment_chat, container, false);
    // Whenever the unread flag turns true while the view is active, MainLoadingObserver sets it
    // back to false.
    user.hasUnread.observe(getViewLifecycleOwner(), new MainLoadingObserver(this));
    ConstraintLayout layoutNoContent = root.findViewById(R.id.layout_no_content);
    Button button = layoutNoContent.findViewById(R.id.button_find_people);
    // A missing button is tolerated and simply gets no click handler.
    if (button != null) {
      button.setOnClickListener(new FindPeopleClickListener(this));
    }
    ConstraintLayout loadingLayout = root.findViewById(R.id.loading);

    user.datePattern.observe(getViewLifecycleOwner(), new DateFormatObserver(this));

    RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(),
        LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.addOnScrollListener(new ScrollListener(layoutManager, viewModel));
    SwipeRefreshLayout swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    viewModel.chats.observe(getViewLifecycleOwner(), new ChatListObserver(adapter, viewModel,
        swipeRefreshLayout, layoutNoContent, loadingLayout));
    viewModel.hasMore.observe(getViewLifecycleOwner(), new ContentStateObserver(viewModel,
        swipeRefreshLayout, layoutNoContent, loadingLayout));
    viewModel.isLoading.observe(getViewLifecycleOwner(), new AdapterLoadingObserver(adapter));
    swipeRefreshLayout.setColorSchemeResources(R.color.colorWhite);
    swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources()
        .getColor(R.color.colorUserProfileBackground, null));
    swipeRefreshLayout.setOnRefreshListener(new RefreshListener(viewModel, swipeRefreshLayout));
    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      // Each row holder has its own lifecycle. Moving it to ON_DESTROY here removes any observers
      // tied to that lifecycle when the fragment is destroyed.
      for (RecyclerView.ViewHolder holder : adapter.holders) {
        if (holder instanceof ChatUsersAdapter.ChatUserViewHolder) {
          ((ChatUsersAdapter.ChatUserViewHolder)holder).lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checked on every resume, so coming back to the screen after needsReload was set starts a
    // fresh load through reset.
    if (viewModel != null && viewModel.needsReload.getValue()) {
      viewModel.reset();
    }
  }

  final void setDateFormat(SimpleDateFormat dateFormat) {
    this.dateFormat = dateFormat;
  }

  public static final void updateLayoutVisibility(ChatViewModel viewModel,
                                                  SwipeRefreshLayout swipeRefreshLayout,
                                                  ConstraintLayout layoutNoContent,
                                                  ConstraintLayout loading) {
    // Example: with 3 chats, the list shows and both other layouts hide. With 0 chats and hasMore
    // true, only the loading layout shows. With 0 chats and hasMore false, only the empty-state
    // layout shows.
    if (viewModel.chats.getValue().size() > 0) {
      ViewUtils.show(swipeRefreshLayout);
      ViewUtils.hide(layoutNoContent);
    } else {
      boolean hasMore = viewModel.hasMore.getValue();
      ViewUtils.hide(swipeRefreshLayout);
      if (hasMore) {
        ViewUtils.hide(layoutNoContent);
        ViewUtils.show(loading);
        return;
      }
      ViewUtils.show(layoutNoContent);
    }
    ViewUtils.hide(loading);
  }
}
