package com.s.plugin.platform;

import android.app.Activity;

import com.s.core.common.SDataCenter;
import com.s.plugin.platform.a.SBaseChannelPlatform;
import com.s.plugin.platform.b.SOrder;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 包装 伊捷SDK(SFOnlineHelper) 的平台插件
 * 
 *
 */
public final class SPlatformWrapper extends SBaseChannelPlatform{

	/**
	 * This is the default key. init(Activity) replaces it with a non-empty "pkey" from the
	 * configuration.
	 */
	private String platformKey = "yijie";
	
	// 向SDK上报角色数据
	private void reportRoleData(String eventType) {
		JSONObject roleObject = new JSONObject();
		// A failing put is only printed, and setData still runs with the fields added so far.
		try {
			roleObject.put("roleId", "" + roleInfo.roleId);
			roleObject.put("roleName", roleInfo.roleName);
			roleObject.put("roleLevel", "" + roleInfo.roleLevel);
			roleObject.put("zoneId", roleInfo.zoneId);
			roleObject.put("zoneName", roleInfo.zoneName);
			roleObject.put("balance", roleInfo.balance);
			roleObject.put("vip", roleInfo.roleVipLevel);
			roleObject.put("partyName", "无帮派");
			// Both times are the current time in whole seconds. For example, 1,234,567 ms gives
			// "1234".
			roleObject.put("roleCTime", "" + System.currentTimeMillis() / 1000);
			roleObject.put("roleLevelMTime", ""
					+ System.currentTimeMillis() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SFOnlineHelper.setData(getActivity(), eventType, roleObject.toString());
	}

	@Override
	public String getPlatformKey() {
		return platformKey;
	}


	@Override
	public String getPlatformSDKVersion() {
		return "1.0.0";
	}

	@Override
	protected void startChannelInit() {
		// channelInitStarted makes SDK creation happen at most once. A repeat call while init is pending does
		// nothing.
		if(!channelInitStarted){
			channelInitStarted = true;
			SFOnlineHelper.onCreate(getActivity(), new SFOnlineInitListener() {
				
				@Override
				public void onResponse(String code, String msg){
					// Codes are matched ignoring case. Any code other than success or fail leaves
					// channelInited unchanged.
					if(code.equalsIgnoreCase("success")){
						channelInited = true;
						onInitSuccess();
					}else if(code.equalsIgnoreCase("fail")){
						channelInited = false;
						onInitFailure(SErrorPlatform.getInitFailure(msg));
					}
				}
			});
		}

	}
	
	@Override
	protected void onInitFailure() {
		callback(2);
	}

	@Override
	public void init(Activity activity) {
		// 配置中的pkey覆盖默认的平台标识
		JSONObject mJson = SDataCenter.getInstance().getConfig(activity);
		// getString throws when "pkey" is absent. The exception is caught and the default key
		// stays.
		try {
			if (!mJson.getString("pkey").isEmpty()) {
				platformKey = mJson.getString("pkey");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The key is settled before super.init runs.
		super.init(activity);
	}

	@Override
	protected void startChannelPay(SOrder order) {
		// The amount is cast to int before it is multiplied by 100. For example, 6.5 becomes 6 and
		// 600 is passed.
		SFOnlineHelper.pay(getActivity(), ((int) (payInfo.productPrice)) * 100, payInfo.productName, payInfo.productCount,
				order.orderId, "", new SFOnlinePayResultListener() {

					@Override
					public void onSuccess(String message) {
						onPaySuccess();
					}

					@Override
					public void onFailed(String message) {
						onPayFailure(SErrorPlatform.getPayFailure(message));
					}

					// The order number callback is ignored.
					@Override
					public void onOderNo(String orderNo) {
						

					}
				});

	}

	@Override
	public void doAccountSwitch() {
		super.doAccountSwitch();
		SFOnlineHelper.logout(getActivity(), "LoginOut");
	}

	@Override
	public void doExit() {
		super.doExit();
		SFOnlineHelper.exit(getActivity(), new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean isExit) {
				// When isExit is false, nothing is reported.
				if (isExit) {
					onExitGame();
				}
			}

			@Override
			public void onNoExiterProvide() {
				onShowGameExit();
			}
		});
	}
	
	@Override
	public void doLogin() {
		super.doLogin();
		// loginWaiting is set before the branch, so it is recorded even when login has to wait for init.
		loginWaiting = true;
		// Until init has succeeded, only startChannelInit() runs and no SDK login is started on this call.
		if (!channelInited) {
			startChannelInit();
		} else {
			SFOnlineHelper.setLoginListener(getActivity(),
					new SFOnlineLoginListener() {

						@Override
						public void onLoginSuccess(SFOnlineUser u,
								Object customParams) {
			
							Map<String, String> registerInfo = new HashMap<String, String>();
							registerInfo.put("sess", u.getToken());
							registerInfo.put("channelid", u.getChannelId());
							registerInfo.put("uin", u.getChannelUserId());
							verifyLogin(registerInfo);
							
						}

						@Override
						public void onLoginFailed(String message,
								Object customParams) {
							onLoginFailure(SErrorPlatform.getLoginFailure());
							
						}

						@Override
						public void onLogout(Object customParams) {
							// A logout reported by the SDK runs onLogoutSuccess() and then starts doLogin again.
							onLogoutSuccess();
							doLogin();

						}
					});
			SFOnlineHelper.login(getActivity(), "Login");

		}
	}


	@Override
	public void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(getActivity());
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(getActivity());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(getActivity());
	}

	
	@Override
	public void onRoleLevelUpgrade(int newLevel) {
		super.onRoleLevelUpgrade(newLevel);
		reportRoleData("levelup");
	}
	
	@Override
	public void setRoleInfo(Map<String, String> info) {
		super.setRoleInfo(info);	
		// The order is setRoleData first, then "createrole" only when roleInfo.isNewRole is true, then
		// "enterServer" every time.
		SFOnlineHelper.setRoleData(getActivity(), "" + roleInfo.roleId, roleInfo.roleName,
				"" + roleInfo.roleLevel, roleInfo.zoneId, roleInfo.zoneName);
		if (roleInfo.isNewRole) {
			reportRoleData("createrole");
		}
		reportRoleData("enterServer");
	}

	// 以下供回调对话框调用父类的受保护成员
	void notifyLoginFailure() {
		// The listeners are not subclasses of SBaseChannelPlatform, so they reach its protected members only through
		// these package-private forwarders.
		onLoginFailure(SErrorPlatform.getLoginFailure());
	}

	void notifyPaySuccess() {
		onPaySuccess();
	}

	/**
	 * Returns payInfo.productType unchanged, for the pay success log.
	 */
	Object getPayProductType() {
		return payInfo.productType;
	}

	void notifyPayFailure() {
		onPayFailure(SErrorPlatform.getPayFailure());
	}

	void notifyLogout() {
		onLogoutSuccess();
	}

	void notifyGameExit() {
		onExitGame();
	}

	void notifyChannelExit() {
		onShowGameExit();
	}

}
