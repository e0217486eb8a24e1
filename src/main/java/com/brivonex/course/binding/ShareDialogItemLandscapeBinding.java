/*
 * Binds the landscape share-item layout, whose root is a LinearLayout holding one required
 * TextView with ID tv_wechat, and exposes that view as a public field. You can either inflate the
 * layout or pass an already inflated root to bind. Both routes end in bind, which checks that the
 * child exists before it builds the holder.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

public final class ShareDialogItemLandscapeBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final TextView tvWechat;
    
    private ShareDialogItemLandscapeBinding(final LinearLayout rootView, final TextView tvWechat) {
        this.rootView = rootView;
        this.tvWechat = tvWechat;
    }
    
    /**
     * Looks the child up anywhere under the given root and throws NullPointerException naming the
     * resource ID if it is absent. The root itself is cast to LinearLayout, so a root of any other
     * type fails with ClassCastException.
     */
    public static ShareDialogItemLandscapeBinding bind(final View view) {
        final TextView textView = (TextView)view.findViewById(R.id.tv_wechat);
        if (textView != null) {
            return new ShareDialogItemLandscapeBinding((LinearLayout)view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_wechat)));
    }
    
    public static ShareDialogItemLandscapeBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ShareDialogItemLandscapeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.course_share_dialog_item_landscape, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public View getRoot() {
        return this.getRootView();
    }
    
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
