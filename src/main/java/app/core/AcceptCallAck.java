/*
 * Runs when the server acknowledges an accepted call: it clears the call's accepted flag, stops
 * the ringtone and vibration, and opens the video chat screen for the call's room. Only after that
 * does it let the manager post the new call state.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.mivonia.community.videochat.VideoChatActivity;

import kotlin.jvm.internal.Intrinsics;

public
final class AcceptCallAck implements io.socket.client.Ack {
    public AcceptCallAck(VideoCallManager.CallInfo call, VideoCallManager videoCallManager, Activity activity) {
        this.call = call;
        this.owner = videoCallManager;
        this.activity = activity;
    }

    public final VideoCallManager.CallInfo call;
    public final VideoCallManager owner;
    public final Activity activity;

    @Override
    public final void call(Object[] args) {
        VideoCallManager.CallInfo call = this.call;
        VideoCallManager manager = this.owner;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(call, "$call");
        Intrinsics.checkNotNullParameter(manager, "this$0");
        call.accepted = false;
        manager.stopRingtoneAndVibration();
        Intent intent = new Intent(activity, VideoChatActivity.class);
        // The room name goes in the VIDEO_CHAT_ROOM extra, so whatever reads this intent must use
        // the same key.
        intent.putExtra("VIDEO_CHAT_ROOM", call.roomName);
        activity.startActivity(intent);
        manager.postCallState();
    }
}
