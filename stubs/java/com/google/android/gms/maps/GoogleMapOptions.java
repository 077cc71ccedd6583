// Stand-in for Google Play services maps (a renderer and Google's server, not rebuilt here):
// the map's options, a Parcelable since they travel in a fragment's arguments.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMapOptions implements Parcelable {

	public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
		@Override
		public GoogleMapOptions createFromParcel(Parcel source) {
			return new GoogleMapOptions().camera(CameraPosition.builder()
					.target(new LatLng(source.readDouble(), source.readDouble()))
					.zoom(source.readFloat())
					.build());
		}

		@Override
		public GoogleMapOptions[] newArray(int size) {
			return new GoogleMapOptions[size];
		}
	};

	private CameraPosition camera;

	public GoogleMapOptions camera(CameraPosition camera) {
		this.camera = camera;
		return this;
	}

	public CameraPosition getCamera() {
		return camera;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(camera.target.latitude);
		dest.writeDouble(camera.target.longitude);
		dest.writeFloat(camera.zoom);
	}

}
