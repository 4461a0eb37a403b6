/*
 * Applies a fetched setting to a switch. The response's "data" string checks the switch only when
 * it equals "Active". The string is then held in a reference shared with the change listener,
 * which is installed next.
 */
package app.settings.listeners

import androidx.appcompat.widget.SwitchCompat
import app.core.UserSession
import app.util.ViewUtils
import com.mivonia.community.activity.settings.SettingsActivity
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class SettingToggleHandler(
    val toggle: SwitchCompat,
    val activity: SettingsActivity,
    val user: UserSession,
    val key: String
) : (JSONObject)->Unit{
    override fun invoke(json: JSONObject) {
        // Shared with the listener, which keeps the current state in it
        val value = Ref.ObjectRef<String>()
        value.element = json.get("data") as String
        toggle.isChecked = value.element == "Active"
        ViewUtils.refreshView(toggle)
        // Set after isChecked, so setting the initial state does not trigger this listener.
        toggle.setOnCheckedChangeListener(
            NotificationToggleListener(
                value,
                activity,
                user,
                key,
                toggle
            )
        )
    }
}
