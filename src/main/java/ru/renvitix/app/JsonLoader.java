package ru.renvitix.app;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.InputStream;
import java.net.URL;

// Loads a JSON array from the shop's server in the background and hands it on on the main thread.
abstract class JsonLoader extends AsyncTask<String, Void, JSONArray> {

	@Override
	protected JSONArray doInBackground(String... urls) {
		try {
			final InputStream in = new URL(urls[0]).openStream();
			try {
				return new JSONArray(Utils.readStream(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			RenvitixApplication.logError("JsonLoader", "Loading " + urls[0], e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		if (result != null) {
			try {
				onLoaded(result);
			} catch (JSONException e) {
				RenvitixApplication.logError("JsonLoader", "Reading " + result, e);
			}
		}
	}

	abstract void onLoaded(JSONArray result) throws JSONException;

}
