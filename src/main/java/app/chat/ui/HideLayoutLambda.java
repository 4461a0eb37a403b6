/*
 * Two-argument failure callback that takes an ApiResult and a String, ignores both, and fades out
 * the layout it was built with. DeleteChatLambda uses it to hide the loading overlay after a
 * failed delete.
 */
package app.chat.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class HideLayoutLambda extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ConstraintLayout layout;

    public HideLayoutLambda(ConstraintLayout constraintLayout) {
        super(2);
        this.layout = constraintLayout;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(ApiResult apiResult, String str) {
        ViewUtils.fadeOut(this.layout);
        return Unit.INSTANCE;
    }
}
