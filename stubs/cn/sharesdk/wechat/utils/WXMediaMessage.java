// Stands for WeChat's WXMediaMessage (as bundled with ShareSDK): a message carrying one media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
