/*
 * Keeps requests in a SQLite table so they can be resent, plus an in-memory list of temporary
 * requests. init() must run first; until then the database methods return false, or null for
 * getAllRequestCaches. startAll() loads every stored row and resends it. On success a row is
 * deleted. On failure its retry count is raised, and once the count reaches maxRetryTimes the row
 * is deleted.
 */
package com.s.core.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 【对外接口】SRequest缓存的控制中心，可以重发，可以移除，可以添加，
 * 只有请求成功或达到最大重试次数时候，才会移除本地队列中对应的SRequest
 *
 */
public final class SRequestCacheManager {

	private static SRequestCacheManager sInstance = null;
	/**
	 * 临时请求列表，用于保存SRequest对象
	 */
	private List<SRequest> tempRequests = new ArrayList<SRequest>();

	private final String DB_NAME = "ht_game_proxy_request_cache.db";

	private final int DB_VERSION = 1;

	private final String TBL_HISTORY = "history";

	/**
	 * SQLHelper工具
	 */
	private SQLiteOpenHelper sqlHelper;
	/**
	 * 重发消息最大次数
	 */
	private int maxRetryTimes = 5;

	public static SRequestCacheManager getInstance() {
		if (sInstance == null) {
			sInstance = new SRequestCacheManager();
		}
		return sInstance;
	}

	/**
	 * 判断数据库是否有效
	 * @return 当数据库不为空，并且可读时返回TRUE
	 */
	private boolean isValidDB() {
		// Opening the readable database also creates the table on first use through onCreate.
		return this.sqlHelper != null && this.sqlHelper.getReadableDatabase() != null;
	}

	/**
	 * 字符串转MAP，将格式如{a=1, b=2, c=3}的字符串转化为键值对集合
	 */
	private Map<String, String> str2map(String mapStr) {
		Map<String, String> map = new HashMap<String, String>();
		String novalStr = mapStr.replace("{", "").replace("}", "").trim();
		String[] keyVals = novalStr.split(",");
		for (String val : keyVals) {
			String[] keyVal = val.split("=", 2);
			if (keyVal.length < 2) {
				continue;
			}
			map.put(keyVal[0].trim(), keyVal[1].trim());
		}
		return map;
	}

	/**
	 * 将指定请求缓存
	 * @param cache
	 *            缓存对象
	 * @return 成功与否
	 * 
	 */
	public boolean addRequestCache(SRequestCache cache) {
		boolean flag = false;
		// 首先查询，如果存在相同ID则删除
		if (isValidDB() && cache != null) {
			// Deleting by id first keeps at most one row per id.
			removeRequestCache(cache.id);
			SQLiteDatabase database = this.sqlHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("req_id", cache.id);
			values.put("http_mode", cache.method);
			values.put("url", cache.url);
			// Stored as toString() text and parsed back by str2map; null params become an empty
			// string and come back as an empty map.
			values.put("params", cache.params != null ? cache.params.toString() : "");
			// Every newly cached request starts with zero retries, even if it replaces an older
			// row.
			values.put("retry_count", 0);
			// SQLiteDatabase.insert returns -1 on error.
			flag = database.insert(TBL_HISTORY, null, values) != -1;
		}
		return flag;
	}

	/**
	 * 将指定的SRequest与id一同缓存
	 * @param id
	 *            待缓存请求标志码
	 * @param request
	 *            待缓存请求对象
	 * @return 成功与否
	 */
	public boolean addRequestCache(String id, SRequest request) {
		return addRequestCache(new SRequestCache(id, request));
	}

	/**
	 * 添加临时请求
	 * @param request
	 *            待添加请求
	 * 
	 */
	public void addTempRequest(SRequest request) {
		// Removing first prevents duplicates, but removeTempRequest also cancels the request and
		// clears its listener. Re-adding a request that is already in the list therefore stops it.
		removeTempRequest(request);
		tempRequests.add(request);
	}

	/**
	 * 获取所有历史请求
	 * @return 历史请求集合
	 * 
	 */
	public List<SRequestCache> getAllRequestCaches() {
		List<SRequestCache> list = null;
		if (isValidDB()) {
			list = new ArrayList<SRequestCache>();
			SQLiteDatabase database = sqlHelper.getReadableDatabase();
			// Columns are read by index 0–4, which depends on the column order in the CREATE TABLE
			// statement in init.
			Cursor cursor = database.query(TBL_HISTORY, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				SRequestCache cache = new SRequestCache();
				cache.id = cursor.getString(0).trim();
				cache.method = cursor.getInt(1);
				cache.url = cursor.getString(2).trim();
				// getString on a NULL column returns null, so trim() needs non-null stored values.
				cache.params = str2map(cursor.getString(3).trim());
				cache.retryTimes = cursor.getInt(4);
				list.add(cache);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 初始化
	 * @param context
	 *            Context对象
	 */
	public void init(Context context) {
		// The helper opens the database lazily, so nothing is created until a method first asks
		// for it.
		sqlHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				// 创建表
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TBL_HISTORY
						+ " (req_id CHAR(30), http_mode INTEGER, url TEXT, params TEXT, retry_count INTEGER)");
			}

			// With DB_VERSION 1 this never runs; raising the version without a migration keeps the
			// old table as it is.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			}
		};
	}

	/**
	 * 移除保存的请求
	 */
	public boolean removeRequestCache(String id) {
		boolean flag = true;
		if (isValidDB()) {
			SQLiteDatabase database = sqlHelper.getReadableDatabase();
			// delete returns the number of rows removed, so zero matches still counts as success.
			flag = database.delete(TBL_HISTORY, "req_id = ?", new String[] { id }) != -1;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 移除临时保存的请求
	 * @param request
	 * 			待移除请求
	 * @return 操作结果
	 * 
	 */
	public boolean removeTempRequest(SRequest request) {
		boolean flag = false;
		for (SRequest r : this.tempRequests) {
			// Compared by identity, not equals.
			if (r == request) {
				r.cancelAndClearListenner();
				flag = this.tempRequests.remove(r);
				break;
			}
		}
		return flag;
	}
	
	/**
	 * 设置最大重试次数。如果设定值小于1，则不生效
	 * @param maxRetryTimes
	 * 			最大重试次数
	 * 
	 */
	public void setMaxRetryTimes(int maxRetryTimes) {
		// Zero or negative values are ignored and the previous limit stays.
		if (maxRetryTimes > 0) {
			this.maxRetryTimes = maxRetryTimes;
		}
	}

	/**
	 * 重新执行所有历史请求
	 * 
	 */
	public void startAll() {
		List<SRequestCache> caches = getAllRequestCaches();
		if (caches != null) {
			for (SRequestCache cache : caches) {
				startRequestCache(cache);
			}
		}
	}
	
	/**
	 * 重新执行指定的历史请求
	 * @param requestCache
	 * 			待执行请求
	 */
	public void startRequestCache(final SRequestCache requestCache) {
		if (requestCache != null) {
			// Any earlier run of this cache object is stopped before the listener is replaced, so
			// only the new listener updates the row.
			requestCache.cancelAndClearListenner();
			requestCache.setListenner(new SRequestListenner() {
				
				@Override
				public void onSuccess(String responseStr) {
					removeRequestCache(requestCache.id);
				}
				
				@Override
				public void onFailure(int statusCode, String errorMsg) {
					// 将重试次数累计
					int times = requestCache.retryTimes + 1;
					// 如果达到最大次数则从数据库中删除
					if (times >= maxRetryTimes) {
						removeRequestCache(requestCache.id);
					} else {
						updateRequestCache(requestCache.id, times);
					}
				}
			});
			requestCache.asyncExecute();
		}
	}

	/**
	 * 更新数据库中的对应历史请求
	 * @param requestCache
	 *           待更新的历史请求
	 * @return 成功与否
	 * 
	 */
	public boolean updateRequestCache(SRequestCache requestCache) {
		// Writes only retry_count; method, URL and params in the row stay unchanged.
		return updateRequestCache(requestCache.id, requestCache.retryTimes);
	}
	
	/**
	 * 更新数据库中的对应历史请求
	 * @param id
	 * 			待更新记录的标记位
	 * @param retryTimes
	 * 			累计重试的次数
	 * @return 成功与否
	 */
	public boolean updateRequestCache(String id, int retryTimes) {
		boolean flag = true;
		if (isValidDB()) {
			SQLiteDatabase database = this.sqlHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("retry_count", retryTimes);
			// update returns the number of rows changed, so a missing id still gives true.
			flag = database.update(TBL_HISTORY, values, "req_id = ?", new String[] { id }) != -1;
		} else {
			flag = false;
		}
		return flag;
	}

}
