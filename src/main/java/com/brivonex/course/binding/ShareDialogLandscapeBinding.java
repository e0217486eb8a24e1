/*
 * Binds the landscape share-dialog layout, a LinearLayout root with a required RecyclerView (ID
 * recycler_view), and hands the list out as a public field. Inflating and binding an existing view
 * share one path, because inflate always ends in bind, which validates the child.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

public final class ShareDialogLandscapeBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    
    private ShareDialogLandscapeBinding(final LinearLayout rootView, final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
    
    public static ShareDialogLandscapeBinding bind(final View view) {
        final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            return new ShareDialogLandscapeBinding((LinearLayout)view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
    }
    
    public static ShareDialogLandscapeBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The layout is inflated with attachToRoot false, so the inflated view comes back instead of
     * the parent and can be passed to bind, while the parent still supplies layout parameters.
     * When attachToParent is true, viewGroup must not be null, because addView is called on it
     * directly.
     */
    public static ShareDialogLandscapeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.course_share_dialog_landscape, viewGroup, false);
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
