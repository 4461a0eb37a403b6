/*
 * Accepted message type names, plus a mapping from language code to index.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MessageTypes {
    public static final String[] fileTypes = {"txt", "pic", "call"};

    /**
     * The same list under the names the chat screen reads: the message types it shows.
     */
    public static final String[] AcceptedMessageTypes = fileTypes;
    /**
     * All three names refer to one array object, so changing an element through any of them
     * changes it for all.
     */
    public static final String[] supported = fileTypes;

    /**
     * Case-sensitive: the hash switch only picks a candidate, and equals confirms it. Results are
     * "de" 0, "fr" 2, "it" 3, "es" 4 and "pt" 5; "en", "DE" or any other code gives 1.
     */
    public static final int toLanguageIndex(String str) {
        Intrinsics.checkNotNullParameter(str, "language");
        switch (str.hashCode()) {
            case 3201:
                return str.equals("de") ? 0 : 1;
            case 3241:
                str.equals("en");
                return 1;
            case 3246:
                return str.equals("es") ? 4 : 1;
            case 3276:
                return str.equals("fr") ? 2 : 1;
            case 3371:
                return str.equals("it") ? 3 : 1;
            case 3588:
                return str.equals("pt") ? 5 : 1;
            default:
                return 1;
        }
    }
}
