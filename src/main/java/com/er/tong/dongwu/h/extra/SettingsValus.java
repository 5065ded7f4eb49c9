/*
 * Static helpers that read and write single boolean, int, long and String values in the
 * app-private SharedPreferences file named "data", so all callers share one key space. Each call
 * fetches the preferences from the given Context afresh. Getters return the supplied default when
 * the key is absent. Setters open an editor, put one value and commit it before returning.
 */
package com.er.tong.dongwu.h.extra;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsValus {
	public static boolean getValusBoolean(Context context, String key,
			boolean defaultValue) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// If the key holds a value of another type, SharedPreferences throws ClassCastException
		// instead of returning the default.
		return settingReader.getBoolean(key, defaultValue);
	}

	public static int getValusInt(Context context, String key,
			int defaultValue) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		return settingReader.getInt(key, defaultValue);
	}

	public static long getValusLong(Context context, String key,
			long defaultValue) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		return settingReader.getLong(key, defaultValue);
	}

	public static String getValusString(Context context, String key,
			String defaultValue) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		return settingReader.getString(key, defaultValue);
	}

	public static void setValusBoolean(Context context, String key, boolean value) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingReader.edit();
		editor.putBoolean(key, value);
		// commit() writes on the calling thread before returning; its success flag is discarded.
		editor.commit();
	}

	public static void setValusInt(Context context, String key, int value) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingReader.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setValusLong(Context context, String key, long value) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingReader.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void setValusString(Context context, String key, String value) {
		SharedPreferences settingReader = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingReader.edit();
		// SharedPreferences treats putString with a null value as removing the key, so a later get
		// returns the default.
		editor.putString(key, value);
		editor.commit();
	}
}
