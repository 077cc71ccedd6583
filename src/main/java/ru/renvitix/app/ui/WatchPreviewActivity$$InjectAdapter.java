/*
 * Supplies Dagger with WatchPreviewActivity, both as a provider and as a member injector. In
 * attach the linker resolves one binding per injected dependency. getDependencies reports all of
 * them as member-injection dependencies. injectMembers then copies each resolved value into the
 * activity's fields and hands off to BaseActivity's member binding. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package ru.renvitix.app.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import ru.renvitix.app.BaseActivity;
import ru.renvitix.app.WatchBitmapHolder;

public final class WatchPreviewActivity$$InjectAdapter extends Binding<WatchPreviewActivity> implements MembersInjector<WatchPreviewActivity>, Provider<WatchPreviewActivity> {
  private Binding<File> handFile;
  private Binding<File> resultFile;
  private Binding<WatchBitmapHolder> watchBitmapHolder;
  private Binding<SharedPreferences> preferences;
  private Binding<BaseActivity> supertype;

  public WatchPreviewActivity$$InjectAdapter() {
    // Registers this binding under both the plain key and the members/ key; false marks it as not
    // a singleton.
    super("ru.renvitix.app.ui.WatchPreviewActivity", "members/ru.renvitix.app.ui.WatchPreviewActivity", false, WatchPreviewActivity.class);
  }

  @Override public void attach(Linker linker) {
    // Two qualifier annotations tell the two File dependencies apart, so the hand photo and the
    // result file resolve to different bindings.
    handFile = (Binding<File>)linker.requestBinding("@ru.renvitix.app.dagger.ForHand()/java.io.File", WatchPreviewActivity.class, getClass().getClassLoader());
    resultFile = (Binding<File>)linker.requestBinding("@ru.renvitix.app.dagger.ForResult()/java.io.File", WatchPreviewActivity.class, getClass().getClassLoader());
    watchBitmapHolder = (Binding<WatchBitmapHolder>)linker.requestBinding("ru.renvitix.app.WatchBitmapHolder", WatchPreviewActivity.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>)linker.requestBinding("android.content.SharedPreferences", WatchPreviewActivity.class, getClass().getClassLoader());
    // The members/ prefix requests BaseActivity's field injector rather than a provider, so the
    // superclass's injected fields get filled too.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/ru.renvitix.app.BaseActivity", WatchPreviewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into the get set, because the activity
    // is built with its no-argument constructor.
    injectMembersBindings.add(handFile);
    injectMembersBindings.add(resultFile);
    injectMembersBindings.add(watchBitmapHolder);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(supertype);
  }

  @Override public WatchPreviewActivity get() {
    WatchPreviewActivity result = new WatchPreviewActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WatchPreviewActivity object) {
    object.handFile = handFile.get();
    object.resultFile = resultFile.get();
    object.watchBitmapHolder = watchBitmapHolder.get();
    object.preferences = preferences.get();
    // Superclass injection runs last, after this class's own four fields are set.
    supertype.injectMembers(object);
  }

}
