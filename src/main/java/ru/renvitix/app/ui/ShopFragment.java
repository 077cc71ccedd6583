/*
 * Shows a shop web page and, on devices with a camera, builds a product image preview for pages
 * whose URL contains a configured substring. When such a page finishes loading, an injected script
 * passes the main image URL back through the "Android" JavaScript interface. That interface starts
 * an ImageLoader on the UI thread. The loader downloads the image, flood-fills from the four
 * corners, removes noise, stores the bitmap in the shared WatchBitmapHolder, and shows the preview
 * view. Leaving such a page cancels the loader, hides both views and clears the holder. Clicking
 * the preview opens the camera, or, when a photo already exists, asks whether to reuse it.
 */
package ru.renvitix.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flurry.android.FlurryAgent;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import ru.renvitix.app.RenvitixApplication;
import ru.renvitix.app.ContentView;
import ru.renvitix.app.FloodFiller;
import ru.renvitix.app.NoiseRemover;
import ru.renvitix.app.R;
import ru.renvitix.app.WatchBitmapHolder;
import ru.renvitix.app.otto.BackPressedEvent;

@ContentView(layoutId = R.layout.fragment_shop)
public class ShopFragment extends WebViewFragment {

    /**
     * Set by the view injector; preview is the clickable view that leads to onFitButtonClicked,
     * and previewLoading is shown while an image is being prepared.
     */
    protected View preview;
    protected View previewLoading;

    @Inject
    protected RenvitixApplication app;
    @Inject
    protected File photoFile;
    @Inject
    WatchBitmapHolder bitmapHolder;

    /**
     * The loader started most recently; onCancelled compares itself against this field to tell
     * whether it is still the current one.
     */
    ImageLoader imageLoader;

    /**
     * The framework needs a no-argument constructor to re-create the fragment.
     */
    public ShopFragment() {
        super();
    }

    public ShopFragment(String url, String flurryEventName) {
        super(url, flurryEventName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The name "Android" must match the object the script in onPageFinished calls.
        webView.addJavascriptInterface(new ImageFinderInterface(this), "Android");
    }

    protected final void onFitButtonClicked() {
        FlurryAgent.logEvent("FIT_BUTTON_PRESSED");
        // With no saved photo, the camera opens directly. Otherwise a dialog offers a new photo
        // (CameraPreviewActivity) or the existing one (WatchPreviewActivity).
        if (!photoFile.exists()) {
            startActivity(new Intent(getActivity(), CameraPreviewActivity.class));
        }
        else {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.take_new_or_use_existing_photo)
                    .setPositiveButton(R.string.take_new, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getActivity(), CameraPreviewActivity.class));
                        }
                    })
                    .setNegativeButton(R.string.use_existing, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getActivity(), WatchPreviewActivity.class));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a camera this client is not installed, so no image is looked up and the preview
        // never appears.
        if (app.isCameraAvailable()) {
            webView.setWebViewClient(new WebViewClient() {
                // Read once, when the client is created, while the fragment is attached and can
                // resolve resources.
                private String watchPageSubstring = getString(R.string.watch_page_substring);
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Leaving for a non-matching URL cancels the current loader and clears the
                    // preview. cancel(false) only sets the flag, so doInBackground stops at its
                    // next isCancelled check.
                    if (!url.contains(watchPageSubstring)) {
                        if (imageLoader != null) {
                            imageLoader.cancel(false);
                        }
                        preview.setVisibility(View.GONE);
                        previewLoading.setVisibility(View.GONE);
                        bitmapHolder.setBitmap(null);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (url.contains(watchPageSubstring)) {
                        // The script reads the src of the current full-size image and calls
                        // onImageFound with it; if the selector matches nothing, the script fails
                        // in the page and no callback follows.
                        webView.loadUrl("javascript:Android.onImageFound(document.querySelector('div.full_pic.current>img').src)");
                    }
                    else {
                        // The same reset as in onPageStarted, applied again when a non-matching
                        // page finishes.
                        if (imageLoader != null) {
                            imageLoader.cancel(false);
                        }
                        preview.setVisibility(View.GONE);
                        previewLoading.setVisibility(View.GONE);
                        bitmapHolder.setBitmap(null);
                    }
                }
            });
        }
    }

    @Override
    @Subscribe
    public void webViewBack(BackPressedEvent e) {
        // Redeclared with @Subscribe so the bus delivers BackPressedEvent to this fragment; the
        // parent's behavior is kept unchanged.
        super.webViewBack(e);
    }

    // Receives the image URL found by the script injected into the watch page.
    static class ImageFinderInterface {

        final ShopFragment fragment;

        ImageFinderInterface(ShopFragment fragment) {
            super();
            this.fragment = fragment;
        }

        /**
         * WebView calls JavaScript interface methods on a background thread. The loader is
         * therefore created and started on the UI thread, where AsyncTask.execute and the view
         * changes in onPreExecute belong. A detached fragment drops the URL.
         */
        @JavascriptInterface
        public void onImageFound(final String url) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new loader replaces the field, so from now on it is the one
                        // onCancelled treats as current.
                        fragment.imageLoader = new ImageLoader(fragment);
                        fragment.imageLoader.execute(url);
                    }
                });
            }
        }
    }

    /**
     * Static, and given the fragment explicitly, so it holds no implicit outer reference; every
     * callback except doInBackground touches the fragment's views on the UI thread.
     */
    static class ImageLoader extends AsyncTask<String, Void, Bitmap> {

        final ShopFragment fragment;

        private ImageLoader(ShopFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                String url = params[0];

                HttpClient client = new DefaultHttpClient();
                HttpParams httpParams = client.getParams();
                // Both connecting and waiting for data give up after 10000 ms; a timeout surfaces
                // as an IOException and is handled by the catch below.
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);

                HttpGet getRequest = new HttpGet(url);
                HttpResponse getResponse = client.execute(getRequest);
                // Buffering reads the whole response body into memory, so the connection manager
                // can be shut down before the image is decoded.
                HttpEntity getResponseEntity = new BufferedHttpEntity(getResponse.getEntity());
                client.getConnectionManager().shutdown();

                // Cancellation is only a flag, so the work checks it between each costly step and
                // returns null early.
                if (isCancelled()) {
                    return null;
                }

                InputStream inputStream = null;
                try {
                    inputStream = getResponseEntity.getContent();
                    Bitmap original = BitmapFactory.decodeStream(inputStream);
                    // decodeStream returns null for data it cannot decode; the task then ends
                    // without a bitmap.
                    if (original == null) {
                        return null;
                    }
                    // Drawing the decoded image onto a new ARGB_8888 bitmap gives a mutable copy
                    // with an alpha channel for the fill and noise steps to change.
                    Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(original, 0, 0, null);
                    if (isCancelled()) {
                        return null;
                    }

                    // Fill from the pixels at each corner of the image.
                    FloodFiller fill = new FloodFiller(result);
                    // Each corner is seeded at four pixels forming a 2x2 block. For a 100x80
                    // image, the top-right seeds are (99,0), (99,1), (98,0) and (98,1).
                    fill.fill(0, 0);
                    fill.fill(0, 1);
                    fill.fill(1, 0);
                    fill.fill(1, 1);
                    if (isCancelled()) {
                        return null;
                    }

                    fill.fill(result.getWidth() - 1, 0);
                    fill.fill(result.getWidth() - 1, 1);
                    fill.fill(result.getWidth() - 2, 0);
                    fill.fill(result.getWidth() - 2, 1);
                    if (isCancelled()) {
                        return null;
                    }

                    fill.fill(result.getWidth() - 1, result.getHeight() - 1);
                    fill.fill(result.getWidth() - 1, result.getHeight() - 2);
                    fill.fill(result.getWidth() - 2, result.getHeight() - 1);
                    fill.fill(result.getWidth() - 2, result.getHeight() - 2);
                    if (isCancelled()) {
                        return null;
                    }

                    fill.fill(0, result.getHeight() - 1);
                    fill.fill(0, result.getHeight() - 2);
                    fill.fill(1, result.getHeight() - 1);
                    fill.fill(1, result.getHeight() - 2);
                    if (isCancelled()) {
                        return null;
                    }

                    // Two noise passes, with arguments 3 and then 5, are run on the filled bitmap,
                    // with a cancellation check between them.
                    NoiseRemover denoise = new NoiseRemover(result);
                    denoise.removeNoise(3);
                    if (isCancelled()) {
                        return null;
                    }

                    denoise.removeNoise(5);
                    return result;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            } catch (IOException exception) {
                // A failed download or read is logged and yields no bitmap.
                RenvitixApplication.logError("Shop", "ImageLoader failed", exception);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result, whether from cancellation, undecodable data or an IOException, leaves
            // both views as they are.
            if (result != null) {
                fragment.bitmapHolder.setBitmap(result);
                fragment.previewLoading.setVisibility(View.GONE);
                fragment.preview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download starts, so the loading indicator shows at
            // once.
            fragment.previewLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onCancelled() {
            // A newer loader, for another watch page, has taken over.
            if (fragment.imageLoader != this) {
                return;
            }
            // Reached only by the current loader; it hides both views and clears the shared bitmap
            // so no stale preview remains.
            fragment.preview.setVisibility(View.GONE);
            fragment.previewLoading.setVisibility(View.GONE);
            fragment.bitmapHolder.setBitmap(null);
        }
    }
}
