package com.priritor.platform.live;

/**
 * 描述:切换到本地按钮的显示回调
 */
 
public interface LocalButtonListener {
	/**     
	 * 描述:是否展示切换到本地的按钮
	 * @param isShow 是否展示
	 */
	void showChangeToLocalButton(boolean isShow);
}
