/*
 * Exercises MainActivity's four tabs: tab and page selection, the map's start and its move on a
 * location fix, Back across the web pages, shop markers and news loaded over HTTP from the server
 * TestSupport starts, and the news tab's animation. Tests that wait on loaded data use waitUntil,
 * which idles the main looper so AsyncTask results get delivered.
 */
package ru.renvitix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvitix.app.ui.TestSupport.map;
import static ru.renvitix.app.ui.TestSupport.page;
import static ru.renvitix.app.ui.TestSupport.startMain;
import static ru.renvitix.app.ui.TestSupport.waitUntil;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The news tab is the fourth; index 1 of its text view's compound drawables is the top one,
     * which animates while news are unread.
     */
    private static TextView newsTabText(MainActivity activity) {
        return (TextView) activity.getSupportActionBar().getTabAt(3).getCustomView().findViewById(android.R.id.text1);
    }

    @Test
    public void selectingATabShowsItsPage() {
        MainActivity activity = startMain();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(4, actionBar.getTabCount());
        actionBar.selectTab(actionBar.getTabAt(2));
        // Selecting a tab must move the pager to the same index, so tab order and page order have
        // to match.
        assertEquals(2, activity.pager.getCurrentItem());
    }

    @Test
    public void mapStartsAtMoscowAndMovesToTheNearestCity() {
        MainActivity activity = startMain();
        GoogleMap map = map(activity);
        assertEquals(55.7457454, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(9.7f, map.getCameraPosition().zoom, 0);

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(59.93);
        location.setLongitude(30.31);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling the main looper delivers the simulated fix to the activity before the camera is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // A fix at 59.93, 30.31 must move the camera to a set city point at zoom 8.3, not onto the
        // fix itself.
        assertEquals(59.9498486, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(30.0990629, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(8.3f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void backGoesBackInThePageInViewElseCloses() {
        MainActivity activity = startMain();
        ShadowWebView shop = shadowOf(((WebViewFragment) page(activity, 0)).webView);
        ShadowWebView youtube = shadowOf(((WebViewFragment) page(activity, 1)).webView);
        shop.pushEntryToHistory("http://www.renvitix.ru/");
        shop.pushEntryToHistory("http://www.renvitix.ru/catalog/");
        youtube.pushEntryToHistory("http://www.youtube.com/user/renvitix");
        youtube.pushEntryToHistory("http://www.youtube.com/watch?v=1");
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(1));

        activity.onBackPressed();
        assertEquals(1, youtube.getGoBackInvocations());
        assertEquals(0, shop.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After one goBack the selected page has no earlier entry, so this Back falls through to
        // finishing, and the shop page's history is never touched.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, shop.getGoBackInvocations());
    }

    @Test
    public void shopsLoadedFromTheServerAreOnTheMap() {
        MainActivity activity = startMain();
        List<MarkerOptions> markers = map(activity).getMarkers();
        // Markers arrive asynchronously; waitUntil polls until all three are added, and the third
        // is the one checked below.
        waitUntil(() -> markers.size() == 3);
        assertEquals("Renvitix Nevsky", markers.get(2).getTitle());
        assertEquals(59.9343, markers.get(2).getPosition().latitude, 1e-9);
        assertEquals(30.3351, markers.get(2).getPosition().longitude, 1e-9);
    }

    @Test
    public void newNewsAnimateTheTabUntilItIsOpened() {
        MainActivity activity = startMain();
        NewsFragment news = page(activity, 3);
        // Three news are served, shown in server order with the newest first; with last_news_id
        // still 0 the tab's drawable starts animating.
        waitUntil(() -> news.getListAdapter().getCount() == 3);
        assertTrue(news.getListAdapter().getItem(0).toString().startsWith("New arrivals"));
        assertTrue(((AnimationDrawable) newsTabText(activity).getCompoundDrawables()[1]).isRunning());

        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(3));
        SharedPreferences preferences = activity.getSharedPreferences("renvitix_settings", Context.MODE_PRIVATE);
        // Opening the news tab saves the highest id, 3, and replaces the animation with a still
        // drawable.
        assertEquals(3, preferences.getInt("last_news_id", 0));
        assertFalse(newsTabText(activity).getCompoundDrawables()[1] instanceof AnimationDrawable);

        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));
        ListAdapter read = news.getListAdapter();
        // Reloading the same three items gives a new adapter but must not restart the animation,
        // as their highest id no longer exceeds the saved 3.
        news.news.refresh();
        waitUntil(() -> news.getListAdapter() != read);
        assertFalse(newsTabText(activity).getCompoundDrawables()[1] instanceof AnimationDrawable);
    }

    @Test
    public void newsStayAsTheyWereWhenTheServerIsDown() throws IOException {
        MainActivity activity = startMain();
        NewsFragment news = page(activity, 3);
        waitUntil(() -> news.getListAdapter().getCount() == 3);
        ListAdapter loaded = news.getListAdapter();

        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Pointing the proxy port at one that was bound and then closed leaves nothing listening
        // there, so the reload fails and JsonLoader logs under its tag.
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        news.news.refresh();
        waitUntil(() -> !ShadowLog.getLogsForTag("JsonLoader").isEmpty());
        // A failed load never reaches onLoaded, so the adapter and the three news stay as they
        // were.
        assertEquals(loaded, news.getListAdapter());
        assertEquals(3, news.news.getNews().size());
    }
}
