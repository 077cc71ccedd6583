// Stand-in for Google Play services maps (a renderer and Google's server, not rebuilt here): nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {

	private MapsInitializer() {
	}

	public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
	}

}
