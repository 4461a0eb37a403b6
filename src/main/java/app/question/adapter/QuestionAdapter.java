/*
 * Binds question rows and a progress row in a RecyclerView for the fragment. Each question holder
 * owns a LifecycleRegistry that is created when the holder is built, started or resumed on attach,
 * and stopped on detach. The item's reply is observed with that holder as owner, and observers are
 * removed on detach and added again on attach. Binding loads the avatar, fills the text fields and
 * wires the profile and answer-button listeners, which reach back through the adapter's fragment
 * and user.
 */
package app.question.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.List;

import app.core.UserSession;
import app.chat.adapter.MessageAdapter;
import app.qna.unanswered.ForMeFragment;
import p.b.c.a.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAdapter extends MessageAdapter {
    /**
     * Supplies the resources, context, activity and view model used by the row listeners, and
     * scopes the Glide requests.
     */
    public final ForMeFragment fragment;
    public final UserSession user;
    public final List<RecyclerView.ViewHolder> viewHolders;
    public QuestionAdapter(ForMeFragment fragment, UserSession user) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(user, "user");
        this.fragment = fragment;
        this.user = user;
        this.viewHolders = new ArrayList<>();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder.getItemViewType() == 0) {
            QuestionAdapter.ViewHolder viewHolder = (QuestionAdapter.ViewHolder) holder;
            // Type 0 is the question row and matches QuestionItem's view type, so the item at this
            // position is a QuestionItem.
            QuestionItem item = (QuestionItem) items.get(position);
            // Clearing first cancels any load still pending from the item this recycled holder
            // showed before, so an old avatar cannot land on the new row.
            Glide.with(fragment).clear(viewHolder.avatar);
            if (item.avatarUrl != null) {
                // The session user's fallback icon is shown while the image loads and if the load
                // fails.
                Glide.with(fragment).load(item.avatarUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).placeholder(user.altIcon).error(user.altIcon).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(user.altIcon);
            }
            viewHolder.avatar.setOnClickListener(new ProfileClickListener(this, item));
            viewHolder.username.setText(item.username);
            // The age goes into the user_age string resource as text, so 27 is passed as "27".
            viewHolder.age.setText(fragment.getResources().getString(R.string.user_age, String.valueOf(item.age)));
            viewHolder.question.setText(item.question);
            if (viewHolder.item != null) {
                // Dropping the previous item's observers for this holder keeps a recycled row from
                // following the reply of the question it used to show.
                viewHolder.item.reply.removeObservers((LifecycleOwner) holder);
            }
            viewHolder.item = item;
            // The answer button's listener is bound to this holder and item, so its dialog acts on
            // this row.
            item.reply.observe((LifecycleOwner) holder, new AnswerTextObserver(holder, this));
            viewHolder.showAnswerButton.setOnClickListener(new ShowAnswerListener(this, holder, item));
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            View view = DialogUtils.inflateLayout(parent, R.layout.layout_questions_entry, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ViewHolder viewHolder = new ViewHolder(view);
            // The holder moves to created as soon as it exists, so later start, resume and stop
            // events have a state to step from.
            viewHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            viewHolders.add(viewHolder);
            return viewHolder;
        } else if (viewType == progressViewType) {
            View view = DialogUtils.inflateLayout(parent, R.layout.list_item_progressbar, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ProgressViewHolder(view);
        } else {
            throw new RuntimeException(Intrinsics.stringPlus("No view for viewType ", viewType));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Progress holders have no lifecycle, so only question rows are handled.
        if (holder instanceof QuestionAdapter.ViewHolder) {
            QuestionAdapter.ViewHolder qHolder  = (ViewHolder) holder;
            if (qHolder.item != null) {
                // Removing first leaves a single observer from this holder, even though binding
                // already registered one for the same item.
                qHolder.item.reply.removeObservers(qHolder);
                qHolder.item.reply.observe(qHolder, new AnswerTextObserver(holder, this));
            }
            // a holder that was stopped on detach resumes instead of starting again
            if (qHolder.pendingResume) {
                qHolder.pendingResume = false;
                qHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            else {
                // On the first attach after creation the holder moves from created to started.
                qHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
        }
    }
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof QuestionAdapter.ViewHolder) {
            QuestionAdapter.ViewHolder qHolder = (QuestionAdapter.ViewHolder) holder;
            QuestionItem item = qHolder.item;
            if (item != null) {
                // The row stops following its reply while it is off screen, and the next attach
                // registers the observer again.
                item.reply.removeObservers((LifecycleOwner) holder);
            }
            // Marks the holder as stopped, so the next attach takes the resume branch.
            qHolder.pendingResume = true;
            qHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
    // each row is its own LifecycleOwner so the reply observers follow attach and detach
    public final class ViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
        public final TextView age;
        public final ShapeableImageView avatar;
        public final Button showAnswerButton;
        public final TextView question;
        public final TextView answer;
        /**
         * The item currently bound, null until the first bind. Rebind, attach and detach use it to
         * drop its observers.
         */
        public QuestionItem item;
        /**
         * Set on detach and cleared on the next attach, so that attach resumes instead of
         * starting.
         */
        public boolean pendingResume;
        public final TextView username;
        /**
         * The lifecycle this holder reports. The adapter's create, attach and detach steps drive
         * it.
         */
        public final LifecycleRegistry lifecycleRegistry;
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(QuestionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.user_avatar);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_avatar)");
            avatar = (ShapeableImageView) view;
            View view1 = itemView.findViewById(R.id.text_username);
            Intrinsics.checkNotNullExpressionValue(view1, "itemView.findViewById(R.id.text_username)");
            username = (TextView) view1;
            View view2 = itemView.findViewById(R.id.text_age);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.text_age)");
            age = (TextView) view2;
            View view3 = itemView.findViewById(R.id.text_question);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.text_question)");
            question = (TextView) view3;
            View view4 = itemView.findViewById(R.id.text_answer);
            Intrinsics.checkNotNullExpressionValue(view4, "itemView.findViewById(R.id.text_answer)");
            answer = (TextView) view4;
            View view5 = itemView.findViewById(R.id.button_show_answer);
            Intrinsics.checkNotNullExpressionValue(view5, "itemView.findViewById(R.id.button_show_answer)");
            showAnswerButton = (Button) view5;
            lifecycleRegistry = new LifecycleRegistry(this);
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
