/*
 * Singleton registry that keeps one module per class name and looks modules up by type.
 */
package com.s.core.module;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 【对外接口】模块管理者，管理模块与获取模块功能
 *
 */
public final class SModuleManager {

	private static SModuleManager sInstance = null;
	/**
	 * 模块集合
	 */
	private List<SModule> modules = new ArrayList<SModule>();

	/**
	 * 获取模块管理者的唯一实例
	 */
	public static SModuleManager getInstance() {
		if (sInstance == null) {
			sInstance = new SModuleManager();
		}
		return sInstance;
	}

	/**
	 * 添加模块
	 * @return 操作结果
	 */
	public boolean addModule(SModule module) {
		for (SModule m : this.modules) {
			// endsWith on the full class names means an identical name counts as a match; the old
			// module is replaced by the new one.
			if (m.getClass().getName().endsWith(module.getClass().getName())) {
				this.modules.remove(m);
				// The break leaves the loop right after the removal, before the iterator moves on.
				break;
			}
		}
		return this.modules.add(module);
	}

	/**
	 * 获取模块
	 * @param clazz
	 * 			模块Class
	 * @return 指定模块实例
	 */
	public SModule getModule(Class<?> clazz) {

		SModule class2Find = null;

		for (SModule c : this.modules) {
			// Returns the first registered module whose class is clazz or a subtype of it, or null
			// if none matches.
			if (clazz.isAssignableFrom(c.getClass())) {
				class2Find = c;
				break;
			}
		}

		return class2Find;
	}

}
