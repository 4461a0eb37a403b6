/*
 * Lists sent questions with their answers for a fragment. Answer rows use view type 2, matching
 * AnswerItem's type, and the base class's progressViewType gets a progress row. Binding loads the
 * avatar, wires a profile tap, and shows the username, age and question. It then shows the answer
 * in a colour picked from answeredText, or hides the answer block and gives the question two
 * lines.
 */
package app.profile.answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import app.chat.adapter.MessageAdapter;
import app.core.UserSession;
import app.qna.answered.QuestionsSentFragment;

public final class AnswerAdapter extends MessageAdapter {
    /**
     * Must equal AnswerItem.viewType, since binding casts any row of this type to AnswerItem.
     */
    public final int answerViewType = 2;
    public final QuestionsSentFragment fragment;
    public final UserSession user;

    public final class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView avatar = ((ShapeableImageView) this.itemView.findViewById(R.id.user_avatar));
        public final TextView ageText = ((TextView) this.itemView.findViewById(R.id.text_age));
        public final ConstraintLayout answerLayout = ((ConstraintLayout) this.itemView.findViewById(R.id.layout_answer));
        public final TextView answerLabel = ((TextView) this.itemView.findViewById(R.id.text_answer));
        public final TextView answerText = ((TextView) this.itemView.findViewById(R.id.text_answer_text));
        public final TextView questionText = ((TextView) this.itemView.findViewById(R.id.text_question));
        public final TextView usernameText = ((TextView) this.itemView.findViewById(R.id.text_username));

        public AnswerViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == this.answerViewType) {
            AnswerViewHolder answerHolder = (AnswerViewHolder) viewHolder;
            AnswerItem answerItem = (AnswerItem) this.items.get(position);
            // Clearing first cancels a load started for this recycled holder's previous item. The
            // cross-fade applies only when a userId is present; otherwise the session's
            // alternative icon is set directly.
            com.bumptech.glide.Glide.with(this.fragment).clear(answerHolder.avatar);
            if (answerItem.userId != null) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.fragment).load(answerItem.userId).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).placeholder(this.user.altIcon)).error(this.user.altIcon)).into(answerHolder.avatar);
            } else {
                answerHolder.avatar.setImageResource(this.user.altIcon);
            }
            // Only the avatar, not the whole row, opens the profile.
            answerHolder.avatar.setOnClickListener(new AnswerProfileClickListener(this, answerItem));
            answerHolder.usernameText.setText(answerItem.username);
            // The age goes in as a string, the single argument of the user_age resource.
            answerHolder.ageText.setText(this.fragment.getResources().getString(R.string.user_age, new Object[]{String.valueOf(answerItem.age)}));
            answerHolder.questionText.setText(answerItem.question);
            String answer = answerItem.answer;
            // With an answer, the block is shown (0 is View.VISIBLE) and the question shrinks to
            // one line. Without one, the block is hidden (8 is View.GONE) and the question gets
            // two lines. Both paths set visibility and line count because holders are recycled.
            if (answer != null) {
                answerHolder.answerLayout.setVisibility(0);
                answerHolder.questionText.setLines(1);
                answerHolder.answerLabel.setText(this.fragment.getString(R.string.question_received_user_answer));
                answerHolder.answerText.setText(answer);
                String answeredText = answerItem.answeredText;
                // Matching is exact and case-sensitive: "Yes" and "No" get their own colours, and
                // anything else, including null, falls back to white; "yes" therefore renders
                // white.
                if ("Yes".equals(answeredText)) {
                    answerHolder.answerText.setTextColor(this.fragment.getResources().getColor(R.color.colorQuestionAnswerYes));
                } else if ("No".equals(answeredText)) {
                    answerHolder.answerText.setTextColor(this.fragment.getResources().getColor(R.color.colorQuestionAnswerNo));
                } else {
                    answerHolder.answerText.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
                }
                // Returning here skips the unanswered layout below.
                return;
            }
            answerHolder.answerLayout.setVisibility(8);
            answerHolder.questionText.setLines(2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == this.answerViewType) {
            View view = p.b.c.a.DialogUtils.m(viewGroup, R.layout.layout_answer_entry, viewGroup, false);
            return new AnswerViewHolder(view);
        } else if (viewType == this.progressViewType) {
            View view = p.b.c.a.DialogUtils.m(viewGroup, R.layout.list_item_progressbar, viewGroup, false);
            return new ProgressViewHolder(view);
        } else {
            throw new RuntimeException("No view for viewType " + viewType);
        }
    }

    public AnswerAdapter(QuestionsSentFragment questionsSentFragment, UserSession userSession) {
        this.fragment = questionsSentFragment;
        this.user = userSession;
    }
}
