/*
 * Wraps the inflated review-list layout, whose root is a SmartRefreshLayout containing a
 * RecyclerView. Inflating loads the layout and passes the root to bind, which looks up only the
 * list by ID and reuses the root as the refresh layout.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivonex.live.R;

public final class LiveReviewFragmentBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; it is kept as a public field so callers need not call getRoot() to
     * reach the refresh layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private LiveReviewFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView recyclerView,
                                      @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveReviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The layout's own root is returned because attaching is done separately; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.live_review_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveReviewFragmentBinding bind(@NonNull View rootView) {
        // With only one required child, no labeled block is needed: a missing recycler_view throws
        // right away, with its resource name in the message.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // No ID lookup is done here; the root itself is cast, so a root of another type throws
        // ClassCastException.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        return new LiveReviewFragmentBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
}
