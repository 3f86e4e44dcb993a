package com.solmenia.sdk;

import com.s.core.common.SLog;
import com.s.core.plugin.share.SBasePluginShare;

/**
 * A share plugin that a caller hands in through its own services entry; its doShare calls and the
 * permission answers it gets log.
 */
public class TestSharePlugin extends SBasePluginShare {

    @Override
    public String getShareSDKVersion() {
        return "1";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SLog.d("permission " + requestCode + " " + permissions[0] + " " + grantResults[0]);
    }
}
