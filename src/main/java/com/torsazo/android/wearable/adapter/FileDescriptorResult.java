/*
 * Pairs a status with a ParcelFileDescriptor as a FileResult, holding both as given to the
 * constructor; getStatus returns the status.
 */
package com.torsazo.android.wearable.adapter;

import android.os.ParcelFileDescriptor;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.FileResult;

public final class FileDescriptorResult
    implements FileResult
{

    private ParcelFileDescriptor fileDescriptor;
    private Status status;

    public FileDescriptorResult(Status status1, ParcelFileDescriptor parcelfiledescriptor)
    {
        status = status1;
        fileDescriptor = parcelfiledescriptor;
    }

    @Override
    public final Status getStatus()
    {
        return status;
    }
}
