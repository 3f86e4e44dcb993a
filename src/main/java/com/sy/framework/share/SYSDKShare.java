package com.sy.framework.share;

import com.s.core.e.a;
import com.s.core.e.b;
import com.s.core.plugin.share.SIShareFinal;

import java.util.Map;

public final class SYSDKShare extends a implements SIShareFinal {

    private static SYSDKShare instance;

    // 单例模式
    public SYSDKShare() {
        super();
        // Passes this instance to b.A().a while it is being built. The public constructor lets
        // this happen again for each new object.
        b.A().a(this);
    }

    public static SYSDKShare getInstance() {
        if(instance == null) {
            instance = new SYSDKShare();
        }
        return instance;
    }

    private com.s.core.plugin.share.a getPlugin() {
        // Looked up on every call. Each doShare overload throws RuntimeException while no share
        // plugin is returned.
        com.s.core.plugin.share.a pluginShare = (com.s.core.plugin.share.a) com.s.core.plugin.b.H().d(com.s.core.plugin.share.a.class);
        if(pluginShare == null) {
            throw new RuntimeException("SPluginShare未初始化");
        }
        return pluginShare;
    }

    @Override
    public void doShare(Map<String, Object> shareParam) {
        getPlugin().doShare(shareParam);
    }

    @Override
    public void doShare(Map<String, Object> shareParam, int platform) {
        getPlugin().doShare(shareParam, platform);
    }

    @Override
    public void doShare(Map<String, Object> shareParam, int[] platforms) {
        getPlugin().doShare(shareParam, platforms);
    }

}
