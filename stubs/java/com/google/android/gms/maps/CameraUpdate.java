// Stand-in for Google Play services maps (a renderer and Google's server, not rebuilt here): where to move the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

	final CameraPosition cameraPosition;

	CameraUpdate(CameraPosition cameraPosition) {
		this.cameraPosition = cameraPosition;
	}

}
