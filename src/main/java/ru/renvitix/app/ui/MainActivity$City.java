package ru.renvitix.app.ui;

import com.google.android.gms.maps.model.LatLng;

class MainActivity$City {
    LatLng position;
    float zoom;

    public MainActivity$City(LatLng position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }
}
