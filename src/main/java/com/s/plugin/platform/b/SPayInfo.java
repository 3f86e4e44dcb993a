/*
 * Payment details parsed from the map given to doPay.
 */
package com.s.plugin.platform.b;

import java.util.Map;

/**
 * 支付信息
 */
public class SPayInfo {

	public String productName;
	public double productPrice; // 元
	public int productCount;
	public String productType;

	public SPayInfo(Map<String, String> info) {
		productName = info.get("productName");
		// Example: the strings 6 and 2 give price 6.0 and count 2. A missing value makes the parse
		// throw.
		productPrice = Double.parseDouble(info.get("productPrice"));
		productCount = Integer.parseInt(info.get("productCount"));
		productType = info.get("productType");
	}
}
