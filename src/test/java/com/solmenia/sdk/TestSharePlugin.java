package com.solmenia.sdk;

import com.s.core.plugin.share.SBasePluginShare;

/**
 * A share plugin that a caller hands in through its own services entry; its doShare calls log.
 */
public class TestSharePlugin extends SBasePluginShare {

    @Override
    public String getShareSDKVersion() {
        return "1";
    }
}
