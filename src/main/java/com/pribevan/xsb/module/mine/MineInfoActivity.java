/*
 * Shows the signed-in user's profile (avatar, nickname, masked phone, invite code) and lets the
 * user edit it. initViews asks the presenter to load the profile, and the presenter answers
 * through the MineInfoView callbacks: showUserInfo for the profile, then onNickUpdated or
 * onCodeUpdated after an edit. One bottom-sheet dialog built by showEditDialog serves both
 * nickname editing (type 1) and invite-code entry (any other type). The dialog and its divider are
 * kept in fields so the result callbacks can write errors into it or close it. The avatar and
 * phone rows open other screens with request codes 1000 and 2000, and a RESULT_OK from either
 * reloads the profile.
 */
package com.pribevan.xsb.module.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.listener.SimpleTextWatcher;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.presenter.MineInfoPresenter;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.view.MineInfoView;
import com.pribevan.xsb.module.mine.widget.LengthLimitFilter;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.DialogUtils;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.RegexInputFilter;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.RoundTextView;

/**
 * 个人信息界面,修改昵称等
 */
@Route(path = "/module/mine/MineInfoActivity", extras = 1)
public class MineInfoActivity extends BaseMvpActivity<MineInfoPresenter> implements MineInfoView{
    @BindView(R.id.iv_header)ImageView mIvHeader;
    @BindView(R.id.tv_nick)TextView mTvNick;
    @BindView(R.id.tv_phone)TextView mTvBindPhone;
    @BindView(R.id.tv_my_code)TextView mTvMyCode;
    /**
     * Holds the most recently built edit dialog; each showEditDialog call replaces it, and
     * onCodeUpdated, onDestroy and the cancel button all act on whichever instance is current.
     */
    BottomSheetDialog mDialog;
    /**
     * Divider under the input of the current dialog, shared between the dialog's text watcher
     * (neutral colours) and onCodeUpdated (red on failure).
     */
    View mDivider;

    @Override
    public MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_info_title);
        getPresenter().loadUserInfo();//加载用户信息
    }

    @Override protected void onDestroy() {
        // Loading and dialog are dismissed before super.onDestroy so neither window is left
        // attached to the finishing activity.
        dismissLoading();
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_INFO_BACK);
        super.onLeftClick(v);
    }

    /**
     * Tapping the title's right text, which showInviteCodeTip sets or clears, opens the dialog in
     * invite-code mode, since 2 is not the nickname type 1.
     */
    @Override public void onRightOneClick(View v) {
        if (!ClickUtils.isFastClick()) {
            showEditDialog(2);
        }
    }

    @OnClick({R.id.rl_header, R.id.rl_nick, R.id.rl_phone})
    public void onClick(View v) {
        // A click inside ClickUtils' fast-click window is dropped, so a double tap cannot open two
        // screens or two dialogs.
        if (ClickUtils.isFastClick()){
            return;
        }
        switch(v.getId()){
            case R.id.rl_header://头像修改
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_INFO_AVATAR);
                // Request code 1000 is matched in onActivityResult to reload the profile after the
                // avatar screen returns.
                Router.getInstance().navigate(this,"/module/mine/MineAvatarActivity",1000);
                break;
            case R.id.rl_nick: //昵称修改
                showEditDialog(1);
                break;
            case R.id.rl_phone://跳转手机绑定,修改
                // This check reads the global Constants.ServiceSwitchConfig.userInfo, not the
                // UserInfo passed to showUserInfo; only an empty phone opens binding (request code
                // 2000), and a bound number cannot be changed from here.
                if (TextUtils.isEmpty(Constants.ServiceSwitchConfig.userInfo.phone)){
                    Router.getInstance().navigate(this,"/BindPhoneActivity/BindPhoneActivity",2000);
                } else {
                    ToastUtil.show("暂时不支持修改");
                }
                break;
        }
    }

    @OnLongClick(R.id.rl_code)
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_code:
                // Copies whatever mTvMyCode currently shows, so before the profile loads the
                // clipboard gets the label's initial text.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, mTvMyCode.getText());
                cm.setPrimaryClip(clipData);
                ToastUtil.show(ToastUtil.Result.SUCCESS, "邀请码已复制");
                WMUtils.recordEvent(WMUtils.EvenMsg.C_COPY_MY_INVITE_CODE);
                break;
        }
        return false;
    }

    // type 1: 修改昵称, 其他: 填写邀请码
    private void showEditDialog(final int type){
        // Every call inflates a fresh dialog and wires its views anew, so filters and listeners
        // never carry over between calls; hint, error text and button label are chosen by type.
        mDialog = DialogUtils.showBottomSheetDialog(this, R.layout.dialog_mine_editor);
        final EditText inputView = mDialog.findViewById(R.id.et_input);
        final TextView errorView = mDialog.findViewById(R.id.tv_error);
        inputView.setHint(type == 1?R.string.mine_info_new_nick:R.string.mine_info_enter_code);
        errorView.setText(type == 1? R.string.mine_info_nick_exist:R.string.mine_info_code_invalid);

        mDivider = mDialog.findViewById(R.id.v_divider);
        final RoundTextView confirmView = mDialog.findViewById(R.id.tv_confirm);
        confirmView.setText(type == 1? R.string.confirm:R.string.submit);
         //设置过滤器
        if (type == 1){
            // Nickname mode restricts characters with the letters-and-underline regex and caps the
            // total with LengthLimitFilter at 16; invite-code mode uses a plain 16-character
            // LengthFilter plus an English-and-digits regex.
            inputView.setFilters(new InputFilter[]{
                    new RegexInputFilter(RegexInputFilter.Filters.LETTERS_AND_UNDERLINE),
                    new LengthLimitFilter(16,RegexInputFilter.Filters.LETTERS_AND_UNDERLINE.getRegex(),"")
            });
        }else {
            inputView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(16),
                    new RegexInputFilter(RegexInputFilter.Filters.ENGLISH_AND_NUMBER)
            });
        }
        inputView.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a visible error and resets the divider, so a stale failure
                // message disappears as soon as the user types again.
                if (errorView.getVisibility() == View.VISIBLE){
                    errorView.setVisibility(View.INVISIBLE);
                    mDivider.setBackgroundResource(R.color.mine_divider_line);
                }
                // Confirm turns red and enabled only when the text has non-whitespace content;
                // whitespace-only text such as two spaces passes the outer check but not the inner
                // one and leaves the button as it was, while empty text greys and disables it.
                if (inputView.getText().length()>0){
                    if (inputView.getText().toString().trim().length()>0){
                        confirmView.setRoundBg(getResources().getColor(R.color.c_e74e4e));
                        if (!confirmView.isEnabled()){
                            confirmView.setEnabled(true);
                        }
                    }
                }else {
                    confirmView.setRoundBg(getResources().getColor(R.color.bg_212212212));
                    confirmView.setEnabled(false);
                }
                // Runs on every change, so the divider always ends in this active colour,
                // overriding the reset at the top of the watcher.
                mDivider.setBackgroundResource(R.color.c_777777);
            }
        });

        //确定提交
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()){
                    return;
                }
                // Input is trimmed before validation and submission, so leading or trailing spaces
                // never reach the presenter.
                String input = inputView.getText().toString().trim();
                if ( type == 1){
                    // Nickname length is measured with StringUtils.getLength, not
                    // String.length(); under 4 the error view is reused with the too-short
                    // message.
                    int length = StringUtils.getLength((CharSequence) input);
                    if (length<4){
                        errorView.setText(R.string.mine_info_nick_too_short);
                        errorView.setVisibility(View.VISIBLE);
                    }else {
                        //修改昵称
                        getPresenter().updateNickName(input);
                    }
                } else {
                    //填写邀请码
                    getPresenter().submitInviteCode(input);
                }
            }
        });
        //取消编辑
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; mDialog still refers to the dismissed instance
                // afterwards.
                mDialog.dismiss();
            }
        });
    }

    private void dismissDialog(){
        // The null check covers calls before any dialog was opened, such as onDestroy or a success
        // callback; isShowing skips one already dismissed.
        if (mDialog!=null&&mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public void showMessage(@StringRes int message) {
        // A resource id of 0 shows the loading indicator with no text instead of looking up a
        // string.
        showLoading(message == 0? null:getString(message),false);
    }

    @Override public void showUserInfo(UserInfo userInfo) {
        // A null profile closes the screen; otherwise the views are filled and the presenter is
        // then asked to check the invite code.
        if( null == userInfo ){
            finish();
        }else {
            ImageLoader.load(this, userInfo.getIconUrl(),mIvHeader,0);
            mTvNick.setText(userInfo.getNickName());
            // A missing phone clears the label; a present one goes through formatPhone, which also
            // yields an empty string for any length other than 11.
            if ( !TextUtils.isEmpty(userInfo.phone)){
                mTvBindPhone.setText(formatPhone(userInfo.phone));
            }else {
                mTvBindPhone.setText("");
            }
            mTvMyCode.setText(userInfo.getInvitationCode());
            getPresenter().checkInviteCode();
          }
    }

    /**
     * 格式化手机号
     */
    private  String formatPhone(String phone) {
        // Masks the middle four digits of an 11-character number: 12345678901 gives 123 + **** +
        // 8901 = 123****8901; null or any other length gives an empty string.
        String result = "";
        if( phone != null && phone.length() == 11) {
            result = new StringBuilder()
                    .append( phone.substring( 0, 3 ) )
                    .append( "****" )
                    .append( phone.substring( 7, phone.length()) ).toString();
        }
        return result;
    }
    @Override
    public void showInviteCodeTip(boolean show) {
        // Resource id 0 clears the right text, which removes the entry point to invite-code entry.
        titleView.setRightText(show?R.string.mine_info_code:0);
    }
    @Override public void onCodeUpdated(boolean success, String msg) {
        // Failure writes the message into the current dialog's error view and turns its divider
        // red, so it expects showEditDialog to have set mDialog; the dialog stays open for another
        // try, while success hides the tip, closes it and toasts.
        if (!success){
            ((TextView)mDialog.findViewById(R.id.tv_error)).setText(msg);
            mDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
            if (mDivider!=null){
                mDivider.setBackgroundColor(ViewUtils.getColorById(R.color.c_e74e4e_really));
            }
        }else {
            showInviteCodeTip(false);
            dismissDialog();
            showSuccessToast(msg);
        }
    }

    @Override
    public void onNickUpdated(boolean success, String newName, String msg) {
        // Failure only toasts and leaves the dialog open with the input intact; success closes it,
        // shows the new name and records the event.
        if (!success){
            showErrorToast(msg);
        }else {
            dismissDialog();
            mTvNick.setText(newName);
            showSuccessToast(msg);

            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_INFO_NICK);
        }
    }

    @Override
    public void showLoadingMessage(@StringRes int messageResId) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes, 2000 from phone binding and 1000 from the avatar screen, reload the
        // profile only on RESULT_OK; a cancelled return keeps the data already shown.
        switch (requestCode){
            case 2000:
            case 1000:
                if (resultCode == RESULT_OK){
                    getPresenter().loadUserInfo();//加载用户信息
                }
                break;
        }
    }

}
