/*
 * Dagger binding that builds and fills a CameraPreviewActivity. attach resolves three dependency
 * bindings through the Linker, and getDependencies reports them as member-injection dependencies.
 * injectMembers copies the file and preferences values into the activity's fields, then delegates
 * to the BaseActivity members binding. attach must run before get or injectMembers, because both
 * read the binding fields that attach sets.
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

/**
 * A binding representing an object's zero-arg inject constructor and its members.
 */
public final class CameraPreviewActivity$$InjectAdapter extends Binding<CameraPreviewActivity>
        implements MembersInjector<CameraPreviewActivity>, Provider<CameraPreviewActivity> {
    /**
     * All three bindings stay null until attach runs.
     */
    private Binding<File> fileBinding;
    private Binding<SharedPreferences> preferencesBinding;
    private Binding<BaseActivity> activityBinding;

    public CameraPreviewActivity$$InjectAdapter() {
        super("ru.renvitix.app.ui.CameraPreviewActivity",
              "members/ru.renvitix.app.ui.CameraPreviewActivity",
              false, CameraPreviewActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public final void attach(Linker linker) {
        // The key carries the ForHand qualifier, so this asks for that qualified File binding
        // rather than an unqualified File.
        fileBinding = (Binding<File>) linker.requestBinding("@ru.renvitix.app.dagger.ForHand()/java.io.File",
                CameraPreviewActivity.class, getClass().getClassLoader());
        preferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences",
                CameraPreviewActivity.class, getClass().getClassLoader());
        // The members/ key requests injection of the superclass's fields only, without
        // constructing a BaseActivity; injectMembers uses it for the inherited fields.
        activityBinding = (Binding<BaseActivity>) linker.requestBinding(
                "members/ru.renvitix.app.BaseActivity", CameraPreviewActivity.class,
                getClass().getClassLoader(), false, true);
     }

    /**
     * Used internally to obtain dependency information.
     */
    @Override
    public final void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(fileBinding);
        injectMembersBindings.add(preferencesBinding);
        injectMembersBindings.add(activityBinding);
    }

    /**
     * Returns the fully injected instance.
     */
    @Override
    public final CameraPreviewActivity get() {
        CameraPreviewActivity result = new CameraPreviewActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code CameraPreviewActivity}.
     */
    @Override
    public final void injectMembers(CameraPreviewActivity object) {
        object.photoFile = fileBinding.get();
        object.preferences = preferencesBinding.get();
        // Fills the fields BaseActivity declares, which this adapter does not set directly.
        activityBinding.injectMembers(object);
    }
}
