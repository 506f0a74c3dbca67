/*
 * Wraps a native audio file opened by name and exposes its name, byte size and length in
 * milliseconds. Other classes in the package read its native address through getPointer to hand
 * the file to native code.
 */
package com.cytania.lib.musicprocessor;

public class MusicFile {
  private long nativePtr;
  protected boolean ownsNative = true;

  protected static long getPointer(MusicFile obj) {
    // Null maps to address 0, so native calls can receive an absent file.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // When ownsNative is false the native object is not freed here, but the address is still
      // cleared so later calls do not reuse it.
      if (ownsNative) {
        ownsNative = false;
        music_processorJNI.delete_MusicFile(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public MusicFile(String m_Filename) {
    this(music_processorJNI.new_MusicFile(m_Filename));
  }

  public String getFilename() {
    return music_processorJNI.MusicFile_getFilename(nativePtr, this);
  }

  public long getDataSizeInBytes() {
    return music_processorJNI.MusicFile_getDataSizeInBytes(nativePtr, this);
  }

  public long getLengthMS() {
    return music_processorJNI.MusicFile_getLengthMS(nativePtr, this);
  }

  private MusicFile(long nativePtr) {
    this.nativePtr = nativePtr;
  }

}
