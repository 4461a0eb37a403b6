/*
 * Loads one album photo thumbnail into an ImageView with Glide, packaged as a Kotlin suspend
 * lambda that takes two arguments, and then calls ViewUtils.hide on the progress bar. The URL is
 * the cdn_url string resource followed by "uploads/useralbumphoto/thumb/S_" and the photo name.
 * For example, photo name "p1.jpg" gives cdn_url + "uploads/useralbumphoto/thumb/S_p1.jpg". Both
 * invoke and invokeSuspend run the request straight away with no suspending call and return Unit.
 * create only makes a fresh instance holding the same four captured values.
 */
package app.profile.edit;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import base.coroutines.ResultUtils;
import app.util.ViewUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.mivonia.community.activity.edit_profile.ProfileActivity$setupVipAlbumImage$4", f = "ProfileActivity.kt", l = {}, m = "invokeSuspend")
public final class AlbumImageLoadLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Context handed to Glide.with, which ties the image request to this activity's lifecycle.
    public final ProfileActivity activity;
    // Appended to the thumbnail path with no encoding or null check, so a null name becomes the
    // text "null" in the URL.
    public final String photoName;
    public final ImageView avatarView;
    public final ProgressBar progressBar;

    public AlbumImageLoadLambda(final ProfileActivity activity, final String photoName, final ImageView avatarView, final ProgressBar progressBar, final kotlin.coroutines.Continuation<? super AlbumImageLoadLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = activity;
        this.photoName = photoName;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object o, final kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AlbumImageLoadLambda(this.activity, this.photoName, this.avatarView, this.progressBar, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o2;
        final ProfileActivity activity = this.activity;
        final String photoName = this.photoName;
        final ImageView avatarView = this.avatarView;
        final ProgressBar progressBar = this.progressBar;
        if (continuation != null) {
            continuation.getContext();
        }
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ResultUtils.throwOnFailure(unit);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                .load(com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "uploads/useralbumphoto/thumb/S_" + photoName)
                .placeholder(R.drawable.chat_image_placeholder)).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(avatarView);
        // Glide's into returns once the load is queued, so the bar is hidden before the image
        // arrives and the placeholder fills the view in the meantime.
        ViewUtils.hide(progressBar);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // o is the result this lambda is resumed with; it goes through ResultUtils.throwOnFailure
        // before the load starts.
        ResultUtils.throwOnFailure(o);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.activity)
                .load(com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "uploads/useralbumphoto/thumb/S_" + this.photoName)
                .placeholder(R.drawable.chat_image_placeholder)).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(this.avatarView);
        ViewUtils.hide(this.progressBar);
        return kotlin.Unit.INSTANCE;
    }
}
