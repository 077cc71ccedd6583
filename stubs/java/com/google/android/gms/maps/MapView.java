// Stand-in for Google Play services maps (a renderer and Google's server, not rebuilt here):
// a plain FrameLayout whose map starts at the camera of its options and draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final GoogleMap map;

	public MapView(Context context, GoogleMapOptions options) {
		super(context);
		map = new GoogleMap(options.getCamera());
	}

	public final GoogleMap getMap() {
		return map;
	}

	public final void onCreate(Bundle savedInstanceState) {
	}

	public final void onResume() {
	}

	public final void onPause() {
	}

	public final void onDestroy() {
	}

	public final void onLowMemory() {
	}

	public final void onSaveInstanceState(Bundle outState) {
	}

}
