/*
 * Platform facade singleton. Building it registers it with SModuleManager, and every public call
 * then goes through getPlugin, which asks SPluginManager for the plugin registered under
 * SBasePluginPlatform and forwards the arguments unchanged. Nothing is cached, so the lookup runs
 * again on each call. If no such plugin is found, the call throws RuntimeException instead of
 * silently doing nothing.
 */
package com.sy.framework.platform;

import com.s.core.module.SModule;
import com.s.core.module.SModuleManager;
import com.s.core.plugin.SPluginManager;
import com.s.core.plugin.platform.SBasePluginPlatform;
import com.s.core.plugin.platform.SIPlatformFinal;

import java.util.Map;

public final class SYSDKPlatform extends SModule implements SIPlatformFinal {

    private static SYSDKPlatform instance;

    // 单例模式
    public SYSDKPlatform() {
        super();
        // Passes this instance to SModuleManager.addModule while it is being built. Because the constructor is
        // public, each new SYSDKPlatform is passed again, but getInstance keeps only the first
        // one.
        SModuleManager.getInstance().addModule(this);
    }

    public static SYSDKPlatform getInstance() {
        if(instance == null) {
            instance = new SYSDKPlatform();
        }
        return instance;
    }

    private SBasePluginPlatform getPlugin() {
        // The result is cast, so the manager must hand back an SBasePluginPlatform or null for
        // this key.
        SBasePluginPlatform pluginPlatform = (SBasePluginPlatform) SPluginManager.getInstance().getPluginByClass(SBasePluginPlatform.class);
        if(pluginPlatform == null) {
            throw new RuntimeException("SPluginPlatform未初始化");
        }
        return pluginPlatform;
    }

    @Override
    @Deprecated
    public boolean hasPlatformUserEnter() {
        // Deprecated alias that returns exactly what hasPlatformUserCenter returns.
        return this.hasPlatformUserCenter();
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return getPlugin().hasPlatformUserCenter();
    }

    @Override
    public String getPlatformSDKVersion() {
        return getPlugin().getPlatformSDKVersion();
    }

    @Override
    public void doLogin() {
        getPlugin().doLogin();
    }

    @Override
    public Map<String, String> getUser() {
        return getPlugin().getUser();
    }

    @Override
    public boolean isLogined() {
        // Login state comes only from getUser. Any non-null map, even an empty one, counts as
        // logged in, and the call throws like the others when no platform plugin is found.
        return getUser() != null;
    }

    @Override
    public void doPay(Map<String, String> orderMap) {
        getPlugin().doPay(orderMap);
    }

    @Override
    public void doEnterPlatform() {
        getPlugin().doEnterPlatform();
    }

    @Override
    public void doExit() {
        getPlugin().doExit();
    }

    @Override
    public void doAccountSwitch() {
        getPlugin().doAccountSwitch();
    }

    @Override
    public void setRoleInfo(Map<String, String> roleMap) {
        getPlugin().setRoleInfo(roleMap);
    }

    @Override
    public void onRoleLevelUpgrade(int roleLevel) {
        getPlugin().onRoleLevelUpgrade(roleLevel);
    }

    @Override
    public void onRoleNameUpdate(String roleName) {
        getPlugin().onRoleNameUpdate(roleName);
    }

    @Override
    public void setHoverButtonHidden(Boolean isHidden) {
        // The boxed Boolean is passed on as is, so a null reaches the plugin as null.
        getPlugin().setHoverButtonHidden(isHidden);
    }

    @Override
    public void setHoverButtonLocation(int location) {
        getPlugin().setHoverButtonLocation(location);
    }

    @Override
    public void doAntiAddictionQuery() {
        getPlugin().doAntiAddictionQuery();
    }

}
