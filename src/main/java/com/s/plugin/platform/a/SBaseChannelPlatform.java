/*
 * Shared flow for channel platform plugins. init starts the channel SDK, subclasses report back
 * through the on* methods, and each outcome becomes a numbered callback on the platform module.
 * Login data is checked with a POST to the login path, and an order id is fetched from the order
 * path before subclasses start the channel payment. The codes used here are 1 and 2 for init, 3
 * and 4 for login, 5 for logout, 7 and 8 for payment, and 9 and 10 for exit.
 */
package com.s.plugin.platform.a;

import android.app.Activity;

import com.s.core.module.SModuleManager;
import com.s.core.network.SHttpUtils;
import com.s.core.network.SRequest;
import com.s.core.network.SRequestListenner;
import com.s.core.plugin.platform.SBasePluginPlatform;
import com.s.core.plugin.platform.SIPlatformFinal;
import com.s.plugin.platform.b.SOrder;
import com.s.plugin.platform.b.SPayInfo;
import com.s.plugin.platform.b.SRoleInfo;
import com.s.plugin.platform.entity.SErrorPlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台插件的基类：渠道SDK的初始化、登录校验、下单与回调。
 * 回调码与SdkActivity读取的一致
 */
public abstract class SBaseChannelPlatform extends SBasePluginPlatform {

	/**
	 * 渠道初始化已开始
	 */
	protected boolean channelInitStarted;
	/**
	 * 有登录在等待初始化
	 */
	protected boolean loginWaiting;
	/**
	 * 渠道初始化成功
	 */
	protected boolean channelInited;
	/**
	 * 角色信息
	 */
	protected SRoleInfo roleInfo = new SRoleInfo(new HashMap<String, String>());
	/**
	 * 支付信息
	 */
	protected SPayInfo payInfo;

	/**
	 * Set only after a verified login, and cleared on logout and on release. getUser returns it
	 * directly, so it is null while nobody is logged in.
	 */
	private Map<String, String> user;

	/**
	 * 开始渠道初始化
	 */
	protected abstract void startChannelInit();

	/**
	 * 报告没有原因的初始化失败
	 */
	protected abstract void onInitFailure();

	/**
	 * 为订单调起渠道支付
	 */
	protected abstract void startChannelPay(SOrder order);

	@Override
	public void init(Activity activity) {
		super.init(activity);
		// A null activity reports init failure at once instead of starting the channel SDK.
		if (activity == null) {
			onInitFailure();
		} else {
			startChannelInit();
		}
	}

	private void callback(int code, Map<String, String> result) {
		SModuleManager.getInstance().getModule(SIPlatformFinal.class)._callback(code, result);
	}

	protected void callback(int code) {
		callback(code, null);
	}

	/**
	 * 初始化成功，等待中的登录随后开始
	 */
	protected void onInitSuccess() {
		callback(1);
		if (loginWaiting) {
			doLogin();
		}
	}

	/**
	 * 初始化失败，之后的登录会重新初始化
	 */
	protected void onInitFailure(SErrorPlatform error) {
		// Only channelInitStarted is reset here. The result map carries whatever code the error
		// holds, which is 2 when the error comes from getInitFailure.
		channelInitStarted = false;
		callback(2, error.toMap());
	}

	/**
	 * 向服务端校验渠道登录信息
	 */
	protected void verifyLogin(Map<String, String> registerInfo) {
		SHttpUtils.requestWithPath(getActivity(), SRequest.POST, "login", registerInfo, new SRequestListenner() {

			@Override
			public void onSuccess(String responseStr) {
				Map<String, String> loginUser = new HashMap<String, String>();
				try {
					JSONObject json = new JSONObject(responseStr);
					// getString throws when userId or token is missing, so a partial reply is
					// reported as code 4 and user keeps its old value.
					loginUser.put("userId", json.getString("userId"));
					loginUser.put("token", json.getString("token"));
				} catch (JSONException e) {
					onLoginFailure(SErrorPlatform.getLoginFailure());
					return;
				}
				user = loginUser;
				callback(3, user);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				onLoginFailure(SErrorPlatform.getLoginFailure());
			}
		});
	}

	protected void onLoginFailure(SErrorPlatform error) {
		callback(4, error.toMap());
	}

	/**
	 * 注销
	 */
	protected void onLogoutSuccess() {
		user = null;
		callback(5);
	}

	@Override
	public void doPay(Map<String, String> info) {
		super.doPay(info);
		// SPayInfo parses price and count as numbers, so a missing or non-numeric value throws
		// here before any order request is sent.
		payInfo = new SPayInfo(info);
		SHttpUtils.requestWithPath(getActivity(), SRequest.POST, "order", info, new SRequestListenner() {

			@Override
			public void onSuccess(String responseStr) {
				SOrder order;
				try {
					// The reply must contain orderId. Without it, code 8 is reported and the
					// channel payment is not started.
					order = new SOrder(new JSONObject(responseStr).getString("orderId"));
				} catch (JSONException e) {
					onPayFailure(SErrorPlatform.getPayFailure());
					return;
				}
				startChannelPay(order);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				onPayFailure(SErrorPlatform.getPayFailure());
			}
		});
	}

	protected void onPaySuccess() {
		callback(7);
	}

	protected void onPayFailure(SErrorPlatform error) {
		callback(8, error.toMap());
	}

	/**
	 * 渠道退出框选择了退出
	 */
	protected void onExitGame() {
		callback(9);
	}

	/**
	 * 渠道没有退出框，由游戏显示自己的
	 */
	protected void onShowGameExit() {
		callback(10);
	}

	@Override
	public void setRoleInfo(Map<String, String> info) {
		super.setRoleInfo(info);
		roleInfo = new SRoleInfo(info);
	}

	@Override
	public void onRoleLevelUpgrade(int newLevel) {
		super.onRoleLevelUpgrade(newLevel);
		// Updates the stored role in place, e.g. level 12 becomes the string 12. Before
		// setRoleInfo is called, this edits the empty initial role.
		roleInfo.roleLevel = String.valueOf(newLevel);
	}

	@Override
	public void onRoleNameUpdate(String newName) {
		super.onRoleNameUpdate(newName);
		roleInfo.roleName = newName;
	}

	@Override
	public Map<String, String> getUser() {
		return user;
	}

	@Override
	public boolean hasPlatformUserCenter() {
		return false;
	}

	@Override
	public void release() {
		super.release();
		// Clears the user and the init and login flags. roleInfo and payInfo are kept.
		user = null;
		channelInitStarted = false;
		loginWaiting = false;
		channelInited = false;
	}
}
