/*
 * Supplies the ForResult File, watch.jpg in the external pictures folder, through
 * provideResultFile; because the binding is a singleton, the path is resolved once per graph.
 */
package ru.renvitix.app.dagger;

import dagger.internal.Binding;

import java.io.File;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideResultFileProvidesAdapter extends Binding<File> implements Provider<File> {
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvideResultFileProvidesAdapter(ApplicationModule module) {
      // The key must match the ForResult entry in getBindings.
      super("@ru.renvitix.app.dagger.ForResult()/java.io.File", null, true, "ru.renvitix.app.dagger.ApplicationModule.provideResultFile()");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public final File get() {
      return module.provideResultFile();
    }

}
