package com.garberix.kxmmx;

/**
 * LOAD and UNLOAD are the values passed as type to start and finish.
 */
public interface ILoadMonitor {
	static final int LOAD = 1;
	static final int UNLOAD = 2;
	/**
	 * 开始加载或卸载类型
	 * @param type
	 */
	public void start(int type);
	/**
	 * 完成加载或卸载类型
	 * @param type
	 */
	public void finish(int type);
}
