/*
 * EditText that passes each text change on to at most one listener. The TextWatcher is added in
 * the constructor, and it reads the listener field at the moment of each change, so a listener set
 * or replaced later takes effect right away.
 */
package com.pribevan.xsb.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 登录、注册页的输入框：文字变化时通知一个监听者
 */
public class LoginEditText extends AppCompatEditText {
    private OnTextChangedListener onTextChangedListener;

    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the normal EditText look that a two-argument
        // call would otherwise lose.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a listener, changes, including text set in code, are simply dropped.
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces any earlier listener, and null stops the forwarding.
     */
    public void setOnTextChangedListener(OnTextChangedListener listener) {
        onTextChangedListener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
