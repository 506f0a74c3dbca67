/*
 * Tests WXEntryActivity's two handlers for requests from WeChat. A get request starts
 * LauncherActivity whatever the message holds; an empty message is used. A show request toasts the
 * message's extInfo only when its media object is a WXAppExtendObject. The same message object is
 * sent first without a media object and then with one.
 */
package com.cytania.app.rockya.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.cytania.app.rockya.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void requestOpensTheAppAndShownMessageToastsItsExtInfo() {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        // An empty message, with no media object, still opens the launcher.
        activity.onGetMessageFromWXReq(new WXMediaMessage());
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        WXMediaMessage message = new WXMediaMessage();
        activity.onShowMessageFromWXReq(message);
        // No toast has been shown yet, because the message carries no media object.
        assertNull(ShadowToast.getTextOfLatestToast());
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "run/140";
        message.mediaObject = extend;
        activity.onShowMessageFromWXReq(message);
        // The toast text is the extInfo string itself, unchanged.
        assertEquals("run/140", ShadowToast.getTextOfLatestToast());
    }
}
