/*
 * Shows location search results as a list of buttons, using the items list and progressViewType
 * kept by the MessageAdapter base. Type 0 rows get a ResultViewHolder whose button shows the
 * item's place. Each button gets a CityClickListener that returns the choice to the hosting
 * activity. The progress type gets a ProgressViewHolder. The activity passed to the constructor is
 * the one the listener hides the keyboard for, sets the result on and finishes.
 */
package app.location.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import app.chat.adapter.MessageAdapter;

public final class LocationSearchAdapter extends MessageAdapter {
    public final Activity activity;

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final Button resultButton;

        public ResultViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.button_result);
            this.resultButton = (Button) findViewById;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type, such as the progress row, are left untouched here.
        if (viewHolder.getItemViewType() == 0) {
            ResultViewHolder resultHolder = (ResultViewHolder) viewHolder;
            LocationItem locationItem = (LocationItem) this.items.get(position);
            resultHolder.resultButton.setText(locationItem.place);
            resultHolder.resultButton.setOnClickListener(new CityClickListener(this, locationItem));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = p.b.c.a.DialogUtils.m(viewGroup, R.layout.layout_search_result, viewGroup, false);
            return new ResultViewHolder(view);
        } else if (viewType == this.progressViewType) {
            View view = p.b.c.a.DialogUtils.m(viewGroup, R.layout.list_item_progressbar, viewGroup, false);
            return new ProgressViewHolder(view);
        } else {
            // Any type other than 0 or progressViewType cannot be shown and ends in an exception.
            throw new RuntimeException("The type has to be ONE");
        }
    }

    public LocationSearchAdapter(Activity activity) {
        this.activity = activity;
    }
}
