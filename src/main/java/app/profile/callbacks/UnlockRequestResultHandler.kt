package app.profile.callbacks

import org.json.JSONObject

/**
 * Success handler of the profile's unlock request (appapi/addUnlockRequest, whose "data" is the
 * member's id): SendInquireFunction runs onSent (the confirmation toast), then sends the socket
 * action "inquire" to that member.
 */
class UnlockRequestResultHandler(
    onSent: () -> Unit,
    viewModel: UserProfileViewModel
) : (JSONObject) -> Unit {
    /**
     * Built once per handler; the cast throws ClassCastException unless the view model is an
     * OnlineStatusTracker.
     */
    private val inquire = SendInquireFunction(onSent, viewModel as OnlineStatusTracker)

    override fun invoke(response: JSONObject) {
        inquire.invoke(response)
    }
}
