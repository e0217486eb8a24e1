/*
 * Wraps the inflated replay detail layout, a LinearLayout root, and keeps typed references to six
 * descendants: a component container, a replay room view, a replay video view, a top FrameLayout,
 * a tab indicator and a ViewPager. Either inflate overload loads the layout and passes the root to
 * bind, which resolves the IDs one by one in alphabetical order and calls the private constructor
 * only once all are found. The first missing ID is reported through a NullPointerException
 * carrying its resource name. Several IDs (ll_component, rl_pc_live_top_layout, tab_layout,
 * view_pager) also occur in the live-play detail layout, but each lookup searches only this root's
 * subtree.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivonex.live.R;
import com.brivonex.live.third.replay.ReplayRoom;
import com.brivonex.live.third.replay.ReplayVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 直播回看详情
 */
public final class ReplayDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout componentLayout;

    @NonNull
    public final ReplayRoom replayRoom;

    @NonNull
    public final ReplayVideoView replayVideoView;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager viewPager;

    private ReplayDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout componentLayout,
                                @NonNull ReplayRoom replayRoom, @NonNull ReplayVideoView replayVideoView,
                                @NonNull FrameLayout topLayout, @NonNull MagicIndicator tabIndicator,
                                @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.componentLayout = componentLayout;
        this.replayRoom = replayRoom;
        this.replayVideoView = replayVideoView;
        this.topLayout = topLayout;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attach is forced off here so that root is the layout's own root, as bind needs; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.live_replay_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out with id still holding the missing ID. Checks run in the order
        // of the ID names, so if both tab_layout and view_pager were absent, tab_layout would be
        // reported.
        missingId:
        {
            id = R.id.ll_component;
            LinearLayout componentLayout = rootView.findViewById(id);
            if (componentLayout == null) {
                break missingId;
            }

            id = R.id.replay_room_layout;
            // The variable's type makes the implicit cast require that the view under
            // replay_room_layout be a ReplayRoom; another class throws ClassCastException.
            ReplayRoom replayRoom = rootView.findViewById(id);
            if (replayRoom == null) {
                break missingId;
            }

            id = R.id.replay_video_view;
            ReplayVideoView replayVideoView = rootView.findViewById(id);
            if (replayVideoView == null) {
                break missingId;
            }

            id = R.id.rl_pc_live_top_layout;
            // The view under rl_pc_live_top_layout must be a FrameLayout in this layout, matching
            // the field's type.
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MagicIndicator tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only after all six lookups succeeded; a root that is not a LinearLayout throws
            // ClassCastException.
            return new ReplayDetailBinding((LinearLayout) rootView, componentLayout, replayRoom, replayVideoView,
                    topLayout, tabIndicator, viewPager);
        }
        // The numeric ID is turned into its full resource name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
