/*
 * Binds the share dialog layout, a LinearLayout root with a RecyclerView and a cancel TextView, to
 * typed fields. Both inflate overloads end in bind. bind finds the list and then the cancel view,
 * and throws NullPointerException naming the first missing id.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

public final class ShareDialogBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    public final TextView tvCancel;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ShareDialogBinding(
            LinearLayout rootLayout,
            RecyclerView recyclerView,
            TextView tvCancel
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated with attach false and added afterwards, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mine_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            // recycler_view is looked up first. If it is missing, tv_cancel is never searched and
            // id still names recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root element. A different root type throws
            // ClassCastException even though both children were found.
            return new ShareDialogBinding((LinearLayout) rootView, recyclerView, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
