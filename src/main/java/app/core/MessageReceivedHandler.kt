/*
 * Forwards each received-message notice as a MessageIdRecord event carrying the integer user and
 * the string msgid.
 */
package app.core

import app.notification.model.MessageIdRecord
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object MessageReceivedHandler:(JSONObject)->Unit {

    override fun invoke(json: JSONObject) {
        EventBus.getDefault().post(MessageIdRecord(json.get("user").toString().toInt(), json.get("msgid") as String))
    }
}
