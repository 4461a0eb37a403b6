package app.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.mivonia.community.R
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
        // get throws JSONException when "user" or "room" is missing. A non-numeric user such as
        // "12a" throws NumberFormatException. pseudonym and pic fall back to "".
        val user = json.get("user").toString().toInt()
        // An initcall arriving while a call exists is ignored entirely: no new call, notification,
        // ringtone or vibration.
        if (!chat.isOnlineUser(user) && !chat.isInCall()) {
            chat.createVideoCall(user, json.get("room").toString(), json.optString("pseudonym"), json.optString("pic"), true)
            // The ringing notification (id 0, which accept, deny and endCall cancel); its actions go to MyApp.VideoCallReceiver.
            val action = { name: String -> PendingIntent.getBroadcast(chat.context, 0, Intent(name).setPackage(chat.context.packageName), PendingIntent.FLAG_IMMUTABLE) }
            NotificationManagerCompat.from(chat.context).notify(0, NotificationCompat.Builder(chat.context, "video_call")
                .setSmallIcon(R.drawable.ic_notify).setContentTitle(chat.context.getString(R.string.label_incoming_call))
                .setContentText(chat.context.getString(R.string.chat_user_is_calling, json.optString("pseudonym")))
                .setCategory(NotificationCompat.CATEGORY_CALL).setPriority(NotificationCompat.PRIORITY_HIGH).setOngoing(true)
                .addAction(R.drawable.ic_call_accept, chat.context.getString(R.string.label_call_accept), action("msd.accept.video.call"))
                .addAction(R.drawable.ic_call_hangup, chat.context.getString(R.string.label_call_decline), action("msd.deny.video.call")).build())
            // MediaPlayer.create returns null when the ringtone cannot be prepared. ringtonePlayer
            // is then null and nothing rings, though the notification still shows.
            chat.ringtonePlayer = MediaPlayer.create(chat.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                ?.apply { isLooping = true; start() }
            // Pattern 0, 1000, 1000 with repeat index 0 gives no initial wait, then 1 s on and 1 s
            // off, repeating until cancelled.
            chat.vibrator = (chat.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
                ?.apply { vibrate(longArrayOf(0, 1000, 1000), 0) }
        }
    }
}
