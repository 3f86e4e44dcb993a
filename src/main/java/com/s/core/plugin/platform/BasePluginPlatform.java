package com.s.core.plugin.platform;

import com.s.core.b.c;

import java.util.Map;

/**
 * 所有平台SDK插件的最基类<br/>
 * (請所有的平台插件繼承自它)
 */
public abstract class BasePluginPlatform extends com.s.core.plugin.a {
	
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
	 * These are the same defaults as in SBasePluginPlatform, but each one passes a string built
	 * from the class name and arguments to c.a.
	 */
	public void doAntiAddictionQuery() {
		c.a(this.getClass().getName()+"->doAntiAddictionQuery");
	}
	public void doAccountSwitch() {
		c.a(this.getClass().getName()+"->doAccountSwitch");
	}
	public void doEnterPlatform() {
		c.a(this.getClass().getName()+"->doEnterPlatform");
	};
	
	public void doExit(){
		c.a(this.getClass().getName()+"->doExit");
	};
	
	public void setHoverButtonHidden(Boolean isHidden){
		c.a(this.getClass().getName()+"->setHoverButtonHidden isHidden:"+isHidden);
	};
	
	public void setHoverButtonLocation(int location){
		c.a(this.getClass().getName()+"->setHoverButtonLocation location:"+location);
	};
	
	public void doLogin(){
		c.a(this.getClass().getName()+"->doLogin");
	};
	
	/**
	 * toString is called on info, so a null map fails even in this default.
	 */
	public void doPay(Map<String, String> info){
		c.a(this.getClass().getName()+"->doPay info:"+info.toString());
	};
	
	public void onRoleNameUpdate(String newName){
		c.a(this.getClass().getName()+"->onRoleNameUpdate newName:"+newName);
	};
	
	/**
	 * The same null rule as doPay applies.
	 */
	public void setRoleInfo(Map<String, String> info){
		c.a(this.getClass().getName()+"->setRoleInfo info:"+info.toString());
	};
	
	public void onRoleLevelUpgrade(int newLevel){
		c.a(this.getClass().getName()+"->onRoleLevelUpgrade newLevel:"+newLevel);	
	};

}
