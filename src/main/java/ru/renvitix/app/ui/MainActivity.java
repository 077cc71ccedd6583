/*
 * Main tabbed screen: four action bar tabs drive a ViewPager holding shop, video, map and news
 * fragments, and the event bus links it to those fragments. On creation it picks the known city
 * nearest the last network location to frame the map. It then waits for one fresh network location
 * and posts LocationChangedEvent if that location is nearest a different city. Back presses go out
 * on the bus instead of finishing directly, and news events switch the news tab icon between
 * static and animated drawables.
 */
package ru.renvitix.app.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import ru.renvitix.app.BaseActionBarActivity;
import ru.renvitix.app.ContentView;
import ru.renvitix.app.R;
import ru.renvitix.app.otto.BackPressedEvent;
import ru.renvitix.app.otto.LocationChangedEvent;
import ru.renvitix.app.otto.NewsReadEvent;
import ru.renvitix.app.otto.NewsUpdatedEvent;

@ContentView(layoutId = R.layout.activity_main)
public class MainActivity extends BaseActionBarActivity {
    /**
     * Candidate map targets with their zoom levels; nearestCity chooses among them, and index 0 is
     * the fallback.
     */
    private static final City[] cities = new City[]{
            new City(new LatLng(55.7457454, 37.6146404), 9.7f), // Moscow
            new City(new LatLng(59.9498486, 30.0990629), 8.3f) // St.Petersburg
    };
    /**
     * City that framed the map at start; each later nearest city is compared with it by reference
     * to decide whether to post a move.
     */
    City currentCity;
    protected ViewPager pager;
    private ActionBar.Tab newsTab;
    private ActionBar actionBar;

    // Falls back to the first city when no location is known.
    static City nearestCity(Location location) {
        if (location == null) {
            return cities[0];
        }
        // Linear scan keeping the city with the smallest distance in metres; ties keep the earlier
        // city because the test is strict. For example, a location 10 km from the first city and
        // 600 km from the second returns the first.
        float min = Float.POSITIVE_INFINITY;
        int index = -1;
        // distanceBetween writes the distance into results[0], and the array is reused on every
        // iteration.
        final float[] results = new float[1];
        for (int i = 0; i < cities.length; i++) {
            final City city = cities[i];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    city.position.latitude, city.position.longitude, results);
            if (results[0] < min) {
                min = results[0];
                index = i;
            }
        }
        return cities[index];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // One listener serves all tabs because it maps tab position straight to pager page, so the
        // tab order must match the fragments array below.
        final TabListener listener = new TabListener();
        actionBar.addTab(actionBar.newTab().setCustomView(R.layout.tab_shop).setTabListener(listener));
        actionBar.addTab(actionBar.newTab().setCustomView(R.layout.tab_youtube).setTabListener(listener));
        actionBar.addTab(actionBar.newTab().setCustomView(R.layout.tab_map).setTabListener(listener));
        newsTab = actionBar.newTab().setCustomView(R.layout.tab_news).setTabListener(listener);
        actionBar.addTab(newsTab);

        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Zero interval and distance ask for an update as soon as one is available. The listener
        // unregisters itself on the first call, so only one location is handled.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f,
                new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        locationManager.removeUpdates(this);
                        City city = nearestCity(location);
                        // Reference comparison works because nearestCity returns an element of the
                        // shared cities array in every case.
                        if (city != currentCity) {
                            // Only a change of city moves the map; a location nearest the start
                            // city posts nothing.
                            bus.post(new LocationChangedEvent(city.position, city.zoom));
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                });
        // A null last-known location falls back to the first city through nearestCity.
        currentCity = nearestCity(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        final GoogleMapOptions mapOptions = new GoogleMapOptions().camera(
                CameraPosition.builder().
                        target(currentCity.position).
                        zoom(currentCity.zoom).
                        build());

        // Array index i is the page shown for tab i, matching the order in which the tabs were
        // added above.
        final Fragment[] fragments = {
                new ShopFragment(getString(R.string.url_shop), "SHOP_VIEWED"),
                new WebViewFragment(getString(R.string.url_youtube), "YOUTUBE_CHANNEL_VIEWED"),
                MapFragment.newInstance(mapOptions),
                new NewsFragment()
        };
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 with four pages keeps every page created, so switching tabs does not
        // rebuild the map.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        pager.requestTransparentRegion(pager);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so finishing is left to bus subscribers; MapFragment
        // finishes the activity only while its page is visible.
        bus.post(new BackPressedEvent());
    }

    @Subscribe
    public void inanimateNewsIcon(NewsReadEvent event) {
        Drawable newsDrawable = getResources().getDrawable(R.drawable.ic_news);
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses the drawable's current bounds.
        newsDrawable.setBounds(0, 0, newsDrawable.getIntrinsicWidth(), newsDrawable.getIntrinsicHeight());
        ((TextView) newsTab.getCustomView().findViewById(android.R.id.text1)).
                setCompoundDrawables(null, newsDrawable, null, null);
    }

    @Subscribe
    public void animateNewsIcon(NewsUpdatedEvent event) {
        // Skipped while the news tab is selected, so the icon animates only for a tab the user is
        // not on.
        if (getSupportActionBar().getSelectedTab() != newsTab) {
            AnimationDrawable newsDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ic_news_anim);
            newsDrawable.setBounds(0, 0, newsDrawable.getIntrinsicWidth(), newsDrawable.getIntrinsicHeight());
            ((TextView) newsTab.getCustomView().findViewById(android.R.id.text1)).
                    setCompoundDrawables(null, newsDrawable, null, null);
            // An AnimationDrawable does not run until start is called, even once attached to the
            // view.
            newsDrawable.start();
        }
    }

    static class City {
        LatLng position;
        float zoom;

        public City(LatLng position, float zoom) {
            this.position = position;
            this.zoom = zoom;
        }
    }

    /**
     * Serves pre-built fragments by position: getItem returns the same instance for a position
     * each time, and the array length sets the page count.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private Fragment[] fragments;

        public PagerAdapter(FragmentManager manager, Fragment[] fragments) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments[position];
        }

        @Override
        public int getCount() {
            return this.fragments.length;
        }
    }

    private class TabListener implements ActionBar.TabListener {

        // Keeps the pager in step with the selected tab.
        @Override
        public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            int position = tab.getPosition();
            // The null check guards selection callbacks that come before pager is set, and the
            // current-item check skips a redundant page change.
            if (pager != null && pager.getCurrentItem() != position) {
                pager.setCurrentItem(position);
            }
        }

        @Override
        public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    }
}
