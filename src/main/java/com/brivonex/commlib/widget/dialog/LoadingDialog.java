/*
 * A centered AlertDialog that shows an inflated loading layout with an optional caption. Both
 * constructors inflate the view and fill in the caption. onCreate later installs that view as the
 * content and centers the window, so the view already exists before the dialog is shown. The
 * caption can be replaced or hidden through chainable setters any time after construction.
 */
package com.brivonex.commlib.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivonex.commlib.R;

public final class LoadingDialog extends AlertDialog {


    /**
     * Field initializers run after super() returns, so this text is already set when initView runs
     * from either constructor.
     */
    private String mTitle = "加载中";
    private View mView;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);

        Window window = getWindow();
        if (window == null) {
            throw new RuntimeException("dialog window is null!");
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }


    public LoadingDialog(Context context) {
        super(context);
        initView(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        mView = View.inflate(getContext(), R.layout.commlib_loading_dialog, null);
        mTvTitle = mView.findViewById(R.id.tv_title);
        //如果设置过dialog Title，就显示设置的文字
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(mTitle);
        }
    }

    /**
     * Sets the caption and forces it visible, undoing an earlier setTvTextGone; returns this for
     * chaining.
     */
    public LoadingDialog setTvTextTip(String textTip) {
        mTvTitle.setText(textTip);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadingDialog setTvTextGone() {
        mTvTitle.setVisibility(View.GONE);
        return this;
    }
}
