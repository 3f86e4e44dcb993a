/*
 * Share facade singleton built the same way as the platform facade. Constructing it registers it
 * with SModuleManager. Each of the three doShare overloads looks up the SBasePluginShare plugin
 * through SPluginManager on every call and forwards its arguments unchanged. If no share plugin is
 * found, every call throws RuntimeException.
 */
package com.sy.framework.share;

import com.s.core.module.SModule;
import com.s.core.module.SModuleManager;
import com.s.core.plugin.SPluginManager;
import com.s.core.plugin.share.SBasePluginShare;
import com.s.core.plugin.share.SIShareFinal;

import java.util.Map;

public final class SYSDKShare extends SModule implements SIShareFinal {

    private static SYSDKShare instance;

    // 单例模式
    public SYSDKShare() {
        super();
        // Passes this instance to SModuleManager.addModule while it is being built. The public constructor lets
        // this happen again for each new object.
        SModuleManager.getInstance().addModule(this);
    }

    public static SYSDKShare getInstance() {
        if(instance == null) {
            instance = new SYSDKShare();
        }
        return instance;
    }

    private SBasePluginShare getPlugin() {
        SBasePluginShare pluginShare = (SBasePluginShare) SPluginManager.getInstance().getPluginByClass(SBasePluginShare.class);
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
        // The platforms array reaches the plugin as given, with no check here for null or empty.
        getPlugin().doShare(shareParam, platforms);
    }

}
