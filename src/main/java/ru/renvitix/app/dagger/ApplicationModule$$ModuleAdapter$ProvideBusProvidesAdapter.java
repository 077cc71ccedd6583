/*
 * Supplies the app-wide Otto event Bus through the static ApplicationModule.provideBus; because
 * the binding is a singleton, every injected class shares one bus.
 */
package ru.renvitix.app.dagger;

import com.squareup.otto.Bus;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideBusProvidesAdapter extends Binding<Bus> implements Provider<Bus> {
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvideBusProvidesAdapter(ApplicationModule module) {
      // The key is the bare Bus class name.
      super("com.squareup.otto.Bus", null, true, "ru.renvitix.app.dagger.ApplicationModule.provideBus()");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public final Bus get() {
      return ApplicationModule.provideBus();
    }

}
