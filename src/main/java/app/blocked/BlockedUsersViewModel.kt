/*
 * Loads the blocked-users list one page at a time and appends each parsed page to blockedUsers for
 * observers. The offset advances by each page's length, so every request continues where the last
 * one stopped. The loading flag stops requests from overlapping, and hasMore turns false once a
 * page comes back empty. The first page is requested on construction. A failed request only clears
 * loading.
 */
package app.blocked

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.base.viewmodel.SingleLiveEvent
import app.block.blocked.BlockedUser
import app.core.AppServices
import app.core.UserSession
import app.util.addItems
import app.util.justSubscribe
import org.json.JSONArray
import org.json.JSONObject
import app.util.get
import app.util.set
import app.util.post

class BlockedUsersViewModel(@JvmField val user: UserSession) : BaseTracker() {
    /**
     * Number of records received so far. It is sent as the start position for the next page.
     */
    private var offset: Int = 0

    @JvmField
    val hasMore = ObservableValue(true)
    @JvmField
    val loading = ObservableValue(false)
    @JvmField
    val blockedUsers = ObservableValue<List<BlockedUser>>(ArrayList())
    @JvmField
    val unblockedEvent = SingleLiveEvent<String>()

    init {
        loadBlockedUsers()
    }

    fun loadBlockedUsers() {
        // Skips the call while a request is in flight or after an empty page has ended the list.
        if (loading.get() || !hasMore.get()) return

        loading.set(true)

        justSubscribe(this, AppServices.service.getBlockedUsers(user.authKey, offset),
        { root ->
            val jResults = root["data"] as JSONArray
            // An empty page means the server has no more entries.
            if (jResults.length() == 0) hasMore.post(false)

            val results = ArrayList<BlockedUser>().apply {
                for (i in 0 until jResults.length()) {
                    val jData = jResults.get(i) as JSONObject
                    // The picture is used only if it is a non-blank String. For example, "a.jpg"
                    // becomes the CDN URL followed by "content/uploads/userphoto/thumb/a.jpg"; any
                    // other value gives null.
                    val picture = if (jData.has("picture") && jData["picture"] is String) {
                        val fileName = jData["picture"] as String
                        if (fileName.isBlank())
                            null
                        else
                            com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "content/uploads/userphoto/thumb/$fileName"
                    }
                    else null

                    val block = BlockedUser(
                            picture,
                            jData["pseudonym"] as String,
                            jData["age"] as Int,
                            jData["rdid"] as String
                    )
                    add(block)
                }
            }

            // For example, starting at offset 0, a page of 20 entries moves it to 20.
            offset += jResults.length()

            if (results.isNotEmpty()) blockedUsers.addItems(results)

            // This must be cleared before the recursive call below, or that call's guard would
            // return at once.
            loading.set(false)

            // Page yielded nothing to show: fetch the next one
            if (results.isEmpty()) loadBlockedUsers()
        },
        { errType, msg ->
            loading.set(false)
        })
    }
}
