/*
 * Receives requests that the WeChat app routes back through the ShareSDK handler activity.
 * Depending on the request, it either relaunches this app or shows the extension info carried in
 * the message.
 */
package com.cytania.app.rockya.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * Wechat callbacks will go to this class.
 *
 * Define this class in Manifest.
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Starts this app's own launch intent, so a get-message request only brings the app
        // forward; msg itself is not read.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend payloads are shown; a null message, a null media object or any other
        // media type is ignored silently.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject extendObject = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
