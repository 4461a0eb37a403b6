/*
 * Immutable value for one location search result row, reporting view type 0, the type
 * LocationSearchAdapter binds to a result button. It carries the place label shown on that button
 * plus the city, coordinates and codes returned when the row is chosen.
 */
package app.location.search;

import app.chat.adapter.ChatItem;

public final class LocationItem extends ChatItem {
    public final String city;
    public final String countryCode;
    public final float latitude;
    public final float longitude;
    public final String place;
    public final String postalCode;

    @Override
    public int getViewType() {
        return 0;
    }

    public LocationItem(String place, String city, float latitude, float longitude, String countryCode, String postalCode) {
        this.place = place;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
    }
}
