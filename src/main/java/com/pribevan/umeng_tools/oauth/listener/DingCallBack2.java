/*
 * Receives DingTalk's reply to a share. onCreate passes the launching intent to the DingTalk share
 * API, which calls back onReq or onResp. onResp picks a message by the result code, shows it as a
 * toast and closes the screen.
 */
package com.pribevan.umeng_tools.oauth.listener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import com.pribevan.xsb.R;

/**
 * The screen that DingTalk opens with the answer to a share (an app's
 * &lt;package&gt;.ddshare.DDShareActivity extends it): tells the user how the share went, and
 * closes.
 */
public class DingCallBack2 extends Activity implements IDDAPIEventHandler {
    private static final String DD_APP_ID = "YOUR_DINGTALK_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IDDShareApi api = DDShareApiFactory.createDDShareApi(this, DD_APP_ID, false);
        // handleIntent returns false when the intent holds no DingTalk message; no callback will
        // come, so the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Holds a string resource id, not text.
        int text;
        if (resp.mErrCode == BaseResp.ErrCode.ERR_OK) {
            text = R.string.share_success;
        } else if (resp.mErrCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            text = R.string.share_cancle;
        } else {
            text = R.string.lh168_share_fail;
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        // The toast stays on screen after the activity finishes.
        finish();
    }
}
