/*
 * Holds the WebRTC state for a call and drives the offer/answer exchange. CallController delivers
 * signaling to handleOffer, handleAnswer and handleCandidate. startCall builds the peer connection
 * once local media is ready, and it creates the offer if the remote side is ready too. Local
 * descriptions and ICE candidates go back out through CallController, while the observers in this
 * package report remote streams and failures to the activity. The fields are public and are
 * written by the activity, the listeners and the observers.
 */
package app.videochat.webrtc;

import android.content.BroadcastReceiver;
import android.media.AudioManager;

import com.mivonia.community.videochat.VideoChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class VideoChatViewModel extends androidx.lifecycle.ViewModel implements CallController.SignalingListener {

    // The signaling server: R.string.vchat_url, or the one homeapi/getVchatDomain names (VideoChatActivity).
    public String serverUrl;

    public VideoChatActivity activity;

    public String roomName;

    public boolean started = false;

    /**
     * CallController announces "got user media" from created() or joined() only while this is
     * true.
     */
    public boolean videoReady;

    public EglBase eglBase;

    /**
     * Written by HeadsetReceiver together with the speakerphone switch.
     */
    public boolean headsetPlugged = false;

    public MediaStream localStream;
    public MediaStream remoteStream;

    public boolean callEnded = false;
    public boolean micEnabled = true;

    public MediaConstraints sdpConstraints;
    public MediaConstraints offerConstraints;

    public SurfaceTextureHelper surfaceHelper;
    public VideoTrack videoTrack;
    public VideoCapturer videoCapturer;

    public PeerConnectionFactory peerFactory;
    public VideoSource videoSource;
    public AudioTrack audioTrack;
    public AudioSource audioSource;
    public AudioManager audioManager;
    public BroadcastReceiver headsetReceiver;
    public PeerConnection peerConnection;
    /**
     * Passed to the RTCConfiguration in startCall.
     */
    public List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    /**
     * Toggled by ToggleOverlayListener at the start of each fade.
     */
    public Boolean controlsVisible = true;
    /**
     * VideoClickListener switches the camera only when this is above zero.
     */
    public int participantCount;

    /**
     * Set by PermissionSettingsListener just before it opens the system settings page.
     */
    public boolean awaitingPermissionSettings = false;

    // SIGNALING
    public void handleOffer(JSONObject message) {

        if (!CallController.getInstance().remoteMediaReady && !CallController.getInstance().peerCreated) {
            startCall();
        }

        try {
            SessionDescription sdp = new SessionDescription(
                    SessionDescription.Type.OFFER, message.getString("sdp")
            );
            peerConnection.setRemoteDescription(new LoggingSdpObserver("localSetRemote"), sdp);
            peerConnection.createAnswer(new LocalAnswerSdpObserver(this, "localCreateAns"), new MediaConstraints());
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }

    }

    /**
     * Does nothing once peerCreated is true, or while local media is not ready, so it can be
     * called from several signaling paths.
     */
    public void startCall() {
        if (!CallController.getInstance().peerCreated && CallController.getInstance().localMediaReady) {
            PeerConnection.RTCConfiguration rtcConfig =
                    new PeerConnection.RTCConfiguration(iceServers);

            // The configuration gathers no TCP candidates, bundles all media on one transport,
            // requires RTCP multiplexing, and keeps gathering candidates so that network changes
            // surface new ones.
            rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            // Use ECDSA encryption.
            rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

            //Creating the peer connection
            peerConnection = peerFactory.createPeerConnection(rtcConfig, new CallPeerObserver(this));

            localStream = peerFactory.createLocalMediaStream("102");

            localStream.addTrack(audioTrack);
            localStream.addTrack(videoTrack);

            // The local stream is added before any offer is created, so the offer describes both
            // audio and video tracks.
            peerConnection.addStream(localStream);
            activity.refreshUi();

            // Set only after the connection and stream exist, so answers and candidates that
            // arrive earlier are dropped by CallController rather than applied to a missing
            // connection.
            CallController.getInstance().peerCreated = true;

            // Only a side that has seen the remote side ready creates the offer; the other side
            // waits and answers through handleOffer. Example: a "created" event sets
            // remoteMediaReady, so the next startCall on that side sends an offer.
            if (CallController.getInstance().remoteMediaReady) {
                offerConstraints = new MediaConstraints();
                offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                peerConnection.createOffer(new LocalOfferSdpObserver(this, "localCreateOffer"), offerConstraints);
            }
        }
    }

    /**
     * The type is lowercased before lookup, so "ANSWER" or "Answer" still maps to the answer type.
     */
    public void handleAnswer(JSONObject message) {
        try {
            SessionDescription sdp = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(message.getString("type").toLowerCase()), message.getString("sdp")
            );
            peerConnection.setRemoteDescription(new LoggingSdpObserver("localSetRemote"), sdp);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * Encodes the candidate as label = sdpMLineIndex, id = sdpMid, candidate = SDP line.
     * handleCandidate reads back the same three keys, so both ends must use this naming.
     */
    void sendIceCandidate(IceCandidate candidate) {
        CallController callController = CallController.getInstance();

        String log = "emitMessage() called with: IceCandidate iceCandidate = " + candidate;

        try {
            JSONObject json = new JSONObject();
            json.put("type", "candidate");
            json.put("label", candidate.sdpMLineIndex);
            json.put("id", candidate.sdpMid);
            json.put("candidate", candidate.sdp);
            callController.sendJson(json);
        } catch (Exception e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * A message that is missing "id", "label" or "candidate", or whose label is not numeric,
     * throws here; the candidate is then skipped.
     */
    void handleCandidate(JSONObject message) {
        try {
            IceCandidate candidate = new IceCandidate(
                    message.getString("id"), message.getInt("label"), message.getString("candidate")
            );
            peerConnection.addIceCandidate(candidate);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * Posts the call ending to the UI thread, because the socket handlers that call this do not
     * run on it.
     */
    public void showErrorMessage(String error) {
        activity.runOnUiThread(new ShowErrorRunnable(this, error));
    }
}
