/*
 * Callback that receives a result code together with a free-form debug text.
 */
package com.cytania.app.rockya.pace.wear;

public interface SyncCallback {

    public void onResult(int resultCode, String extraDebugInfo);
}
