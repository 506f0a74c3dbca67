/*
 * Implements ChannelApi with no members of its own, so it adds no behaviour.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.wearable.internal.ChannelApi;

public final class ChannelApiImpl
    implements ChannelApi
{
}
