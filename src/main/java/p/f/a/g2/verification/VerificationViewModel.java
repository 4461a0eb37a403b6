/*
 * Holds two one-shot events for the verification flow: resultData marks that a request ended, and
 * tokenData carries a token read from the response.
 */
package p.f.a.g2.verification;

import app.base.viewmodel.BaseTracker;
import app.base.viewmodel.SingleLiveEvent;

public final class VerificationViewModel extends BaseTracker {
    public final SingleLiveEvent<Void> resultData = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> tokenData = new SingleLiveEvent<>();
}
