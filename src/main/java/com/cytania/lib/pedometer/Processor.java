/*
 * ownsNative starts false here, so delete() clears the native address without freeing it unless
 * that flag has been set.
 */
package com.cytania.lib.pedometer;

public class Processor {
  private long nativePtr;
  protected boolean ownsNative;

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        pedometerJNI.delete_Processor(nativePtr);
      }
      nativePtr = 0;
    }
  }

}
