// Stand-in for the Yijie channel SDK's login listener.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {

    void onLoginSuccess(SFOnlineUser user, Object customParams);

    void onLoginFailed(String message, Object customParams);

    void onLogout(Object customParams);
}
