package com.s.plugin.platform;

import android.app.Activity;

import com.s.core.common.SDataCenter;
import com.s.plugin.platform.a.a;
import com.s.plugin.platform.b.d;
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
public final class SPlatformWrapper extends a{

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
			roleObject.put("roleId", "" + al.aU);
			roleObject.put("roleName", al.aV);
			roleObject.put("roleLevel", "" + al.aW);
			roleObject.put("zoneId", al.aY);
			roleObject.put("zoneName", al.aZ);
			roleObject.put("balance", al.ba);
			roleObject.put("vip", al.aX);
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
	protected void K() {
		// an makes SDK creation happen at most once. A repeat call while init is pending does
		// nothing.
		if(!an){
			an = true;
			SFOnlineHelper.onCreate(getActivity(), new SFOnlineInitListener() {
				
				@Override
				public void onResponse(String code, String msg){
					// Codes are matched ignoring case. Any code other than success or fail leaves
					// ap unchanged.
					if(code.equalsIgnoreCase("success")){
						ap = true;
						S();
					}else if(code.equalsIgnoreCase("fail")){
						ap = false;
						e(SErrorPlatform.getInitFailure(msg));
					}
				}
			});
		}

	}
	
	@Override
	protected void L() {
		c(2);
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
	protected void a(d order) {
		// The amount is cast to int before it is multiplied by 100. For example, 6.5 becomes 6 and
		// 600 is passed.
		SFOnlineHelper.pay(getActivity(), ((int) (am.aK)) * 100, am.aI, am.aL,
				order.orderId, "", new SFOnlinePayResultListener() {

					@Override
					public void onSuccess(String message) {
						P();
					}

					@Override
					public void onFailed(String message) {
						d(SErrorPlatform.getPayFailure(message));
					}

					// The order number callback is ignored.
					@Override
					public void onOderNo(String paramString) {
						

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
					Q();
				}
			}

			@Override
			public void onNoExiterProvide() {
				R();
			}
		});
	}
	
	@Override
	public void doLogin() {
		super.doLogin();
		// ao is set before the branch, so it is recorded even when login has to wait for init.
		ao = true;
		// Until init has succeeded, only K() runs and no SDK login is started on this call.
		if (!ap) {
			K();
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
							a(registerInfo);
							
						}

						@Override
						public void onLoginFailed(String message,
								Object customParams) {
							c(SErrorPlatform.getLoginFailure());
							
						}

						@Override
						public void onLogout(Object customParams) {
							// A logout reported by the SDK runs O() and then starts doLogin again.
							O();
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
		// The order is setRoleData first, then "createrole" only when al.bb is true, then
		// "enterServer" every time.
		SFOnlineHelper.setRoleData(getActivity(), "" + al.aU, al.aV,
				"" + al.aW, al.aY, al.aZ);
		if (al.bb) {
			reportRoleData("createrole");
		}
		reportRoleData("enterServer");
	}

	// 以下供回调对话框调用父类的受保护成员
	void notifyLoginFailure() {
		// The listeners are not subclasses of a, so they reach its protected members only through
		// these package-private forwarders.
		c(SErrorPlatform.getLoginFailure());
	}

	void notifyPaySuccess() {
		P();
	}

	/**
	 * Returns am.productType unchanged, for the pay success log.
	 */
	Object getPayProductType() {
		return am.productType;
	}

	void notifyPayFailure() {
		d(SErrorPlatform.getPayFailure());
	}

	void notifyLogout() {
		O();
	}

	void notifyGameExit() {
		Q();
	}

	void notifyChannelExit() {
		R();
	}

}
