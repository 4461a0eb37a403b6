package app.core

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Vibrator
import org.json.JSONObject

/**
 * Handles an incoming "initcall". A caller that is not blocked, arriving while no call exists,
 * becomes the current call (isCaller marks the incoming side), and the phone rings until the call
 * is accepted, denied or ended.
 */
class SocketArgsHandler constructor(private val chat: VideoCallManager) : (JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {
        val user = json.get("user").toString().toInt()
        if (!chat.isOnlineUser(user) && !chat.isInCall()) {
            chat.createVideoCall(user, json.get("room").toString(), json.optString("pseudonym"), json.optString("pic"), true)
            chat.ringtonePlayer = MediaPlayer.create(chat.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                ?.apply { isLooping = true; start() }
            chat.vibrator = (chat.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
                ?.apply { vibrate(longArrayOf(0, 1000, 1000), 0) }
        }
    }
}
