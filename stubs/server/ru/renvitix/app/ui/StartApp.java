// The app's start under Robolectric, its host here: SplashActivity as the launcher starts it, with the shop's
// server stand-in up, opening MainActivity; prints what the screen then shows. The README's start command runs it.
package ru.renvitix.app.ui;

import static org.robolectric.Shadows.shadowOf;
import static ru.renvitix.app.ui.TestSupport.map;
import static ru.renvitix.app.ui.TestSupport.page;
import static ru.renvitix.app.ui.TestSupport.startMain;
import static ru.renvitix.app.ui.TestSupport.waitUntil;

import android.support.v7.app.ActionBar;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = startMain();
        NewsFragment newsPage = page(activity, 3);
        GoogleMap map = map(activity);
        // getMarkers, listing the added MarkerOptions, exists only in this stub; Google's
        // GoogleMap exposes no list of its markers.
        waitUntil(() -> newsPage.getListAdapter().getCount() > 0 && !map.getMarkers().isEmpty());

        ActionBar actionBar = activity.getSupportActionBar();
        StringBuilder screen = new StringBuilder("MainActivity\nTabs:");
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            TextView tab = (TextView) actionBar.getTabAt(i).getCustomView().findViewById(android.R.id.text1);
            screen.append(i == actionBar.getSelectedNavigationIndex() ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        WebViewFragment pageInView = page(activity, activity.pager.getCurrentItem());
        screen.append("\nPage in view: ").append(pageInView.getClass().getSimpleName())
                .append(", showing ").append(shadowOf(pageInView.webView).getLastLoadedUrl());
        ListAdapter news = newsPage.getListAdapter();
        screen.append("\nNews (").append(news.getCount()).append("):");
        for (int i = 0; i < news.getCount(); i++) {
            screen.append("\n  - ").append(news.getItem(i));
        }
        CameraPosition camera = map.getCameraPosition();
        screen.append("\nMap at ").append(camera.target.latitude).append(", ").append(camera.target.longitude)
                .append(", zoom ").append(camera.zoom).append("; shops (").append(map.getMarkers().size()).append("):");
        for (MarkerOptions shop : map.getMarkers()) {
            screen.append("\n  - ").append(shop.getTitle()).append(", ").append(shop.getSnippet())
                    .append(" at ").append(shop.getPosition().latitude).append(", ").append(shop.getPosition().longitude);
        }
        System.out.println(screen);
    }
}
