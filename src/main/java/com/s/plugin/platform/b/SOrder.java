/*
 * Holds the order id that the server returns for an order request.
 */
package com.s.plugin.platform.b;

/**
 * 服务端生成的订单
 */
public class SOrder {

	public String orderId;

	public SOrder(String orderId) {
		this.orderId = orderId;
	}
}
