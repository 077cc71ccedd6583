/*
 * Lets the Dagger graph build WatchBitmapHolder. The binding is keyed by the class name and the
 * members key and is flagged singleton, and get calls the no-argument constructor.
 */
package ru.renvitix.app;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@code WatchBitmapHolder}.
 */
public final class WatchBitmapHolder$$InjectAdapter extends Binding<WatchBitmapHolder> implements Provider<WatchBitmapHolder> {
    public WatchBitmapHolder$$InjectAdapter() {
      super("ru.renvitix.app.WatchBitmapHolder", "members/ru.renvitix.app.WatchBitmapHolder", true, WatchBitmapHolder.class);
    }



    @Override
    public final WatchBitmapHolder get() {
      return new WatchBitmapHolder();
    }

}
