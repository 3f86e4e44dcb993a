package com.s.plugin.platform.b;

/**
 * 服务端生成的订单
 */
public class d {

	public String orderId;

	public d(String orderId) {
		this.orderId = orderId;
	}
}
