/*
 * Builds short string ids from the current time in milliseconds, written in base 64 over a fixed
 * digit alphabet. The static lastStamp and counter carry state between calls, so repeat ids within
 * one millisecond get a dot and a counter suffix.
 */
package app.id;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class IdGenerator {
    public static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static int base = alphabet.length;
    public static String lastStamp;
    public static int counter = 0;
    // Reverse lookup from a digit character to its value.
    public static Map<Character, Integer> digitIndex = new HashMap<>(base);

    static {
        for (int i = 0; i < base; i++) {
            digitIndex.put(alphabet[i], i);
        }
    }

    /**
     * Takes the least significant digit first and prepends it, so 65 becomes "11"; the do-while
     * makes 0 encode as "0".
     */
    public static String encode(long num) {
        StringBuilder encoded = new StringBuilder();

        do {
            encoded.insert(0,alphabet[(int)(num % base)]);
            num /= base;
        } while (num > 0);

        return encoded.toString();
    }

    public static String nextId() {
        String str = encode(new Date().getTime());
        // A new millisecond resets counter, so successive ids within it read stamp, stamp.0,
        // stamp.1 and so on.
        if (!str.equals(lastStamp)) {
            counter = 0;
            lastStamp = str;
            return str;
        } else {
            // Same timestamp as the previous id: append a counter to keep ids unique.
            return new StringBuilder(str).append(".")
                    .append(encode(counter++))
                    .toString();
        }
    }
}
