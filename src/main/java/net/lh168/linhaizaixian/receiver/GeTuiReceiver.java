/*
 * Handles broadcasts from the GeTui push SDK, branching on the integer "action" extra. For a
 * message-data action it acknowledges the message to the SDK, parses the byte payload as JSON into
 * a PushInfo, and then acts on it: when the app is in the background it posts a system
 * notification that opens MainActivity, otherwise it rebroadcasts the fields in-app. For a
 * client-id action it records the id on MyApplication.mUserInfo and posts it to the server with
 * Retrofit, saving it as push_openid only once ResultHandler reports success. mContext carries the
 * latest broadcast's context into the notification code and the asynchronous upload callback.
 */
package net.lh168.linhaizaixian.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;

import java.util.Map;

import net.lh168.linhaizaixian.MyApplication;
import net.lh168.linhaizaixian.R;
import net.lh168.linhaizaixian.common.Constants;
import net.lh168.linhaizaixian.params.UploadClientIdParam;
import net.lh168.linhaizaixian.result.BaseResult;
import net.lh168.linhaizaixian.result.model.PushInfo;
import net.lh168.linhaizaixian.utils.CommonUtils;
import net.lh168.linhaizaixian.utils.ResultHandler;
import net.lh168.linhaizaixian.view.base.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GeTuiReceiver extends BroadcastReceiver {

	/**
	 * Overwritten at the start of every onReceive and read later by the upload callback, so it
	 * holds the context of the latest broadcast, not necessarily the one that started the upload.
	 */
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext=context;
		Bundle bundle=intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		// Only the message-data and client-id actions do work; any other action value falls to
		// default and is ignored.
		switch (bundle.getInt("action")){
			case PushConsts.GET_MSG_DATA:
				//获取透传数据
				byte[] payload=bundle.getByteArray("payload");
				String taskid=bundle.getString("taskid");
				String messageid=bundle.getString("messageid");
				//第三方应用可以通过结果来或者判断反馈结果是否成功
				boolean result= PushManager.getInstance().sendFeedbackMessage(context,taskid,messageid,90001);
				Log.d("GetuiSdkDemo", "第三方回执接口调用" +(result?"成功" : "失败"));
				if (payload != null) {
					// new String(byte[]) decodes with the platform default charset.
					String data = new String(payload);
					Log.d("GetuiSdkDemo", "receiver payload : " + data);
					// 解析消息 负责页面跳转
					Gson gson=new Gson();
					PushInfo pushInfo;
					// Malformed JSON is turned into null so both cases take the same early exit
					// below, which skips both the notification and the broadcast.
					try {
						pushInfo=gson.fromJson(data,PushInfo.class);
					} catch (JsonSyntaxException e) {
						pushInfo=null;
					}
					if (pushInfo == null) {
						break;
					}

					NotificationManager manager= (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
					if(CommonUtils.isAppIsInBackground(mContext)){//后台
						Intent openIntent=new Intent(mContext, MainActivity.class);
						openIntent.putExtra("type",pushInfo.getType());
						openIntent.putExtra("newid",pushInfo.getId());
						openIntent.putExtra("news_type",pushInfo.getTag());
						// Fixed request code 1003 with FLAG_UPDATE_CURRENT reuses one
						// PendingIntent and overwrites its extras, so tapping opens MainActivity
						// with the newest push's values.
						PendingIntent pendingIntent=PendingIntent.getActivity(mContext, 1003, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						Notification notification=new NotificationCompat.Builder(mContext)
								.setSmallIcon(R.mipmap.ic_launcher)
								.setTicker(pushInfo.getContent())
								.setContentTitle("临海在线")
								.setContentText(pushInfo.getContent())
								.setContentIntent(pendingIntent)
								.setAutoCancel(true)
								.setDefaults(Notification.DEFAULT_ALL)
								.build();
						// Fixed id 2001 makes each new push replace the previous notification
						// instead of adding another one.
						manager.notify(2001,notification);

					}else {
						// In the foreground no notification is shown, so the content text travels
						// in the broadcast alongside the same three extras.
						Intent pushIntent=new Intent("net.lh168.linhaizaixian.push");
						pushIntent.putExtra("type",pushInfo.getType());
						pushIntent.putExtra("newid",pushInfo.getId());
						pushIntent.putExtra("news_type",pushInfo.getTag());
						pushIntent.putExtra("content",pushInfo.getContent());
						mContext.sendBroadcast(pushIntent);
					}

				}

				break;
			case PushConsts.GET_CLIENTID:
				String  cid = bundle.getString("clientid");
				// Stored before the upload, so the id is kept locally even if the request fails.
				MyApplication.mUserInfo.setAppid(cid);
				doUploadClientId(cid);
				break;
			default:
				break;
		}
	}

	//上传Client
	private void doUploadClientId(final String clientId){
		Retrofit retrofit = CommonUtils.buildRetrofit("http://app.example:8080/app/api/");
		UploadClientId uploadClientId=retrofit.create(UploadClientId.class);
		UploadClientIdParam param=new UploadClientIdParam();
		MyApplication.copyUser();
		// Concatenation turns whatever getUserid returns into text, e.g. 42 becomes "42".
		param.setUserid(""+MyApplication.mUserInfo.getUserid());
		param.setClientid(clientId);
		param.setType("1");
		param.setRegion(Constants.REGION);
		Call<BaseResult> call=uploadClientId.uploadClientId(CommonUtils.getPostMap(param));

		call.enqueue(new Callback<BaseResult>() {
			@Override
			public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
				// body() is null for a non-2xx response and is handed to ResultHandler unchanged.
				ResultHandler.Handle(mContext, response.body(), false, new ResultHandler.OnHandleListener<BaseResult>() {
					@Override
					public void onSuccess(BaseResult result) {
						// push_openid is set only on success, while appid was already set before
						// the request.
						MyApplication.mUserInfo.setPush_openid(clientId);
					}

					@Override
					public void onError(int errorCode, String errorMsg) {

					}

					@Override
					public void onNetError() {

					}
				});
			}

			@Override
			public void onFailure(Call<BaseResult> call, Throwable t) {
				// Transport failures are only logged; nothing here retries, so push_openid stays
				// unset.
				if(t.getMessage()!=null){
					Log.e("fail",t.getMessage());
				}

			}
		});

	}

	//上传Client
	private interface UploadClientId{
		/**
		 * The relative path resolves against the base URL given to buildRetrofit, and each map
		 * entry becomes one form field.
		 */
		@FormUrlEncoded
		@POST("common/UploadClientId")
		Call<BaseResult> uploadClientId(@FieldMap Map<String, Object> map);
	}
}
