/*
 * Abstract base for platform SDK plugins with the same contract as BasePluginPlatform. It has four
 * abstract getters for the user-center flag, platform key, SDK version and user map. Hooks such as
 * login, pay, exit and role updates have defaults that only log through SLog.d.
 */
package com.s.core.plugin.platform;

import com.s.core.common.SLog;
import com.s.core.plugin.SPlugin;

import java.util.Map;

/**
 * 所有平台SDK插件的最基类<br/>
 * (請所有的平台插件繼承自它)
 */
public abstract class SBasePluginPlatform extends SPlugin {
	
	
	public void doAccountSwitch(){
		// getClass() is resolved at run time, so the line names the concrete subclass, for example
		// "p.Foo->doAccountSwitch" for a subclass Foo in package p.
		SLog.d(this.getClass().getName() + "->doAccountSwitch");
	};
	
	public void doEnterPlatform(){
		SLog.d(this.getClass().getName() + "->doEnterPlatform");
	};
	
	public abstract boolean hasPlatformUserCenter();

	/**
	 * 平台标识(pkey)
	 * 
	 * @return 平台标识
	 */
	public abstract String getPlatformKey();

	/**
	 * 新实现的平台SDK的版本号
	 */
	public abstract String getPlatformSDKVersion();

	/**
	 * 平台用户信息，由子类实现
	 */
	public abstract Map<String, String> getUser();

	public void doAntiAddictionQuery() {
		SLog.d(this.getClass().getName() + "->doAntiAddictionQuery");
	};

	public void doExit() {
		SLog.d(this.getClass().getName() + "->doExit");
	};

	public void setHoverButtonHidden(Boolean isHidden) {
		SLog.d(this.getClass().getName() + "->setHoverButtonHidden isHidden:"
				+ isHidden);
	};

	public void setHoverButtonLocation(int location) {
		SLog.d(this.getClass().getName() + "->setHoverButtonLocation location:"
				+ location);
	};

	public void doLogin() {
		SLog.d(this.getClass().getName() + "->doLogin");
	};

	public void doPay(Map<String, String> info) {
		// A null info throws NullPointerException here, because toString() is called on it;
		// setRoleInfo has the same precondition.
		SLog.d(this.getClass().getName() + "->doPay info:" + info.toString());
	};

	public void onRoleNameUpdate(String newName) {
		SLog.d(this.getClass().getName() + "->onRoleNameUpdate newName:"
				+ newName);
	};
	
	public void setRoleInfo(Map<String, String> info){
		SLog.d(this.getClass().getName() + "->setRoleInfo info:"
				+ info.toString());
	}

	public void onRoleLevelUpgrade(int newLevel) {
		SLog.d(this.getClass().getName() + "->onRoleLevelUpgrade newLevel:"
				+ newLevel);
	};

}
