/*
 * Binds the portrait share-dialog layout: a LinearLayout root with two required children, a
 * RecyclerView and a cancel TextView. Both inflate overloads lead to bind, which resolves and
 * checks each child before the holder is built. As a result, a returned instance always has
 * non-null fields.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

public final class ShareDialogPortraitBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvCancel;
    
    private ShareDialogPortraitBinding(final LinearLayout rootView, final RecyclerView recyclerView, final TextView tvCancel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }
    
    /**
     * Children are checked in order, recycler_view first and then tv_cancel. If both are missing,
     * only the recycler_view ID appears in the NullPointerException message, because the first
     * failure throws.
     */
    public static ShareDialogPortraitBinding bind(final View view) {
        final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            final TextView textView = (TextView)view.findViewById(R.id.tv_cancel);
            if (textView != null) {
                return new ShareDialogPortraitBinding((LinearLayout)view, recyclerView, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_cancel)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
        }
    }
    
    /**
     * Inflates with no parent and no attachment, so the layout_ attributes on the root are not
     * turned into layout parameters until the view is added to a container.
     */
    public static ShareDialogPortraitBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ShareDialogPortraitBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.course_share_dialog_portrait, viewGroup, false);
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
