/*
 * Helpers shared by the UI tests: one ShopServer for the whole test JVM, a MainActivity started
 * from the intent SplashActivity sends, lookups of pager pages and the map, and a polling wait.
 */
package ru.renvitix.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ru.renvitix.app.ShopServer;

// Starts MainActivity as the launcher's SplashActivity does, with the shop's server stand-in up.
final class TestSupport {

    /**
     * Kept in a static, so later tests reuse the same server and port.
     */
    private static ShopServer server;

    private TestSupport() {
    }

    static MainActivity startMain() {
        try {
            if (server == null) {
                server = new ShopServer(new File("stubs/shop"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Called on every start, not just on creation, so each test routes the app's requests
        // through the server again.
        server.proxyAppRequests();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static <T extends Fragment> T page(MainActivity activity, int position) {
        // Unchecked cast to the caller's type: asking for the wrong page type fails with
        // ClassCastException at the call site.
        return (T) ((FragmentStatePagerAdapter) activity.pager.getAdapter()).getItem(position);
    }

    static GoogleMap map(MainActivity activity) {
        View view = page(activity, 2).getView();
        // The map page's view is either the MapView itself or a group holding it as its first
        // child.
        return (view instanceof MapView ? (MapView) view : (MapView) ((ViewGroup) view).getChildAt(0)).getMap();
    }

    // Runs the main looper until the background work has shown its result.
    static void waitUntil(BooleanSupplier condition) {
        // A ten-second deadline; the final assert then fails the test instead of letting it hang.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
