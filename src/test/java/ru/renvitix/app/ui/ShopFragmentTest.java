/*
 * Tests ShopFragment's try-on: on a watch page, with a camera, the image URL reported through the
 * page's JavaScript interface is loaded, its background cleared and the fit button shown; other
 * pages, or no camera, leave it hidden. Tapping the button opens the camera or, when a hand photo
 * exists, asks whether to reuse it. Photos are served over HTTP by a ShopServer on a local port.
 */
package ru.renvitix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.renvitix.app.ui.TestSupport.page;
import static ru.renvitix.app.ui.TestSupport.startMain;
import static ru.renvitix.app.ui.TestSupport.waitUntil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import ru.renvitix.app.R;
import ru.renvitix.app.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopFragmentTest {

    // A dark watch over a near-white, slightly noisy background.
    private static File watchPhoto() throws IOException {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so the test, the same on every run.
        Random noise = new Random(1);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // Background channels span 230..255, at most 25 apart, within a tolerance of 32 as
                // FloodFiller uses, while the watch's 30..40 is about 200 away.
                int light = 235 + noise.nextInt(21);
                boolean watch = x >= 20 && x < 40 && y >= 10 && y < 30;
                photo.setPixel(x, y, watch ? Color.rgb(30, 30, 40) : Color.rgb(light, light, light - 5));
            }
        }
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        FileOutputStream out = new FileOutputStream(new File(folder, "watch.png"));
        // PNG is lossless, so the watch's exact colour survives and can be compared below.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The folder is returned because the server is given it and the URL names the file.
        return folder;
    }

    @Test
    public void watchPageCutsTheWatchOutAndShowsTheFitButton() throws Exception {
        ShopServer photos = new ShopServer(watchPhoto());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShopFragment shop = page(startMain(), 0);
        ShadowWebView webView = shadowOf(shop.webView);

        // The page load and the image report that the page's JavaScript would send are both played
        // by hand, in that order.
        webView.getWebViewClient().onPageFinished(shop.webView, "http://www.renvitix.ru/catalog/watch/42/");
        ((ShopFragment.ImageFinderInterface) webView.getJavascriptInterface("Android"))
                .onImageFound("http://127.0.0.1:" + photos.getPort() + "/watch.png");
        waitUntil(() -> shop.preview.getVisibility() == View.VISIBLE);
        Bitmap watch = shop.bitmapHolder.getBitmap();
        // Corners, a point left of the watch and one above it must be cleared; the watch box is x
        // 20..39, y 10..29.
        for (int[] background : new int[][] {{0, 0}, {59, 0}, {59, 39}, {0, 39}, {10, 20}, {30, 5}}) {
            assertEquals(Color.TRANSPARENT, watch.getPixel(background[0], background[1]));
        }
        assertEquals(Color.rgb(30, 30, 40), watch.getPixel(30, 20));
        // The watch's top-left corner keeps its colour, so the clearing stops at the edge.
        assertEquals(Color.rgb(30, 30, 40), watch.getPixel(20, 10));

        webView.getWebViewClient().onPageFinished(shop.webView, "http://www.renvitix.ru/contacts/");
        assertEquals(View.GONE, shop.preview.getVisibility());
        // Leaving for a non-watch page hides the button and drops the held bitmap.
        assertNull(shop.bitmapHolder.getBitmap());

        webView.getWebViewClient().onPageFinished(shop.webView, "http://www.renvitix.ru/catalog/watch/43/");
        ((ShopFragment.ImageFinderInterface) webView.getJavascriptInterface("Android"))
                .onImageFound("http://127.0.0.1:" + photos.getPort() + "/missing.png");
        // For an image the server lacks, the loader's result, awaited up to 10 seconds, is null
        // and the button stays hidden.
        assertNull(shop.imageLoader.get(10, TimeUnit.SECONDS));
        assertEquals(View.GONE, shop.preview.getVisibility());
        photos.stop();
    }

    @Test
    public void withoutACameraWatchPagesAreLeftAlone() {
        ShopFragment shop = page(startMain(), 0);
        ShadowWebView webView = shadowOf(shop.webView);
        webView.getWebViewClient().onPageFinished(shop.webView, "http://www.renvitix.ru/catalog/watch/42/");
        // Without a camera no further URL is loaded, so the last one is still the shop's start
        // URL.
        assertEquals(shop.getString(R.string.url_shop), webView.getLastLoadedUrl());
        assertEquals(View.GONE, shop.preview.getVisibility());
    }

    private static String nextStarted() {
        // Idling first runs any posted work from the click before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fitOpensTheCameraOrAsksForANewOrTheExistingPhoto() throws IOException {
        ShopFragment shop = page(startMain(), 0);
        shop.preview.performClick();
        assertEquals(CameraPreviewActivity.class.getName(), nextStarted());

        // Once a hand photo exists, a tap shows a dialog instead of opening the camera straight
        // away.
        shop.photoFile.createNewFile();
        shop.preview.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shop.getString(R.string.take_new_or_use_existing_photo), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(CameraPreviewActivity.class.getName(), nextStarted());

        shop.preview.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(WatchPreviewActivity.class.getName(), nextStarted());
        // A newly built WatchPreviewActivity gets the very same holder, so it sees the watch the
        // shop page cut out.
        assertSame(shop.bitmapHolder, Robolectric.buildActivity(WatchPreviewActivity.class).create().get().watchBitmapHolder);
    }
}
