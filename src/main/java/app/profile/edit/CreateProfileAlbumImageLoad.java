package app.profile.edit;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import base.coroutines.ResultUtils;
import common.ui.ViewUtils;

/**
 * Coroutine body that loads the small thumbnail of one album photo into the view and then hides
 * the spinner. No suspension points, so it finishes in a single step.
 */
@w.s.j.a.e(c = "com.mivonia.community.activity.edit_profile.ProfileActivity$createProfileLayout$5$4", f = "ProfileActivity.kt", l = {}, m = "invokeSuspend")
public final class CreateProfileAlbumImageLoad extends w.s.j.a.i implements w.u.b.p_2 {
    public final ProfileActivity activity;
    public final String photoName;
    public final ImageView avatarView;
    public final ProgressBar progressBar;

    // Arity 2 is passed to the base class because the block takes a receiver plus a continuation.
    public CreateProfileAlbumImageLoad(final ProfileActivity activity, final String photoName, final ImageView avatarView, final ProgressBar progressBar, final w.s.d<? super CreateProfileAlbumImageLoad> continuation) {
        super(2, (w.s.d) continuation);
        this.activity = activity;
        this.photoName = photoName;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
    }

    @Override
    public final w.s.d<w.p_2> d(final Object o, final w.s.d<?> continuation) {
        return (w.s.d<w.p_2>) (w.s.d) new CreateProfileAlbumImageLoad(this.activity, this.photoName, this.avatarView, this.progressBar, (w.s.d) continuation);
    }

    @Override
    public Object f(final Object o, final Object o2) {
        final w.s.d continuation = (w.s.d) o2;
        final ProfileActivity activity = this.activity;
        final String photoName = this.photoName;
        final ImageView avatarView = this.avatarView;
        final ProgressBar progressBar = this.progressBar;
        if (continuation != null) {
            continuation.a();
        }
        final w.p_2 unit = w.p_2.a;
        // The input is always the unit value, so this check never throws here.
        ResultUtils.throwOnFailure(unit);
        ((p.c.a.h) ((p.c.a.h) p.c.a.b_2.i(activity)
                .n("https://cdn.example/uploads/useralbumphoto/thumb/S_" + photoName)
                .f(R.drawable.chat_image_placeholder)).g()).D(p.c.a.n.u.e.c.b()).A(avatarView);
        // The spinner is hidden once the load request is queued, not when the image arrives.
        ViewUtils.hide(progressBar);
        return unit;
    }

    @Override
    public final Object j(final Object o) {
        // Any failure passed in from the continuation is rethrown here before the load starts.
        ResultUtils.throwOnFailure(o);
        ((p.c.a.h) ((p.c.a.h) p.c.a.b_2.i(this.activity)
                .n("https://cdn.example/uploads/useralbumphoto/thumb/S_" + this.photoName)
                .f(R.drawable.chat_image_placeholder)).g()).D(p.c.a.n.u.e.c.b()).A(this.avatarView);
        ViewUtils.hide(this.progressBar);
        return w.p_2.a;
    }
}
