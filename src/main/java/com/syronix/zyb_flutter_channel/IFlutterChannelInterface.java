/*
 * Entry point contract: init stores a provider, which getFlutterChannelProvider returns
 * afterwards.
 */
package com.syronix.zyb_flutter_channel;

public interface IFlutterChannelInterface {
    /**
     * 初始化调用
     *
     * @param flutterChannelProvider
     */
    void init(IFlutterChannelProvider flutterChannelProvider);

    IFlutterChannelProvider getFlutterChannelProvider();
}
