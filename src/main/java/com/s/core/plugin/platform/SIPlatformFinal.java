/*
 * Public contract of the platform module: login and user state, payment, exit and account
 * switching, role info updates, the hover button, and the anti-addiction query.
 */
package com.s.core.plugin.platform;

import java.util.Map;

/**
 * 【对外接口】平台模块的功能
 */
public interface SIPlatformFinal {

	@Deprecated
	boolean hasPlatformUserEnter();

	boolean hasPlatformUserCenter();

	String getPlatformSDKVersion();

	void doLogin();

	Map<String, String> getUser();

	boolean isLogined();

	void doPay(Map<String, String> orderMap);

	void doEnterPlatform();

	void doExit();

	void doAccountSwitch();

	void setRoleInfo(Map<String, String> roleMap);

	void onRoleLevelUpgrade(int roleLevel);

	void onRoleNameUpdate(String roleName);

	void setHoverButtonHidden(Boolean isHidden);

	void setHoverButtonLocation(int location);

	void doAntiAddictionQuery();
}
