package base.coroutines;

/**
 * kotlin.ResultKt.throwOnFailure under the name the decompiled coroutine bodies of the own-profile
 * album (app.profile.edit: CreateProfileAlbumImageLoad, CreateProfileAlbumImageLoad2,
 * AlbumImageLoadLambda) call it by: rethrows the failure a resumed coroutine result holds.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        // A success value returns normally; a failure throws the exception it holds.
        kotlin.ResultKt.throwOnFailure(result);
    }
}
