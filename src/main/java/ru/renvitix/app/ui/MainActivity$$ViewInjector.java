/*
 * Binds MainActivity's pager field to the view with id pager, throwing IllegalStateException if
 * the layout lacks it; reset sets the field back to null.
 */
package ru.renvitix.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Views.Finder;

import ru.renvitix.app.R;

public class MainActivity$$ViewInjector {
   public static void inject(Finder finder, MainActivity target, Object source) {
      View view = finder.findById(source, R.id.pager);
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099722\' for field \'pager\' was not found. If this field binding is optional add \'@Optional\'.");
      } else {
         target.pager = (ViewPager)view;
      }
   }

   public static void reset(MainActivity target) {
      target.pager = null;
   }
}
