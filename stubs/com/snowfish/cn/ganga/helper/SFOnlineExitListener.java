// Stand-in for the Yijie channel SDK's exit listener.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {

    void onSDKExit(boolean isExit);

    void onNoExiterProvide();
}
