/*
 * A request plus a cache id and a retry counter that starts at zero.
 */
package com.s.core.network;

/**
 * 可缓存的请求，带标志码与累计的重试次数
 */
public class SRequestCache extends SRequest {

	public String id;

	public int retryTimes;

	public SRequestCache() {
	}

	/**
	 * Copies the fields of an existing request, including its client, under the given id.
	 */
	public SRequestCache(String id, SRequest request) {
		super(request.method, request.url, request.params, request.listenner);
		this.id = id;
		this.client = request.client;
	}

	public void setListenner(SRequestListenner listenner) {
		this.listenner = listenner;
	}
}
