/*
 * Pages through users from getBlockedMe and appends each page of BlockedMeUser entries to users.
 * loadedCount is the offset for the next request, and the loading and hasMore flags stop loadUsers
 * while a request is marked in flight or after an empty page.
 */
package app.blocklist.own

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.block.blockedme.BlockedMeUser
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import org.json.JSONArray
import org.json.JSONObject

class SuggestedUsersViewModel(val user: UserSession) : BaseTracker() {
    /**
     * Advanced by each page's length: after pages of 20 and 15 items it is 35, which the next
     * request sends as its offset.
     */
    var loadedCount : Int = 0
    @JvmField
    val hasMore = ObservableValue(true)
    @JvmField
    val loading = ObservableValue(false)
    @JvmField
    val users = ObservableValue<MutableList<BlockedMeUser>>(mutableListOf())
    init {
        loadUsers()
    }
    fun loadUsers()
    {
        if (!loading.value && hasMore.value) {
            loading.postValue(true)
            // On failure only loading is cleared, so loadedCount and hasMore are kept and the next
            // loadUsers retries the same offset.
            ViewUtils.executeCall(this, AppServices.service.getBlockedMe(user.authKey, loadedCount), {
                val data = it["data"] as JSONArray
                if (data.length() == 0) {
                    hasMore.value = false
                }
                val list = mutableListOf<BlockedMeUser>();
                for (index in 0 until data.length()) {
                    val item = data[index] as JSONObject
                    var picture: String? = null
                    // A picture URL is built only from a non-blank string; a missing, non-string
                    // or blank picture leaves it null.
                    if (item.has("picture") && item["picture"] is String && !(item["picture"] as String).isBlank()) {
                        picture =
                            com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "sdcontent/uploads/userphoto/thumb/${item["picture"] as String}"
                    }
                    list.add(BlockedMeUser(picture, item["pseudonym"] as String, item["age"] as Int, item["rdid"] as String))
                }
                loadedCount += data.length()
                if (list.size > 0) {
                    ViewUtils.appendItems(users, list)
                }
                loading.postValue(false)
                // an empty page has already cleared hasMore, so this call does not fetch again
                if(list.size == 0){
                    loadUsers();
                }
            }) { _, _ ->
                loading.postValue(false)
            }
        }
    }
}
