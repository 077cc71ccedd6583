/*
 * Shows a URL in an embedded WebView with JavaScript on and keeps page history across state saves.
 * It logs a Flurry event when the fragment becomes visible and handles back presses from the Otto
 * bus. The URL and event name travel in the arguments bundle, so they survive the framework
 * recreating the fragment through the empty constructor.
 */
package ru.renvitix.app.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flurry.android.FlurryAgent;
import com.squareup.otto.Subscribe;

import ru.renvitix.app.BaseFragment;
import ru.renvitix.app.ContentView;
import ru.renvitix.app.R;
import ru.renvitix.app.otto.BackPressedEvent;

@ContentView(layoutId=R.layout.web_view)
public class WebViewFragment extends BaseFragment {
	protected WebView webView;
	private String url;
	private String flurryEventName;
	
	/**
	 * The framework recreates fragments through this constructor; the values then come from the
	 * saved arguments.
	 */
	public WebViewFragment() {
	}
	
	public WebViewFragment(String url, String flurryEventName) {
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("flurryOnViewEventName", flurryEventName);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments().getString("url");
		flurryEventName = getArguments().getString("flurryOnViewEventName");
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		// The URL is loaded only on first creation; after recreation the saved history and current
		// page are restored instead.
		if (savedInstanceState == null)
			webView.loadUrl(url);
		else
			webView.restoreState(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// WebView.onPause and onResume exist only from Honeycomb on, hence the version checks here
		// and in onResume.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.onPause();
	}
	
	@Override
	public void onResume() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.onResume();
		super.onResume();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
			FlurryAgent.logEvent(flurryEventName);
	}
	
	@Subscribe public void webViewBack(BackPressedEvent e) {
		// Several fragments may receive the same event, so only the visible one acts: it steps
		// back in page history, or closes the activity when there is none.
		if (getUserVisibleHint()) {
			if (webView.canGoBack())
				webView.goBack();
			else
				getActivity().finish();
		}
	}
}
