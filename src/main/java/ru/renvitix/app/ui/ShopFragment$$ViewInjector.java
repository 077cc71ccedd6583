/*
 * Binds ShopFragment's preview and previewLoading views from its layout and makes a click on the
 * preview call onFitButtonClicked. WebViewFragment's bindings are applied first. Any required view
 * that cannot be found raises IllegalStateException naming the field. reset clears the same
 * fields, again starting with the parent's.
 */
package ru.renvitix.app.ui;

import android.view.View;

import butterknife.Views.Finder;

import ru.renvitix.app.R;

public class ShopFragment$$ViewInjector {
  public static void inject(Finder finder, final ShopFragment target, Object source) {
    WebViewFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.preview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099730' for field 'preview' was not found. If this field binding is optional add '@Optional'.");
    }

    target.preview = view;

    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099730' for method 'preview' was not found. If this method binding is optional add '@Optional'.");
    } else {
      // The listener holds the target fragment and calls its onFitButtonClicked on every click.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {

          target.onFitButtonClicked();
        }
      });
    }
    view = finder.findById(source, R.id.preview_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099728' for field 'previewLoading' was not found. If this field binding is optional add '@Optional'.");
    }

    target.previewLoading = view;

  }
  public static void reset(ShopFragment target) {
    WebViewFragment$$ViewInjector.reset(target);
    target.preview = null;
    target.previewLoading = null;

  }
}
