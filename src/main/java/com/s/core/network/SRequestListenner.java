/*
 * Reports the outcome of an HTTP request: the body on success, or a status code and message on
 * failure.
 */
package com.s.core.network;

/**
 * 请求监听器
 */
public interface SRequestListenner {

	void onSuccess(String responseStr);

	void onFailure(int statusCode, String errorMsg);
}
