package app.profile.callbacks

import org.json.JSONObject

/**
 * Success handler of the profile's block request (appapi/addBlock, whose "data" is the blocked
 * member's id): BlockedUserReloader tells that member over the socket (action reloadblockeduser),
 * reloads the blocked ids and posts ReloadBlockedUserEvent, then onBlocked runs.
 */
class BlockResultHandler(
    viewModel: UserProfileViewModel,
    onBlocked: () -> Unit
) : (JSONObject) -> Unit by BlockedUserReloader(viewModel as OnlineStatusTracker, onBlocked)
