/*
 * Describes ApplicationModule to Dagger: the classes whose members its graph may inject and the
 * six bindings it contributes. getBindings maps each key to a provider adapter that wraps the
 * module instance held by the base class.
 */
package ru.renvitix.app.dagger;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

/**
 * A manifest of {@code ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Members keys for the bitmap holder, Markers and News classes.
   */
  private static final String[] INJECTS = { "members/ru.renvitix.app.WatchBitmapHolder", "members/ru.renvitix.app.Markers", "members/ru.renvitix.app.News", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public final void getBindings(Map<String, Binding<?>> bindings) {
    // Each key here must equal the one passed in that adapter's own constructor. Qualified keys
    // put the annotation before the type, which keeps the two File entries distinct.
    bindings.put("@ru.renvitix.app.dagger.ForApplication()/android.content.Context", new ApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
    bindings.put("com.squareup.otto.Bus", new ApplicationModule$$ModuleAdapter$ProvideBusProvidesAdapter(module));
    bindings.put("@ru.renvitix.app.dagger.ForHand()/java.io.File", new ApplicationModule$$ModuleAdapter$ProvideHandFileProvidesAdapter(module));
    bindings.put("@ru.renvitix.app.dagger.ForResult()/java.io.File", new ApplicationModule$$ModuleAdapter$ProvideResultFileProvidesAdapter(module));
    bindings.put("ru.renvitix.app.RenvitixApplication", new ApplicationModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(module));
    bindings.put("android.content.SharedPreferences", new ApplicationModule$$ModuleAdapter$ProvideSharedPreferencesProvidesAdapter(module));
  }

}
