/*
 * Supplies the app's private settings preferences through provideSharedPreferences. Unlike the
 * other application bindings, the false flag marks it non-singleton, so each injection calls the
 * module again; Android still returns the same object for the same file name.
 */
package ru.renvitix.app.dagger;

import android.content.SharedPreferences;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideSharedPreferencesProvidesAdapter extends Binding<SharedPreferences> implements Provider<SharedPreferences> {
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvideSharedPreferencesProvidesAdapter(ApplicationModule module) {
      super("android.content.SharedPreferences", null, false, "ru.renvitix.app.dagger.ApplicationModule.provideSharedPreferences()");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public final SharedPreferences get() {
      return module.provideSharedPreferences();
    }

}
