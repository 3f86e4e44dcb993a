/*
 * Insertion-ordered, string-keyed map that can be copied sorted by key or joined into a raw query
 * string.
 */
package com.s.core.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数集合，保持放入的顺序
 */
public class SMap<T> {

	private Map<String, T> map = new LinkedHashMap<String, T>();

	public SMap(Map<String, T> map) {
		if (map != null) {
			this.map.putAll(map);
		}
	}

	public void put(String key, T value) {
		map.put(key, value);
	}

	public Map<String, T> getMap() {
		return map;
	}

	/**
	 * 按键排序的集合
	 */
	public Map<String, T> getTreeMap() {
		// Returns a new TreeMap, so later puts do not change it.
		return new TreeMap<String, T>(map);
	}

	/**
	 * 未编码的k=v&k=v
	 */
	public String toHttpDecodeString() {
		// Entries keep insertion order and are not URL-encoded, e.g. putting a=1 then b=2 gives
		// a=1&b=2.
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, T> entry : map.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return builder.toString();
	}
}
