/*
 * Applies one JSON notification payload to a BoostStatusViewModel by calling its static
 * readBooleanField nine times, each with the view model, the payload, one field of its user and
 * one JSON key. Which key goes with which field is fixed here. Supporting a new key therefore
 * means adding a call that pairs it with a field.
 */
package app.core;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationDispatcher extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final BoostStatusViewModel this$0;

    public NotificationDispatcher(BoostStatusViewModel boostStatusViewModel) {
        super(1);
        this.this$0 = boostStatusViewModel;
    }

    @Override // w.u.b.Function1
    public Unit invoke(JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        // A null payload fails this check before any field is touched.
        Intrinsics.checkNotNullParameter(jSONObject2, "it");
        BoostStatusViewModel boostStatusViewModel = this.this$0;
        // Pairs as written: visit with showBanner, message with hasUnread, kiss with isBusy, fav
        // with canSend, question with isReady, answer with isSyncing, openinquire with isPremium,
        // acceptedinquire with isMuted, maintenance with isOnline.
        BoostStatusViewModel.readBooleanField(boostStatusViewModel, jSONObject2, boostStatusViewModel.user.showBanner, "visit");
        BoostStatusViewModel boostStatusViewModel2 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel2, jSONObject2, boostStatusViewModel2.user.hasUnread, "message");
        BoostStatusViewModel boostStatusViewModel3 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel3, jSONObject2, boostStatusViewModel3.user.isBusy, "kiss");
        BoostStatusViewModel boostStatusViewModel4 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel4, jSONObject2, boostStatusViewModel4.user.canSend, "fav");
        BoostStatusViewModel boostStatusViewModel5 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel5, jSONObject2, boostStatusViewModel5.user.isReady, "question");
        BoostStatusViewModel boostStatusViewModel6 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel6, jSONObject2, boostStatusViewModel6.user.isSyncing, "answer");
        BoostStatusViewModel boostStatusViewModel7 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel7, jSONObject2, boostStatusViewModel7.user.isPremium, "openinquire");
        BoostStatusViewModel boostStatusViewModel8 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel8, jSONObject2, boostStatusViewModel8.user.isMuted, "acceptedinquire");
        BoostStatusViewModel boostStatusViewModel9 = this.this$0;
        BoostStatusViewModel.readBooleanField(boostStatusViewModel9, jSONObject2, boostStatusViewModel9.user.isOnline, "maintenance");
        // The calls run in the listed order and nothing here catches what they throw, so a failure
        // on one key leaves the later keys unapplied.
        return Unit.INSTANCE;
    }
}
