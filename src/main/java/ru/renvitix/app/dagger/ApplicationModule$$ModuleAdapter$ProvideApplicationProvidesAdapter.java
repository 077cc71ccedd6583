/*
 * Supplies the RenvitixApplication itself by delegating to the module's provideApplication, keyed
 * by its bare class name with no qualifier.
 */
package ru.renvitix.app.dagger;

import dagger.internal.Binding;

import javax.inject.Provider;

import ru.renvitix.app.RenvitixApplication;

/**
 * A {@code Binder} of {@code ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideApplicationProvidesAdapter extends Binding<RenvitixApplication> implements Provider<RenvitixApplication> {
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // The key must match the one registered in getBindings, and the true flag makes this a
      // singleton binding.
      super("ru.renvitix.app.RenvitixApplication", null, true, "ru.renvitix.app.dagger.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public final RenvitixApplication get() {
      return module.provideApplication();
    }

}
