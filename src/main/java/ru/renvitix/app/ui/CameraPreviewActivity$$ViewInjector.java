/*
 * Butter Knife view binding for CameraPreviewActivity. inject looks up four views by id in source
 * and stores each in a package-private field of the target. It wires click listeners on three of
 * them to takePhoto, saveFile and restartPreview. A missing required view throws
 * IllegalStateException, so a layout without these ids fails when binding runs. reset sets the
 * four fields to null so the activity stops holding the views.
 */
package ru.renvitix.app.ui;

import android.view.View;

import butterknife.Views.Finder;

import ru.renvitix.app.R;

public class CameraPreviewActivity$$ViewInjector {
   /**
    * One local is reused for all four lookups, so each view's field and listener are set before
    * the next findById replaces it.
    */
   public static void inject(Finder finder, final CameraPreviewActivity target, Object source) {
      View view = finder.findById(source, R.id.take_photo);
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099720\' for field \'takePhotoButton\' was not found. If this field binding is optional add \'@Optional\'.");
      }
      target.takePhotoButton = view;
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099720\' for method \'takePhoto\' was not found. If this method binding is optional add \'@Optional\'.");
      }
      // The listener captures target, which is why the parameter is final; the clicked view passed
      // to onClick is ignored.
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            target.takePhoto();
         }
      });
      view = finder.findById(source, R.id.accept);
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099719\' for field \'acceptButton\' was not found. If this field binding is optional add \'@Optional\'.");
      }
      target.acceptButton = view;
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099719\' for method \'saveFile\' was not found. If this method binding is optional add \'@Optional\'.");
      }
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            target.saveFile();
         }
      });
      view = finder.findById(source, R.id.cancel);
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099721\' for field \'cancelButton\' was not found. If this field binding is optional add \'@Optional\'.");
      }
      target.cancelButton = view;
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099721\' for method \'restartPreview\' was not found. If this method binding is optional add \'@Optional\'.");
      }
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            target.restartPreview();
         }
      });
      // watchContour gets no listener; it is only read for its height when the photo is saved.
      view = finder.findById(source, R.id.watch);
      if(view == null) {
         throw new IllegalStateException("Required view with id \'2131099717\' for field \'watchContour\' was not found. If this field binding is optional add \'@Optional\'.");
      }
      target.watchContour = view;
   }

   public static void reset(CameraPreviewActivity target) {
      target.takePhotoButton = null;
      target.acceptButton = null;
      target.cancelButton = null;
      target.watchContour = null;
   }
}
