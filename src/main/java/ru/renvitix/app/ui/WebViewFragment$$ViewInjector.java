/*
 * Binds WebViewFragment's web view from the layout by id and throws IllegalStateException if that
 * view is absent; reset drops the reference.
 */
package ru.renvitix.app.ui;

import android.view.View;

import butterknife.Views;

import ru.renvitix.app.R;

public class WebViewFragment$$ViewInjector {
  public static void inject(Views.Finder finder, ru.renvitix.app.ui.WebViewFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.web_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099727' for field 'webView' was not found. If this field binding is optional add '@Optional'.");
    }
    target.webView = (android.webkit.WebView) view;
  }

  public static void reset(ru.renvitix.app.ui.WebViewFragment target) {
    target.webView = null;
  }
}
