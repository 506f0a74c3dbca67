/*
 * Step callback with a native peer. A StepDetector holds its address, and native code calls
 * onStepDetected, which subclasses override to receive each step time and the is_stepping flag.
 */
package com.cytania.lib.pedometer;

public class OnStepDetectedCallback {
  private long nativePtr;
  protected boolean ownsNative = true;

  protected static long getPointer(OnStepDetectedCallback obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        pedometerJNI.delete_OnStepDetectedCallback(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void onStepDetected(long step_time, boolean is_stepping) {
    // The base version forwards to the native implementation; native callers reach an override
    // through the static director method in pedometerJNI.
    pedometerJNI.OnStepDetectedCallback_onStepDetected(nativePtr, this, step_time, is_stepping);
  }

  public OnStepDetectedCallback() {
    this(pedometerJNI.new_OnStepDetectedCallback());
    // Connects the native peer to this instance, passing ownsNative, which is true here, so native
    // step events reach overrides.
    pedometerJNI.OnStepDetectedCallback_director_connect(this, nativePtr, ownsNative, true);
  }

  private OnStepDetectedCallback(long nativePtr) {
    this.nativePtr = nativePtr;
  }

}
