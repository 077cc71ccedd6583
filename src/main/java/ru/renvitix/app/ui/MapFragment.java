/*
 * Fragment that wraps a Google Maps MapView. It initialises the maps library, builds the view from
 * options passed through newInstance and forwards lifecycle calls to the MapView. On bus events it
 * redraws all markers from the injected Markers, moves the camera on location changes, and
 * finishes the activity on Back while this page is visible. mapReady gates map access and stays
 * false when Play services are unavailable.
 */
package ru.renvitix.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import ru.renvitix.app.BaseFragment;
import ru.renvitix.app.RenvitixApplication;
import ru.renvitix.app.Markers;
import ru.renvitix.app.otto.BackPressedEvent;
import ru.renvitix.app.otto.LocationChangedEvent;
import ru.renvitix.app.otto.MarkersLoadedEvent;

public class MapFragment extends BaseFragment {

    private GoogleMapOptions mapOptions;

    @Inject
    protected Markers markers;

    /**
     * Set only when MapsInitializer succeeds; while false, the marker and camera handlers do
     * nothing.
     */
    private boolean mapReady;
    private MapView mapView;

    /**
     * Options go in the arguments bundle so onCreate can read them back, including when the
     * framework recreates the fragment.
     */
    public static MapFragment newInstance(GoogleMapOptions options) {
        final MapFragment mapFragment = new MapFragment();
        final Bundle args = new Bundle();
        args.putParcelable("mapOptions", options);
        mapFragment.setArguments(args);
        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MapsInitializer.initialize(getActivity());
            mapReady = true;
        } catch (GooglePlayServicesNotAvailableException e) {
            RenvitixApplication.logError("MapFragment", "Map initialization", e);
        }
        mapOptions = getArguments().getParcelable("mapOptions");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws the markers already loaded, so markers loaded before this fragment existed still
        // appear without a MarkersLoadedEvent.
        addMarkers(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity(), mapOptions);
        // MapView needs each host lifecycle call forwarded to it: onCreate here, then onResume,
        // onPause, onSaveInstanceState, onLowMemory and onDestroy in the methods below.
        mapView.onCreate(savedInstanceState);
        final View pane = new View(getActivity());
        pane.setBackgroundResource(android.R.color.transparent);
        mapView.addView(pane, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mapView;
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs the analytics event each time the map page becomes visible to the user, not
            // once per fragment.
            FlurryAgent.logEvent("MAP_VIEWED");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Subscribe
    public void addMarkers(MarkersLoadedEvent event) {
        if (mapReady) {
            final GoogleMap map = mapView.getMap();
            // Clearing first makes repeated events replace the markers rather than duplicate them.
            map.clear();
            for (MarkerOptions markerOptions : markers.getMarkers()) {
                map.addMarker(markerOptions);
            }
        }
    }

    @Subscribe
    public void setLocationAndZoom(LocationChangedEvent event) {
        if (mapReady) {
            // Jumps without animation to the event's position and zoom.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(event.getPosition(), event.getZoom()));
        }
    }

    @Subscribe
    public void finish(BackPressedEvent event) {
        // Only the page the user is on finishes the activity, so this handler does nothing when
        // Back is pressed on another tab.
        if (getUserVisibleHint()) {
            getActivity().finish();
        }
    }
}
