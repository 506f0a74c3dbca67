/*
 * Wraps a native beats-per-minute detector built over a MusicFile. The Java object holds the
 * native address and frees it at most once, through delete() or finalization.
 */
package com.cytania.lib.musicprocessor;

public class BpmDetector {
  private long nativePtr;
  protected boolean ownsNative = true;

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zero marks a released wrapper, so repeated delete() calls, including the one from
    // finalize(), do nothing.
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        music_processorJNI.delete_BpmDetector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public BpmDetector(MusicFile mf) {
    // A null file reaches the native constructor as address 0, through MusicFile.getPointer.
    this(music_processorJNI.new_BpmDetector(MusicFile.getPointer(mf), mf));
  }

  public float getBpm(ProgressTracker progress_tracker) {
    // A null tracker is sent as address 0; after delete() the detector address passed is 0.
    return music_processorJNI.BpmDetector_getBpm(nativePtr, this, ProgressTracker.getPointer(progress_tracker), progress_tracker);
  }

  private BpmDetector(long nativePtr) {
    this.nativePtr = nativePtr;
  }

}
