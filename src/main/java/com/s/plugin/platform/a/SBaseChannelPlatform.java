package com.s.plugin.platform.a;

import android.app.Activity;

import com.s.core.module.SModuleManager;
import com.s.core.network.SHttpUtils;
import com.s.core.network.SRequest;
import com.s.core.network.SRequestListenner;
import com.s.core.plugin.platform.SBasePluginPlatform;
import com.s.core.plugin.platform.SIPlatformFinal;
import com.s.plugin.platform.b.b;
import com.s.plugin.platform.b.c;
import com.s.plugin.platform.b.d;
import com.s.plugin.platform.entity.SErrorPlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台插件的基类：渠道SDK的初始化、登录校验、下单与回调。
 * 回调码与SdkActivity读取的一致
 */
public abstract class a extends SBasePluginPlatform {

	/**
	 * 渠道初始化已开始
	 */
	protected boolean an;
	/**
	 * 有登录在等待初始化
	 */
	protected boolean ao;
	/**
	 * 渠道初始化成功
	 */
	protected boolean ap;
	/**
	 * 角色信息
	 */
	protected b al = new b(new HashMap<String, String>());
	/**
	 * 支付信息
	 */
	protected c am;

	private Map<String, String> user;

	/**
	 * 开始渠道初始化
	 */
	protected abstract void K();

	/**
	 * 报告没有原因的初始化失败
	 */
	protected abstract void L();

	/**
	 * 为订单调起渠道支付
	 */
	protected abstract void a(d order);

	@Override
	public void init(Activity activity) {
		super.init(activity);
		if (activity == null) {
			L();
		} else {
			K();
		}
	}

	private void callback(int code, Map<String, String> result) {
		SModuleManager.getInstance().getModule(SIPlatformFinal.class)._callback(code, result);
	}

	protected void c(int code) {
		callback(code, null);
	}

	/**
	 * 初始化成功，等待中的登录随后开始
	 */
	protected void S() {
		c(1);
		if (ao) {
			doLogin();
		}
	}

	/**
	 * 初始化失败，之后的登录会重新初始化
	 */
	protected void e(SErrorPlatform error) {
		an = false;
		callback(2, error.toMap());
	}

	/**
	 * 向服务端校验渠道登录信息
	 */
	protected void a(Map<String, String> registerInfo) {
		SHttpUtils.requestWithPath(getActivity(), SRequest.POST, "login", registerInfo, new SRequestListenner() {

			@Override
			public void onSuccess(String responseStr) {
				Map<String, String> loginUser = new HashMap<String, String>();
				try {
					JSONObject json = new JSONObject(responseStr);
					loginUser.put("userId", json.getString("userId"));
					loginUser.put("token", json.getString("token"));
				} catch (JSONException e) {
					c(SErrorPlatform.getLoginFailure());
					return;
				}
				user = loginUser;
				callback(3, user);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				c(SErrorPlatform.getLoginFailure());
			}
		});
	}

	protected void c(SErrorPlatform error) {
		callback(4, error.toMap());
	}

	/**
	 * 注销
	 */
	protected void O() {
		user = null;
		c(5);
	}

	@Override
	public void doPay(Map<String, String> info) {
		super.doPay(info);
		am = new c(info);
		SHttpUtils.requestWithPath(getActivity(), SRequest.POST, "order", info, new SRequestListenner() {

			@Override
			public void onSuccess(String responseStr) {
				d order;
				try {
					order = new d(new JSONObject(responseStr).getString("orderId"));
				} catch (JSONException e) {
					d(SErrorPlatform.getPayFailure());
					return;
				}
				a(order);
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				d(SErrorPlatform.getPayFailure());
			}
		});
	}

	protected void P() {
		c(7);
	}

	protected void d(SErrorPlatform error) {
		callback(8, error.toMap());
	}

	/**
	 * 渠道退出框选择了退出
	 */
	protected void Q() {
		c(9);
	}

	/**
	 * 渠道没有退出框，由游戏显示自己的
	 */
	protected void R() {
		c(10);
	}

	@Override
	public void setRoleInfo(Map<String, String> info) {
		super.setRoleInfo(info);
		al = new b(info);
	}

	@Override
	public void onRoleLevelUpgrade(int newLevel) {
		super.onRoleLevelUpgrade(newLevel);
		al.aW = String.valueOf(newLevel);
	}

	@Override
	public void onRoleNameUpdate(String newName) {
		super.onRoleNameUpdate(newName);
		al.aV = newName;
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
		user = null;
		an = false;
		ao = false;
		ap = false;
	}
}
