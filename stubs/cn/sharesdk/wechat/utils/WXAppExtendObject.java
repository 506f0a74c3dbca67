// Stands for WeChat's WXAppExtendObject (as bundled with ShareSDK): app data passed through a message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
