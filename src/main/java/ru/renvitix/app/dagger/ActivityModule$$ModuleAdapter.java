/*
 * Describes ActivityModule to Dagger: the classes its graph may inject and the binding it
 * contributes. getBindings registers the single ForActivity Context provider, which wraps the
 * module instance held by the base adapter.
 */
package ru.renvitix.app.dagger;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

/**
 * A manifest of {@code ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Members keys, each members/ plus a full class name, for the activity, fragment and preview
   * classes this module serves.
   */
  private static final String[] INJECTS = { "members/ru.renvitix.app.ui.MainActivity", "members/ru.renvitix.app.BaseFragment", "members/ru.renvitix.app.ui.ShopFragment", "members/ru.renvitix.app.ui.WebViewFragment", "members/ru.renvitix.app.ui.MapFragment", "members/ru.renvitix.app.ui.CameraPreviewActivity", "members/ru.renvitix.app.ui.WatchPreviewActivity", "members/ru.renvitix.app.ui.NewsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ActivityModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public final void getBindings(Map<String, Binding<?>> bindings) {
    bindings.put("@ru.renvitix.app.dagger.ForActivity()/android.content.Context", new ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(module));
  }

}
