/*
 * Reads the SHA1-Digest that the installed APK's manifest records for classes2.dex and saves it in
 * SharedPreferences under the key DEX_HAS_LOAD. The preferences file is named after the app's
 * versionName. saveDexSha1 is the entry point: it looks up the package info, reads the digest and
 * commits the value.
 */
package com.priritor.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class SecondaryDexTracker {

	/**
	 * Logger.
	 */
	private static final String LOG_TAG = SecondaryDexTracker.class.getName();

	
	private static final String SECONDARY_DEX_DIR = "code_cache" + File.separator +
		"secondary-dexes";

	/**
	 * 读取第二个dex文件sha1;
	 */
	private static String readClassesDexSha1(Context paramContext) {
		// sourceDir is the path of the installed APK, which is a zip archive that JarFile can open
		// to reach its manifest.
		String rootPath = paramContext.getApplicationInfo().sourceDir;
		JarFile jarFile = null;
		String sha1Digest = "";
		try {
			jarFile = new JarFile(rootPath);
			Manifest manifest = jarFile.getManifest();
			Map<String, Attributes> attrsMap = manifest.getEntries();
			// If the manifest or this entry is missing, the null dereference that follows is
			// caught, and the default empty string is returned.
			Attributes attrs = attrsMap.get("classes2.dex");
			sha1Digest = attrs.getValue("SHA1-Digest");
		} catch (Exception e) {
			e.printStackTrace();
			e.getLocalizedMessage();
		} finally {
			// Closes the archive on both the success and failure paths, so the file handle is
			// released.
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
					e.getLocalizedMessage();
				}
			}
		}
		return sha1Digest;
	}

	/**
	 * 保存第二个dex文件sha1
	 */
	public static void saveDexSha1(Context paramContext) {
		PackageInfo info = getPackageInfo(paramContext);
		// MODE_MULTI_PROCESS, so other processes reading this file see the committed
		// value. The file name is versionName, so each app version keeps its own record.
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(
				info.versionName, Context.MODE_MULTI_PROCESS);
		String sha1 = readClassesDexSha1(paramContext);
		Editor localEditor = localSharedPreferences.edit();
		localEditor.putString("DEX_HAS_LOAD", sha1);
		// commit writes synchronously and returns only after the value is stored.
		localEditor.commit();
	}

	private static PackageInfo getPackageInfo(Context paramContext) {
		PackageInfo info;
		PackageManager manager = paramContext.getPackageManager();
		try {
			info = manager.getPackageInfo(paramContext.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.getLocalizedMessage();
			// Falls back to a new PackageInfo, whose fields are unset, so the caller always gets
			// an object.
			info = new PackageInfo();
		}
		return info;
	}

	public static void logInfo(String tag, String message) {
	}
}
