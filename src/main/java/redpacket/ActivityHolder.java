/*
 * Keeps the most recently set Activity behind a weak reference in one eagerly created instance, so
 * callers can look it up without keeping it alive.
 */
package redpacket;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前的Activity，并持有该Activity的弱引用
 *
 */
public final class ActivityHolder {

	/**
	 * 获取ActivityHolder实例
	 * 
	 * @return ActivityHolder对象
	 */
	public static ActivityHolder getInstance() {
		return instance;
	}

	private static ActivityHolder instance = new ActivityHolder();
	/**
	 * Null until setActivity is first called.
	 */
	private WeakReference<Activity> activityRef;

	private ActivityHolder() {
	}

	/**
	 * 获取当前正在显示的activity对象
	 * 
	 * @return 当前显示的Activity
	 */
	public final Activity getActivity() {
		Activity activity = null;
		if (activityRef != null) {
			// Returns null once the Activity has been collected.
			activity = activityRef.get();
		}
		return activity;
	}

	/**
	 * 设置内部持有的activity对象
	 * 
	 * @param activity 设置新的活动Activity对象
	 */
	public final void setActivity(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
	}
}
