/*
 * Holds the news texts and the highest news id seen. refresh loads them through a background
 * JsonLoader whose callback runs on the main thread: it replaces the list whole, posts
 * NewsLoadedEvent, then posts NewsUpdatedEvent if that id exceeds the one stored in preferences.
 * saveLastNewsId stores the id, so a later load of the same items no longer counts as new.
 */
package ru.renvitix.app;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.renvitix.app.otto.NewsLoadedEvent;
import ru.renvitix.app.otto.NewsUpdatedEvent;

// The shop's news, a JSON array of {id, text}, newest first.
@Singleton
public class News {

	private static final String LAST_NEWS_ID = "last_news_id";

	private final Bus bus;
	private final SharedPreferences preferences;
	private final String url;
	private List<String> news = new ArrayList<String>();
	private int newestId;

	@Inject
	public News(Bus bus, SharedPreferences preferences, RenvitixApplication app) {
		this.bus = bus;
		this.preferences = preferences;
		url = app.getString(R.string.url_news);
		// News read before the first load keep the id kept before.
		newestId = preferences.getInt(LAST_NEWS_ID, 0);
	}

	public final List<String> getNews() {
		return news;
	}

	public final void refresh() {
		new JsonLoader() {
			@Override
			void onLoaded(JSONArray items) throws JSONException {
				final List<String> loaded = new ArrayList<String>();
				// Starting from the previous id keeps it from falling: an empty array, or older
				// items only, leave newestId as it was.
				int newest = newestId;
				for (int i = 0; i < items.length(); i++) {
					final JSONObject item = items.getJSONObject(i);
					loaded.add(item.getString("text"));
					newest = Math.max(newest, item.getInt("id"));
				}
				news = loaded;
				newestId = newest;
				bus.post(new NewsLoadedEvent());
				if (newestId > preferences.getInt(LAST_NEWS_ID, 0)) {
					bus.post(new NewsUpdatedEvent());
				}
			}
		}.execute(url);
	}

	public final void saveLastNewsId() {
		preferences.edit().putInt(LAST_NEWS_ID, newestId).commit();
	}

}
