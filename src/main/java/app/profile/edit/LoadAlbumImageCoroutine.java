/*
 * Coroutine body that shows one album thumbnail. It builds the thumbnail URL from the app's
 * cdn_url string and the image name, loads that URL with Glide into the image view, then removes
 * the progress bar. create makes a fresh instance with the same captured activity, name and views,
 * bound to the given continuation. invoke builds that instance and runs invokeSuspend on it at
 * once with Unit.
 */
package app.profile.edit;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.util.ViewUtils;

@DebugMetadata(
        c = "com.mivonia.community.activity.edit_profile.ProfileActivity$setupAlbumImage$4",
        f = "ProfileActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadAlbumImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileActivity activity;

    public final String imageName;

    public final ImageView imageView;

    public final ProgressBar progressBar;

    public LoadAlbumImageCoroutine(ProfileActivity activity, String imageName,
                                   ImageView imageView, ProgressBar progressBar,
                                   Continuation<? super LoadAlbumImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.imageName = imageName;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance, so each run has its own continuation; the captured
        // fields refer to the same objects.
        LoadAlbumImageCoroutine albumImageCoroutine = new LoadAlbumImageCoroutine(
                activity, imageName, imageView, progressBar, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) albumImageCoroutine;
    }


    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((LoadAlbumImageCoroutine) (Continuation) create(value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so nothing is loaded in that case.
        kotlin.ResultKt.throwOnFailure(result);
        ProfileActivity activity = this.activity;
        String imageName = this.imageName;
        ImageView imageView = this.imageView;
        // For an image name of "a1.jpg" the URL is the cdn_url string followed by
        // "sdcontent/uploads/useralbumphoto/thumb/S_a1.jpg". The placeholder shows until the image
        // arrives, which is then center-cropped and crossfaded in.
        ProgressBar progressBar = this.progressBar;
        // Loads the album thumbnail and hides the progress indicator
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                .load(com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "sdcontent/uploads/useralbumphoto/thumb/S_" + imageName)
                .placeholder(com.mivonia.community.R.drawable.chat_image_placeholder)).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
        // into only starts Glide's loading, which completes later, so the progress bar is removed
        // as soon as the request is set up.
        ViewUtils.removeFromParent(progressBar);
        return Unit.INSTANCE;
    }
}
