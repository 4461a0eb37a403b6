package com.mivonia.community

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.notification.model.TokenRecord
import org.greenrobot.eventbus.EventBus

/**
 * Vibrates for 500 ms on each message; the message payload is not used.
 */
class Firebase : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) { //This method is called when a new Firebase Cloud Messaging (FCM) message is received.

        val context: Context = applicationContext
        val v: Vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator

        //vibrate on every incoming message
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // createOneShot needs API 26; older devices fall back to the deprecated duration
            // overload.
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        else
            v.vibrate(500)

        val data = remoteMessage.data
        if (!data.isEmpty()) {}

        remoteMessage.notification

    }

    /**
     * Forwards the new token as a TokenEvent so that subscribers can pick it up.
     */
    override fun onNewToken(token: String) { //This method is called when a new device token is generated for the app.
        EventBus.getDefault().post(TokenRecord(token))
    }
}
