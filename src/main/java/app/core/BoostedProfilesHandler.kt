/*
 * Turns a JSON array of boosted profiles into the chat item list held by the view model's user
 * session. Each element becomes a ProfileItem, and an entry that fails to parse is dropped. A
 * BoostPromptItem goes in front when chatVisible is false, and the finished list replaces
 * chatItems.
 */
package app.core

import app.chat.adapter.ChatItem
import app.profile.boost.BoostPromptItem
import app.profile.boost.ProfileItem
import org.json.JSONArray
import org.json.JSONObject

class BoostedProfilesHandler constructor(private val viewModel: BoostStatusViewModel): (JSONArray) -> Unit {
    override fun invoke(array: JSONArray) {

        val items = ArrayList<ChatItem>()
        if (array.length() > 0) {
            for (i in 0 until array.length()) {
                val json = array.get(i) as JSONObject

                var item:ProfileItem? = null
                try {
                    val rdid = json.get("rdid") as String
                    // id arrives as a string and is parsed; a failed cast or parse jumps to the
                    // catch and leaves item null, so the entry is skipped.
                    val id = (json.get("id") as String).toInt()
                    val picLink = (json.get("pic") as String)
                    item = ProfileItem(rdid, id, if (picLink.isBlank()) null else "https:${picLink}")
                }
                catch (e: Exception) {
                    "Failed to create BoostedProfileData from json:\n${json.toString(1)}"
                }
                item?.let {
                    items.add(it)
                }

            }
        }

        // The comparison with false means a null, unset value adds no prompt.
        if (viewModel.user.chatVisible.value == false) {
            items.add(0, BoostPromptItem())
        }

        // Assigning value must happen on the main thread, unlike postValue; an empty array still
        // replaces the list, with at most the prompt in it.
        viewModel.user.chatItems.value = items
    }

}
