/*
 * Reports whether AppFlavor marks this as the platform build, in both positive and negative form,
 * and keeps a static list of five device identifier key names that is filled once when the class
 * loads.
 */
package com.priritor.platform.utils;

import common.BaseConfig;
import flavor.AppFlavor;

import java.util.ArrayList;
import java.util.List;

public final class DeviceIdentifiers extends BaseConfig {
	
	public static boolean isNotPlatformBuild() {
		return !AppFlavor.isPlatformBuild();
	}
	
	public static boolean isPlatformBuild() {
		return AppFlavor.isPlatformBuild();
	}

	/**
	 * Public and mutable, so the order set in the static block below is kept only until a caller
	 * changes the list.
	 */
	public static final List<String> deviceIdentifierKeys = new ArrayList<String>();
	static {
		deviceIdentifierKeys.add("macAddress");
		deviceIdentifierKeys.add("androidId");
		deviceIdentifierKeys.add("btAddress");
		deviceIdentifierKeys.add("deviceIMEI");
		deviceIdentifierKeys.add("deviceUUID");
	}
	
}
