// Stand-in for Google Play services maps (a renderer and Google's server, not rebuilt here):
// keeps the markers and the camera that the app sets, and gives them back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraPosition cameraPosition;

	GoogleMap(CameraPosition cameraPosition) {
		this.cameraPosition = cameraPosition;
	}

	public void clear() {
		markers.clear();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = update.cameraPosition;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

}
