/*
 * Abstract base for platform SDK plugins built on SPlugin. Subclasses must supply the user-center
 * flag, platform key, SDK version and user map. They may override the action and role hooks. The
 * default body of each hook only writes one SLog.d line naming the call and its arguments.
 */
package com.s.core.plugin.platform;

import com.s.core.common.SLog;
import com.s.core.plugin.SPlugin;

import java.util.Map;

/**
 * 所有平台SDK插件的最基类<br/>
 * (請所有的平台插件繼承自它)
 */
public abstract class BasePluginPlatform extends SPlugin {
	
	public abstract boolean hasPlatformUserCenter();
	
	/**
	 * 平台标识(pkey)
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
	public abstract Map<String,String> getUser();

	/**
	 * These are the same defaults as in SBasePluginPlatform: each one passes a string built from
	 * the class name and arguments to SLog.d.
	 */
	public void doAntiAddictionQuery() {
		// getClass() gives the runtime subclass, so the log names the concrete plugin rather than
		// this base.
		SLog.d(this.getClass().getName()+"->doAntiAddictionQuery");
	}
	public void doAccountSwitch() {
		SLog.d(this.getClass().getName()+"->doAccountSwitch");
	}
	public void doEnterPlatform() {
		SLog.d(this.getClass().getName()+"->doEnterPlatform");
	};
	
	public void doExit(){
		SLog.d(this.getClass().getName()+"->doExit");
	};
	
	/**
	 * isHidden is a boxed Boolean, so null is accepted and string concatenation logs it as "null".
	 */
	public void setHoverButtonHidden(Boolean isHidden){
		SLog.d(this.getClass().getName()+"->setHoverButtonHidden isHidden:"+isHidden);
	};
	
	public void setHoverButtonLocation(int location){
		SLog.d(this.getClass().getName()+"->setHoverButtonLocation location:"+location);
	};
	
	public void doLogin(){
		SLog.d(this.getClass().getName()+"->doLogin");
	};
	
	/**
	 * info must be non-null, since toString() is called on it directly; setRoleInfo has the same
	 * precondition.
	 */
	public void doPay(Map<String, String> info){
		SLog.d(this.getClass().getName()+"->doPay info:"+info.toString());
	};
	
	public void onRoleNameUpdate(String newName){
		SLog.d(this.getClass().getName()+"->onRoleNameUpdate newName:"+newName);
	};
	
	public void setRoleInfo(Map<String, String> info){
		SLog.d(this.getClass().getName()+"->setRoleInfo info:"+info.toString());
	};
	
	public void onRoleLevelUpgrade(int newLevel){
		SLog.d(this.getClass().getName()+"->onRoleLevelUpgrade newLevel:"+newLevel);	
	};

}
