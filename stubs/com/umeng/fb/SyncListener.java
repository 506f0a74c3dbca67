// Stands for the feedback SDK's SyncListener: told on the main thread when a sync has ended.
package com.umeng.fb;

public interface SyncListener {
    void onReceiveDevReply();
}
