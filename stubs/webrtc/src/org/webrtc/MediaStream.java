/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * A labelled set of audio and video tracks.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean addTrack(AudioTrack track) {
        return track != null && audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return track != null && videoTracks.add(track);
    }

    @Override
    public String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
