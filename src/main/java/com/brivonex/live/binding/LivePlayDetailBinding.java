/*
 * Wraps the inflated live-play detail layout and holds typed references to ten of its descendant
 * views, each found once by ID so callers can use fields instead of repeated lookups. Both inflate
 * overloads load the layout and hand its root to bind, which looks up every required ID in a fixed
 * order and calls the private constructor only when all of them were found. The root must itself
 * be a LinearLayout because bind casts it. A missing child ends binding with a
 * NullPointerException naming the first absent ID, so a partly filled binding is never returned.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivonex.live.R;
import com.brivonex.live.third.live.LiveVideoView;
import com.brivonex.live.third.live.PlayRoomLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 直播播放详情
 */
public final class LivePlayDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView liveCover;

    @NonNull
    public final ConstraintLayout playStatusLayout;

    @NonNull
    public final PlayRoomLayout roomLayout;

    @NonNull
    public final LiveVideoView videoView;

    @NonNull
    public final LinearLayout componentLayout;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final TextView playStatusText;

    @NonNull
    public final ViewPager viewPager;

    private LivePlayDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView liveCover,
                                  @NonNull ConstraintLayout playStatusLayout, @NonNull PlayRoomLayout roomLayout,
                                  @NonNull LiveVideoView videoView, @NonNull LinearLayout componentLayout,
                                  @NonNull FrameLayout topLayout, @NonNull MagicIndicator tabIndicator,
                                  @NonNull TextView countDownText, @NonNull TextView playStatusText,
                                  @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.liveCover = liveCover;
        this.playStatusLayout = playStatusLayout;
        this.roomLayout = roomLayout;
        this.videoView = videoView;
        this.componentLayout = componentLayout;
        this.topLayout = topLayout;
        this.tabIndicator = tabIndicator;
        this.countDownText = countDownText;
        this.playStatusText = playStatusText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePlayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater build layout params for the
        // root from parent without adding it, and makes inflate return the layout's own root
        // rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.live_play_detail_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePlayDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block with id still holding the failing ID.
        // Only the success path returns from inside it, so reaching the code after the block means
        // a view was missing. Checks follow the ID names alphabetically: if both tab_layout and
        // view_pager were absent, tab_layout is the one reported.
        missingId:
        {
            id = R.id.iv_live_cover;
            // findViewById searches the root and all its descendants; if the view found has
            // another class than the variable's type, the implicit cast throws ClassCastException
            // instead of reporting a missing view.
            ImageView liveCover = rootView.findViewById(id);
            if (liveCover == null) {
                break missingId;
            }

            id = R.id.live_play_status;
            ConstraintLayout playStatusLayout = rootView.findViewById(id);
            if (playStatusLayout == null) {
                break missingId;
            }

            id = R.id.live_room_layout;
            PlayRoomLayout roomLayout = rootView.findViewById(id);
            if (roomLayout == null) {
                break missingId;
            }

            id = R.id.live_video_view;
            LiveVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.ll_component;
            LinearLayout componentLayout = rootView.findViewById(id);
            if (componentLayout == null) {
                break missingId;
            }

            id = R.id.rl_pc_live_top_layout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MagicIndicator tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tv_count_down_time;
            TextView countDownText = rootView.findViewById(id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.tv_play_status;
            TextView playStatusText = rootView.findViewById(id);
            if (playStatusText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast runs only after every child lookup has passed; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new LivePlayDetailBinding((LinearLayout) rootView, liveCover, playStatusLayout, roomLayout,
                    videoView, componentLayout, topLayout, tabIndicator, countDownText, playStatusText, viewPager);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message reads like "...:id/view_pager" rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
