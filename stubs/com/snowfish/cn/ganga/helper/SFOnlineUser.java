// Stand-in for the Yijie channel SDK's signed-in user.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {

    private final String channelId;
    private final String channelUserId;
    private final String token;

    SFOnlineUser(String channelId, String channelUserId, String token) {
        this.channelId = channelId;
        this.channelUserId = channelUserId;
        this.token = token;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getToken() {
        return token;
    }
}
