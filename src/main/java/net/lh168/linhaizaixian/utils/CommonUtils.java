package net.lh168.linhaizaixian.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.pribevan.xsb.utils.PreferenceStore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonUtils {
	/** The host that this version's base URLs name in the code. */
	private static final String HOST = "http://app.example:8080/";

	/**
	 * The base URL on the server that the app's server setting (preference "test", as the main
	 * app's) points at, or as given when it is unset.
	 */
	public static String serverUrl(String baseUrl) {
		String server = PreferenceStore.getInstance().getString("test");
		if (TextUtils.isEmpty(server) || !baseUrl.startsWith(HOST)) {
			return baseUrl;
		}
		return (server.endsWith("/") ? server : server + "/") + baseUrl.substring(HOST.length());
	}

	public static Retrofit buildRetrofit(String baseUrl) {
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
		return new Retrofit.Builder()
				.client(new OkHttpClient.Builder().addInterceptor(logging).build())
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(serverUrl(baseUrl))
				.build();
	}

	/** The names of the request fields that a params class declares itself, in name order. */
	public static List<String> getParams(Class<?> paramClass) {
		List<String> names = new ArrayList<>();
		for (Field field : paramClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				names.add(field.getName());
			}
		}
		Collections.sort(names);
		return names;
	}

	/**
	 * The key the server checks: MD5 (hex) of the access time, ":", and the request's field
	 * names joined by ",".
	 */
	public static String getAccessKey(String accesstime, List<String> params) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((accesstime + ":" + TextUtils.join(",", params)).getBytes(Charset.forName("UTF-8")));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Every set field of the params, its own and BaseParam's, as text; unset ones are left out. */
	public static Map<String, Object> getPostMap(Object param) {
		Map<String, Object> map = new HashMap<>();
		for (Class<?> c = param.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				field.setAccessible(true);
				try {
					Object value = field.get(param);
					if (value != null) {
						map.put(field.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return map;
	}

	/** True unless one of this app's processes is in the foreground. */
	public static boolean isAppIsInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& process.pkgList != null) {
					for (String pkg : process.pkgList) {
						if (pkg.equals(context.getPackageName())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
}
