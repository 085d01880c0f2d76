// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves: a message of text and image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
