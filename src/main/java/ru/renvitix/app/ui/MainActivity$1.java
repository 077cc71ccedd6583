package ru.renvitix.app.ui;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import ru.renvitix.app.otto.LocationChangedEvent;

class MainActivity$1 implements LocationListener {
    final LocationManager locationManager;
    final MainActivity activity;

    MainActivity$1(MainActivity activity, LocationManager locationManager) {
        this.activity = activity;
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationManager.removeUpdates(this);
        MainActivity$City city = MainActivity.nearestCity(location);
        if (city != activity.currentCity) {
            activity.bus.post(new LocationChangedEvent(city.position, city.zoom));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
