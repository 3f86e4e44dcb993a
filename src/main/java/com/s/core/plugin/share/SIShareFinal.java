/*
 * Public share contract, with overloads that take the content alone, with one target, or with
 * several targets.
 */
package com.s.core.plugin.share;

import java.util.Map;

/**
 * 【对外接口】分享模块的功能
 */
public interface SIShareFinal {

	void doShare(Map<String, Object> shareParam);

	void doShare(Map<String, Object> shareParam, int platform);

	void doShare(Map<String, Object> shareParam, int[] platforms);
}
