/*
 * Carries a Status plus a list of entries through a Parcel, with writing delegated to dk, whose
 * instance also serves as CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b
  implements com.google.android.gms.common.api.q, SafeParcelable
{
  public static final dk CREATOR = new dk();
  // result status
  public Status a;
  // result entries
  public List b;
  // parcel version code
  final int c;
  
  /**
   * Sets version 1 and leaves status and entries null until assigned.
   */
  public hl$b()
  {
    this.c = 1;
  }
  
  /**
   * Stores the given list reference as is, without copying it.
   */
  hl$b(int versionCode, Status status, List results)
  {
    this.c = versionCode;
    this.a = status;
    this.b = results;
  }
  
  public final Status a()
  {
    return this.a;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    dk.a(this, parcel, flags);
  }
}
