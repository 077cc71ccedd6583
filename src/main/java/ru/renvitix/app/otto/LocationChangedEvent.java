/*
 * Immutable event holding a map target and zoom level; MainActivity posts it with the nearest
 * city's values, and MapFragment moves its camera there.
 */
package ru.renvitix.app.otto;

import com.google.android.gms.maps.model.LatLng;

public class LocationChangedEvent {

   private final float zoom;
   private final LatLng position;

    public LocationChangedEvent(LatLng position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final float getZoom() {
        return this.zoom;
    }

}
