/*
 * Supplies the application Context under the ForApplication qualifier by delegating to
 * ApplicationModule.provideApplicationContext; the singleton flag shares one instance.
 */
package ru.renvitix.app.dagger;

import android.content.Context;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      // The key matches the ForApplication Context entry in
      // ApplicationModule$$ModuleAdapter.getBindings, and the last argument names the providing
      // method.
      super("@ru.renvitix.app.dagger.ForApplication()/android.content.Context", null, true, "ru.renvitix.app.dagger.ApplicationModule.provideApplicationContext()");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public final Context get() {
      return module.provideApplicationContext();
    }

}
