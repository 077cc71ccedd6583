package ru.renvitix.app.ui;

import android.hardware.Camera;

import java.util.Comparator;

// Orders camera sizes by ascending width.
class CameraPreviewActivity$1 implements Comparator {
   final CameraPreviewActivity activity;

   CameraPreviewActivity$1(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public int compare(Object first, Object second) {
      return ((Camera.Size)first).width == ((Camera.Size)second).width?0:(((Camera.Size)first).width > ((Camera.Size)second).width?1:-1);
   }
}
