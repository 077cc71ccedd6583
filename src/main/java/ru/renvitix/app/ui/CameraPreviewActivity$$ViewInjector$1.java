package ru.renvitix.app.ui;

import android.view.View;

final class CameraPreviewActivity$$ViewInjector$1 implements View.OnClickListener {
   final CameraPreviewActivity activity;

   CameraPreviewActivity$$ViewInjector$1(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.takePhoto();
   }
}
