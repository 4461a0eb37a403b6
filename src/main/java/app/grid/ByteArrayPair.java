/*
 * Pair of two byte array references, stored as given and not copied.
 */
package app.grid;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] set, byte[] compare) {
        this.first = set;
        this.second = compare;
    }
}
