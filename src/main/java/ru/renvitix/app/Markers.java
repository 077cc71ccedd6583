/*
 * Singleton store of shop map markers. Construction starts a background load from
 * R.string.url_markers; once the array is parsed on the main thread, the list is swapped in and a
 * MarkersLoadedEvent is posted on the bus. Until then getMarkers returns an empty list.
 */
package ru.renvitix.app;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Bus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.renvitix.app.otto.MarkersLoadedEvent;

// The shops on the map, a JSON array of {lat, lng, title, snippet}, loaded once.
@Singleton
public class Markers {

	private List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	@Inject
	public Markers(final Bus bus, RenvitixApplication app) {
		new JsonLoader() {
			@Override
			void onLoaded(JSONArray items) throws JSONException {
				final List<MarkerOptions> loaded = new ArrayList<MarkerOptions>();
				for (int i = 0; i < items.length(); i++) {
					final JSONObject item = items.getJSONObject(i);
					loaded.add(new MarkerOptions()
							.position(new LatLng(item.getDouble("lat"), item.getDouble("lng")))
							.title(item.getString("title"))
							.snippet(item.getString("snippet")));
				}
				// The whole list is replaced in one step, so a JSONException partway through
				// parsing keeps the previous list and posts no event.
				markers = loaded;
				bus.post(new MarkersLoadedEvent());
			}
		}.execute(app.getString(R.string.url_markers));
	}

	public final List<MarkerOptions> getMarkers() {
		return markers;
	}

}
