package com.s.plugin.platform.b;

import java.util.Map;

/**
 * 支付信息
 */
public class c {

	public String aI; // productName
	public double aK; // productPrice, 元
	public int aL; // productCount
	public String productType;

	public c(Map<String, String> info) {
		aI = info.get("productName");
		aK = Double.parseDouble(info.get("productPrice"));
		aL = Integer.parseInt(info.get("productCount"));
		productType = info.get("productType");
	}
}
