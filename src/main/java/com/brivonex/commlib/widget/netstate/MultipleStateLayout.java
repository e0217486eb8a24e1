/*
 * A FrameLayout that shows one of four state screens (loading, empty, error or no network) and
 * hides itself entirely for content. Each state view is inflated from an XML-configurable layout
 * on its first show call and then reused, so text or images set earlier persist when later calls
 * pass nothing. Every show method records the status, then lets showViewByStatus make only the
 * matching view visible.
 */
package com.brivonex.commlib.widget.netstate;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivonex.commlib.R;

/**
 * 多状态的布局
 */
public final class MultipleStateLayout extends FrameLayout {
    /**
     * 显示正常内容
     */
    private static final int STATUS_CONTENT = 0;
    /**
     * 加载显示的View
     */
    private View mLoadingView;
    /**
     * Layout id from the loadingView attribute, falling back to commlib_net_loading; used only on
     * the first showLoading call.
     */
    private int mLoadingViewResId;
    /**
     * 为空时显示的View
     */
    private View mEmptyView;
    private int mEmptyViewResId;
    /**
     * 加载网络错误显示的View
     */
    private View mErrorView;
    private int mErrorViewResId;
    /**
     * 没有网络显示的View
     */
    private View mNoNetworkView;
    private int mNoNetworkViewResId;
    /**
     * 记录当前的状态，默认显示LOADING界面
     */
    private int mViewStatus = STATUS_LOADING;
    /**
     * 填充布局的LayoutInflater
     */
    private LayoutInflater mInflater;
    /**
     * 添加到页面的LayoutParams
     */
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * 正在加载状态
     */
    private static final int STATUS_LOADING = 1;
    /**
     * 暂无数据
     */
    private static final int STATUS_EMPTY = 2;
    /**
     * 加载出错
     */
    private static final int STATUS_ERROR = 3;
    /**
     * 无网络
     */
    private static final int STATUS_NO_NETWORK = 4;

    /**
     * Read at click time by the retry handler, so it may be set before or after the error view
     * exists; null makes retry clicks do nothing.
     */
    private View.OnClickListener errorListener;

    public MultipleStateLayout(@NonNull Context context) {
        // With null attrs, obtainStyledAttributes yields no values, so all four state layouts use
        // their library defaults.
        this(context, null);
    }

    public MultipleStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MultipleStateLayout);
        mLoadingViewResId = array.getResourceId(R.styleable.MultipleStateLayout_loadingView,R.layout.commlib_net_loading);
        mErrorViewResId = array.getResourceId(R.styleable.MultipleStateLayout_errorView,R.layout.commlib_net_error);
        mEmptyViewResId = array.getResourceId(R.styleable.MultipleStateLayout_emptyView,R.layout.commlib_net_empty);
        mNoNetworkViewResId = array.getResourceId(R.styleable.MultipleStateLayout_noNetworkView,R.layout.commlib_net_none);
        array.recycle();
        // Every show method needs these two fields; each constructor sets them, in code or XML.
        mInflater = LayoutInflater.from(context);
        // One MATCH_PARENT params object is shared by every state view added, so each fills this
        // layout.
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示加载的时候的View，先添加到父布局中，再显示
     */
    public void showLoading() {
        mViewStatus = STATUS_LOADING;
        if (mLoadingView == null) {
            // Inflating with a null root drops the root element's own layout params; mLayoutParams
            // supplies them when adding.
            mLoadingView = mInflater.inflate(mLoadingViewResId,null);
            // Index 0 places the state view beneath children already in this layout, since
            // FrameLayout draws children in index order.
            addView(mLoadingView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    /**
     * 显示内容
     */
    public void showContent() {
        // No state view matches STATUS_CONTENT, so every existing state view goes GONE and the
        // layout itself is hidden.
        mViewStatus = STATUS_CONTENT;
        showViewByStatus(mViewStatus);
    }

    /**
     * 显示空的界面
     *
     * @param imgResId 空白图片
     * @param emptyMsg 提示文字
     */
    public void showEmpty(Integer imgResId,String emptyMsg) {
        mViewStatus = STATUS_EMPTY;
        AppCompatImageView ivEmpty = null;
        if (mEmptyView == null) {
            mEmptyView = mInflater.inflate(mEmptyViewResId,null);
            addView(mEmptyView, 0, mLayoutParams);
        }
        if (mEmptyView != null) {
            // A custom empty layout without iv_img or tv_tip is tolerated; the missing parts are
            // skipped.
            ivEmpty = mEmptyView.findViewById(R.id.iv_img);
        }
        // Text is replaced only when emptyMsg is non-empty and the image only when imgResId is
        // non-null; otherwise earlier values stay. For example, showEmpty(null, "") after
        // showEmpty(icon, "No data") still shows icon and No data.
        if (!TextUtils.isEmpty(emptyMsg) && mEmptyView != null) {
            TextView tvTip = mEmptyView.findViewById(R.id.tv_tip);
            if (tvTip != null) {
                tvTip.setText(emptyMsg);
            }
        }
        if (imgResId != null && ivEmpty != null) {
            ivEmpty.setImageResource(imgResId);
        }
        showViewByStatus(mViewStatus);
    }

    /**
     * 当前没有网络的界面
     */
    public void showNoNetwork() {
        mViewStatus = STATUS_NO_NETWORK;
        if (mNoNetworkView == null) {
            mNoNetworkView = mInflater.inflate(mNoNetworkViewResId,null);
            addView(mNoNetworkView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    /**
     * 显示错误的界面
     *
     * @param imgResId 错误图片
     * @param errorMsg 错误提示类型
     * @param retryMsg 重试的按钮文字
     */
    public void showError(Integer imgResId, String errorMsg, String retryMsg) {
        mViewStatus = STATUS_ERROR;
        AppCompatImageView ivEmpty = null;
        AppCompatTextView tvTip = null;
        AppCompatTextView tvRetry = null;
        if (mErrorView == null) {
            mErrorView = mInflater.inflate(mErrorViewResId,null);
            // The listener is attached once, at inflation; a custom error layout must contain
            // tv_net_retry, otherwise this call throws NullPointerException.
            mErrorView.findViewById(R.id.tv_net_retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.onClick(v);
                    }
                }
            });
            addView(mErrorView, 0, mLayoutParams);
        }
        // Looked up on every call because the error view is reused; as in showEmpty, null or empty
        // arguments keep the previous image and texts.
        tvRetry = mErrorView.findViewById(R.id.tv_net_retry);
        ivEmpty = mErrorView.findViewById(R.id.iv_img);
        tvTip = mErrorView.findViewById(R.id.tv_tip);
        if (imgResId != null && ivEmpty != null) {
            ivEmpty.setImageResource(imgResId);
        }
        if (!TextUtils.isEmpty(errorMsg) && tvTip != null) {
            tvTip.setText(errorMsg);
        }
        if (!TextUtils.isEmpty(retryMsg) && tvRetry != null) {
            tvRetry.setText(retryMsg);
        }
        showViewByStatus(mViewStatus);
    }

    /**
     * 根据状态显示View.除了正常View,其他View只会显示一个
     */
    private void showViewByStatus(int status) {
        // Null checks skip states never shown, since their views have not been inflated yet.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
        }
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(status == STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
        }
        // For STATUS_CONTENT the whole layout is hidden. Any other status shows it with exactly
        // one state view visible, because each caller inflates its view before getting here.
        setVisibility(status == STATUS_CONTENT ? GONE : VISIBLE);
    }

    public void setNetRetryClick(OnClickListener listener) {
        this.errorListener = listener;
    }
}
