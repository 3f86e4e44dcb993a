/*
 * One HTTP request (method, URL, parameters, listener) that can be kept and sent again.
 * asyncExecute() sends it through an AsyncHttpClient and passes the body or the failure to the
 * listener. It also stores the RequestHandle, which cancel() uses to stop the request.
 */
package com.s.core.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.s.core.common.SLog;

import java.util.Map;

import org.apache.http.Header;

/**
 * @Description: 封装请求，该对象可以缓存，在网络中断的情况下可以重新发送
 *
 */
public class SRequest {

	/**
	 * Values for method; asyncExecute sends nothing for any other value.
	 */
	public static final int GET = 1;

	public static final int POST = 2;

	/**
	 * 请求方式
	 */
	public int method;
	/**
	 * 请求URL
	 */
	public String url;
	/**
	 * 发送参数
	 */
	public Map<String, String> params;
	/**
	 * 请求监听器
	 */
	public SRequestListenner listenner;
	/**
	 * 请求句柄
	 */
	public RequestHandle handle;
	/**
	 * 请求连接池
	 */
	public AsyncHttpClient client;

	public SRequest() {
	}

	/**
	 * 构造方法，初始化请求参数
	 * @param method
	 *            方式
	 * @param url
	 *            地址
	 * @param params
	 *            参数集合
	 * @param listenner
	 *            监听器
	 */
	public SRequest(int method, String url, Map<String, String> params, SRequestListenner listenner) {
		super();
		this.method = method;
		this.url = url;
		this.params = params;
		this.listenner = listenner;
	}

	/**
	 * 异步发送请求
	 */
	public void asyncExecute() {
		// Falls back to a fresh client when none was assigned, as for requests built outside
		// SHttpUtils.
		if (client == null) {
			client = new AsyncHttpClient();
		}
		// 设置请求超时时间
		client.setTimeout(30000);
		// 构造请求回调
		AsyncHttpResponseHandler requestCallback = new AsyncHttpResponseHandler() {

			// The handler reads the listenner field when the response arrives, so
			// cancelAndClearListenner() silences responses that are still pending.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				//请求失败
				SLog.e(String.format("onFailure----url:%s  \nstatusCode:%d  \nerrorResponse:%s  \ne:%s", url, statusCode,
						errorResponse != null ? new String(errorResponse) : "", e != null ? e.toString() : ""));
				if (listenner != null) {
					// Passes the exception message, or null when there is no exception.
					listenner.onFailure(statusCode, e != null ? e.getMessage() : null);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// 请求成功
				SLog.d(String.format("onSuccess----url:%s  \nstatusCode:%d  \nresponse:%s", url, statusCode,
						responseBody != null ? new String(responseBody) : ""));
				if (listenner != null) {
					listenner.onSuccess(responseBody != null ? new String(responseBody) : null);
				}
			}
		};
		// 构造请求参数
		RequestParams requestParams = new RequestParams(params);
		// 开始请求
		switch (method) {
			case GET:
				handle = client.get(url, requestParams, requestCallback);
				break;
			case POST:
				handle = client.post(url, requestParams, requestCallback);
				break;
			// An unknown method leaves handle null, so cancel() later returns false.
			default:
				break;
		}
	}

	/**
	 * 终止请求
	 * @return 终止结果
	 * 
	 */
	public boolean cancel() {
		boolean cancel = false;
		// Only a started, unfinished request can be cancelled; the result reports whether the
		// handle ended up cancelled.
		if (handle != null && !handle.isFinished()) {
			handle.cancel(true);
			cancel = handle.isCancelled();
		}
		return cancel;
	}

	/**
	 * 终止请求并清除监听器
	 * 
	 */
	public void cancelAndClearListenner() {
		// The listener is cleared after cancel, so no callback reaches the old listener even if
		// the response was already on its way.
		cancel();
		listenner = null;
	}
}
