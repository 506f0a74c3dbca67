/*
 * Progress callback object with a native peer that native code can call back into. Subclasses
 * override onProgressUpdate to observe the percentage during native work such as
 * BpmDetector.getBpm.
 */
package com.cytania.lib.musicprocessor;

public class ProgressTracker {
  private long nativePtr;
  protected boolean ownsNative = true;

  protected static long getPointer(ProgressTracker obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        music_processorJNI.delete_ProgressTracker(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean onProgressUpdate(float fPercentage) {
    // The base version calls the native implementation; native callers reach an override instead
    // through the static bridge in music_processorJNI.
    return music_processorJNI.ProgressTracker_onProgressUpdate(nativePtr, this, fPercentage);
  }

  public ProgressTracker() {
    this(music_processorJNI.new_ProgressTracker());
    // Links the native peer to this instance so native progress calls dispatch to an override. It
    // must run after the private constructor has set nativePtr.
    music_processorJNI.ProgressTracker_director_connect(this, nativePtr, ownsNative, true);
  }

  private ProgressTracker(long nativePtr) {
    this.nativePtr = nativePtr;
  }

}
