/*
 * Routes call audio according to the headset state whenever the system broadcasts a headset plug
 * change. A "state" extra of 1 records that a headset is plugged in and turns the speakerphone
 * off, so audio goes to the headset. A value of 0 turns the speakerphone back on. A missing extra
 * reads as -1 and, like any other value, changes nothing.
 */
package app.videochat.webrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {

    private final VideoChatViewModel videoCall;

    public HeadsetReceiver(VideoChatViewModel videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //Headset plugged or unplugged
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    videoCall.headsetPlugged = false;
                    videoCall.audioManager.setSpeakerphoneOn(true);
                    break;

                case 1:
                    videoCall.headsetPlugged = true;
                    videoCall.audioManager.setSpeakerphoneOn(false);
                    break;

                default:
                    break;
            }
        }
    }

}
