/*
 * Dagger binding for MapFragment. attach requests the Markers binding and a members-only binding
 * of BaseFragment, and getDependencies reports both. injectMembers sets markers and then fills the
 * inherited BaseFragment fields. get builds a MapFragment with its no-argument constructor, so
 * instances made here carry no arguments bundle.
 */
package ru.renvitix.app.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ru.renvitix.app.BaseFragment;
import ru.renvitix.app.Markers;

/**
 * A binding representing an object's zero-arg inject constructor and its members.
 */
public final class MapFragment$$InjectAdapter extends Binding<MapFragment>
        implements MembersInjector<MapFragment>, Provider<MapFragment> {
    /**
     * Both fields are null until attach runs, so attach must come before get and injectMembers.
     */
    private Binding<Markers> markersBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public MapFragment$$InjectAdapter() {
        super("ru.renvitix.app.ui.MapFragment", "members/ru.renvitix.app.ui.MapFragment",
                false, MapFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        markersBinding = (Binding<Markers>) linker.requestBinding(
                "ru.renvitix.app.Markers", MapFragment.class, getClass().getClassLoader());
        baseFragmentBinding =
                (Binding<BaseFragment>) linker.requestBinding("members/ru.renvitix.app.BaseFragment",
                        MapFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(markersBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public final MapFragment get() {
        // Injection runs right after construction, before any fragment lifecycle callback.
        MapFragment result = new MapFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(MapFragment object) {
        object.markers = markersBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
