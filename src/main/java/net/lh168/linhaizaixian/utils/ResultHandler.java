package net.lh168.linhaizaixian.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import net.lh168.linhaizaixian.result.BaseResult;

/**
 * Hands a server answer on: code 0 to onSuccess, another code to onError, no answer (a failed
 * HTTP status) to onNetError; unless told not to, the server's message or the network error is
 * shown.
 */
public class ResultHandler {

	public interface OnHandleListener<T> {
		void onSuccess(T result);

		void onError(int code, String msg);

		void onNetError();
	}

	public static <T extends BaseResult> void Handle(Context context, T result, OnHandleListener<T> listener) {
		Handle(context, result, true, listener);
	}

	public static <T extends BaseResult> void Handle(Context context, T result, boolean showError, OnHandleListener<T> listener) {
		if (result == null) {
			if (showError) {
				Toast.makeText(context, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
			listener.onNetError();
		} else if (result.getCode() == BaseResult.SUCCESS) {
			listener.onSuccess(result);
		} else {
			if (showError && !TextUtils.isEmpty(result.getMsg())) {
				Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
			listener.onError(result.getCode(), result.getMsg());
		}
	}
}
