/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * An offer or answer: its type and SDP text (see PeerConnection for what the text holds).
 */
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER,
        ROLLBACK;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(Type.class, canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    @Override
    public String toString() {
        return type.canonicalForm() + ": " + description.length() + " chars";
    }
}
