package app.profile.callbacks

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.UserSession

/**
 * What the profile screen's listeners read of its view model: the signed-in session, the viewed
 * member's rdid, and whether an unlock request may still be sent (RequestUnlockClickListener sets
 * it to false before the request goes out, and the send-question button follows it).
 * OnlineStatusTracker is the view model the profile screen builds.
 */
abstract class UserProfileViewModel(
    @JvmField val session: UserSession,
    @JvmField val userRdid: String
) : BaseTracker() {
    /**
     * Starts true, so a freshly built profile screen allows an unlock request until something sets
     * it false.
     */
    @JvmField val canRequestUnlock = ObservableValue(true)
}
