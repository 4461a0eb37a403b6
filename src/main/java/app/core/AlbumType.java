/*
 * Three album kinds, each carrying a label string that toString returns, so printing a constant
 * yields exactly that label.
 */
package app.core;

public enum AlbumType {
    Profile("Profile"),
    Album("Album"),
    VipAlbum("VipAlbum");

    public final String label;

    AlbumType(String str) {
        this.label = str;
    }

    public static final AlbumType[] allAlbumTypes() {
        return new AlbumType[]{Profile, Album, VipAlbum};
    }

    @Override
    public String toString() {
        return this.label;
    }
}
