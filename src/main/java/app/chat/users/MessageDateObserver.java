package app.chat.users;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import java.util.Date;

import androidx.lifecycle.Observer;

public final class MessageDateObserver implements Observer {
    public final ChatUsersAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public MessageDateObserver(ChatUsersAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object value) {
        Long time = (Long) value;
        long today = adapter.viewModel.today;
        String text;
        // Only an exact match with today or yesterday gives a label. Any other value is formatted
        // as a date, for example 90 seconds becomes 90,000 ms.
        if (time == null || time.longValue() != today) {
            long yesterday = adapter.viewModel.yesterday;
            if (time == null || time.longValue() != yesterday) {
                // The time is in seconds
                text = adapter.activity.dateFormat.format(new Date(time.longValue() * 1000));
            } else {
                text = adapter.activity.getString(R.string.chat_view_yesterday);
            }
        } else {
            text = adapter.activity.getString(R.string.chat_view_today);
        }
        ((ChatUsersAdapter.ChatUserViewHolder) holder).dateView.setText(text);
    }
}
