/*
 * Holds the list layout's refresh layout, which is its root, and the RecyclerView inside it;
 * BaseListFragment drives both.
 */
package com.brivonex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.commlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 列表页：下拉刷新、上拉加载的列表
 */
public final class CommlibFragmentListBinding implements ViewBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private CommlibFragmentListBinding(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return refreshLayout;
    }

    public static CommlibFragmentListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied, and the caller
        // attaches the root itself.
        View root = inflater.inflate(R.layout.commlib_fragment_list, null, false);
        // The cast needs the layout's root element to be a SmartRefreshLayout.
        return new CommlibFragmentListBinding((SmartRefreshLayout) root, root.findViewById(R.id.recycler_view));
    }
}
