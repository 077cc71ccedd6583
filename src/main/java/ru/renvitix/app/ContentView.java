/*
 * A runtime-kept annotation, read by reflection in the base activity and fragment to pick their
 * layout.
 */
package ru.renvitix.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// The layout that a screen shows.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {

	int layoutId();

}
