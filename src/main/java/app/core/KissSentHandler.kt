/*
 * After a kiss request succeeds, shows a toast naming the recipient and emits a "kiss" socket
 * event with "data" sent as "to".
 */
package app.core

import android.content.Context
import android.widget.Toast
import com.mivonia.community.R
import org.json.JSONObject

class KissSentHandler constructor(private val context: Context, private val pseudonym: String, private val session: UserSession): (JSONObject) -> Unit{

    override fun invoke(json: JSONObject) {
        Toast.makeText(context, context.getString(R.string.home_send_kiss, pseudonym), Toast.LENGTH_SHORT).show()
        // "data" must be an Int in the JSON; a string id throws ClassCastException.
        val to = json.get("data") as Int
        session.blockList.socket.emit("kiss", JSONObject().also { it.put("to", to)})
    }
}
