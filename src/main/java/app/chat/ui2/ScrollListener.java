/*
 * Scroll listener that asks the view model for more chats with loadChats(false) once the list has
 * been scrolled to its last item.
 */
package app.chat.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager manager;
    public final ChatViewModel viewModel;

    public ScrollListener(LinearLayoutManager manager, ChatViewModel viewModel) {
        this.manager = manager;
        this.viewModel = viewModel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = manager.findLastVisibleItemPosition();
        int itemCount = manager.getItemCount();
        // Requests more chats once the last item is visible
        if ((lastVisible >= itemCount - 1)) {
            viewModel.loadChats(false);
        }
    }
}
