/*
 * Binds WatchPreviewActivity's views from a layout source. inject looks up each required id
 * through the finder and throws IllegalStateException as soon as one is absent. It casts each
 * found view into its target field and routes the save button's clicks to savePicture. reset
 * clears the stored view fields.
 */
package ru.renvitix.app.ui;

import android.view.View;

import butterknife.Views;

import ru.renvitix.app.R;

public class WatchPreviewActivity$$ViewInjector {
  public static void inject(final Views.Finder finder, final ru.renvitix.app.ui.WatchPreviewActivity target, Object source) {
    View view;
    // Each lookup reuses the same local; a missing view stops binding there, so any later fields
    // stay unset.
    view = finder.findById(source, R.id.watch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099717' for field 'watchView' was not found. If this field binding is optional add '@Optional'.");
    }
    // The cast throws ClassCastException if the layout element with this id is a different view
    // type.
    target.watchView = (ru.renvitix.app.PinchImageView) view;
    view = finder.findById(source, R.id.photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099723' for field 'photoView' was not found. If this field binding is optional add '@Optional'.");
    }
    target.photoView = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.watermark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099724' for field 'watermarkView' was not found. If this field binding is optional add '@Optional'.");
    }
    target.watermarkView = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tip);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099725' for field 'tipView' was not found. If this field binding is optional add '@Optional'.");
    }
    target.tipView = (android.widget.ImageView) view;
    // The save view is not stored in a field; only its click listener is attached, and that
    // listener keeps a reference to target.
    view = finder.findById(source, R.id.save);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099726' for method 'savePicture' was not found. If this method binding is optional add '@Optional'.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.savePicture();
        }
      }
    );
  }

  public static void reset(ru.renvitix.app.ui.WatchPreviewActivity target) {
    // reset clears only the four fields and leaves the save button's click listener attached.
    target.watchView = null;
    target.photoView = null;
    target.watermarkView = null;
    target.tipView = null;
  }
}
