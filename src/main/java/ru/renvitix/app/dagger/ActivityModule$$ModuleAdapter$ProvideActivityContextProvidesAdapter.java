/*
 * Supplies the activity Context bound under the ForActivity qualifier by delegating to the
 * module's provideActivityContext; the singleton flag keeps one instance per graph.
 */
package ru.renvitix.app.dagger;

import android.content.Context;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ActivityModule module;

    public ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(ActivityModule module) {
      // The key must equal the one registered in the module adapter's getBindings.
      super("@ru.renvitix.app.dagger.ForActivity()/android.content.Context", null, true, "ru.renvitix.app.dagger.ActivityModule.provideActivityContext()");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public final Context get() {
      return module.provideActivityContext();
    }

}
