/*
 * Abstract base for share SDK plugins on SPlugin. Subclasses supply the share SDK version and may
 * override the three doShare overloads, whose defaults only log their arguments with SLog.d.
 */
package com.s.core.plugin.share;

import com.s.core.common.SLog;
import com.s.core.plugin.SPlugin;

import java.util.Map;

/**
 * 所有分享SDK插件的基类
 */
public abstract class SBasePluginShare extends SPlugin {
	
	/**
	 * 分享SDK的版本号
	 */
	public abstract String getShareSDKVersion();

	/**
	 * contents must be non-null in every overload, as toString() is called on it.
	 */
	public void doShare(Map<String, Object> contents){
		SLog.d(this.getClass().getName()+"->doShare contents:"+contents.toString());
	}

	public void doShare(Map<String, Object> contents, int toSocial){
		SLog.d(this.getClass().getName()+"->doShare contents:"+contents.toString()
				+"\ttoSocial:"+toSocial);
	}
	
	public void doShare(Map<String, Object> contents, int[] toSocials){
		SLog.d(this.getClass().getName()+"->doShare contents:"+contents.toString()
				+"\ttoSocials:"+toSocials.toString());
	}

}
