/*
 * Holds callbacks raised before a listener is set and delivers them, in the order they arrived,
 * once a listener exists. _callback() sends straight to the listener when one is set, otherwise it
 * queues; setListener() flushes the queue.
 */
package com.s.core.module;

import com.s.core.entity.SCallBackCache;
import com.sy.framework.SYSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 模块基类，回调的视图处理逻辑
 *
 */
public class SModule {

	private SYSDKListener listenner;
	private List<SCallBackCache> callBackCaches = new ArrayList<SCallBackCache>();

	/**
	 * Replays queued callbacks and then empties the queue, so each queued result goes out once.
	 */
	private void runCallBackCaches() {
		if (callBackCaches != null && callBackCaches.size() > 0) {
			for (SCallBackCache callBackCache : callBackCaches) {
				listenner.onCallBack(callBackCache.action, callBackCache.result);
			}
			callBackCaches.clear();
		}
	}

	/**
	 * 保证模块间回调的统一，向当前模块监听器发出onCallBack消息；
	 * 监听器尚未设置时先缓存，设置监听器后再发出
	 */
	public void _callback(int action, Map<String, String> result) {
		if (listenner == null) {
			callBackCaches.add(new SCallBackCache(action, result));
		} else {
			// Queued entries go out before the new one, which keeps the callbacks in order.
			runCallBackCaches();
			listenner.onCallBack(action, result);
		}
	}

	/**
	 * 设置监听器
	 */
	public void setListener(SYSDKListener listenner) {
		this.listenner = listenner;
		if (this.listenner != null) {
			runCallBackCaches();
		}
	}
}
