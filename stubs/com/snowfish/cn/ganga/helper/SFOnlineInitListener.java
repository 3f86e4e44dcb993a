// Stand-in for the Yijie channel SDK's init listener.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {

    void onResponse(String code, String msg);
}
