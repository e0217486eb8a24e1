/*
 * Wraps the inflated replay room layout, a FrameLayout root, and keeps typed references to
 * fourteen descendants covering the top bar, the portrait bottom controls (play icon, seek bar,
 * current and total time, fullscreen icon), a TipsView and a gesture-seek overlay with its two
 * time texts. Either inflate overload loads the layout and passes the root to bind, which resolves
 * each ID in alphabetical order of the ID names and constructs the binding only after all are
 * present. If any view is absent, bind throws a NullPointerException naming the first missing ID,
 * so callers never receive a binding with unset fields. Callers then use the fields and getRoot().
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
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;
import com.brivonex.live.widegt.RePlaySeekBar;
import com.brivonex.live.widegt.TipsView;

/**
 * 直播回看页布局
 */
public final class ReplayRoomLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout gestureSeekRoot;

    @NonNull
    public final ImageView playVoiceIcon;

    @NonNull
    public final ImageView replayCloseIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LinearLayout portraitBottomLayout;

    @NonNull
    public final ImageView fullscreenIcon;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final RePlaySeekBar progressBar;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TipsView tipsView;

    @NonNull
    public final TextView gestureSeekTimeText;

    @NonNull
    public final TextView gestureSumTimeText;

    private ReplayRoomLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout gestureSeekRoot,
                                    @NonNull ImageView playVoiceIcon, @NonNull ImageView replayCloseIcon,
                                    @NonNull ImageView shareIcon, @NonNull LinearLayout portraitBottomLayout,
                                    @NonNull ImageView fullscreenIcon, @NonNull TextView currentTimeText,
                                    @NonNull ImageView playIcon, @NonNull RePlaySeekBar progressBar,
                                    @NonNull TextView totalTimeText, @NonNull LinearLayout topLayout,
                                    @NonNull TipsView tipsView, @NonNull TextView gestureSeekTimeText,
                                    @NonNull TextView gestureSumTimeText) {
        this.rootView = rootView;
        this.gestureSeekRoot = gestureSeekRoot;
        this.playVoiceIcon = playVoiceIcon;
        this.replayCloseIcon = replayCloseIcon;
        this.shareIcon = shareIcon;
        this.portraitBottomLayout = portraitBottomLayout;
        this.fullscreenIcon = fullscreenIcon;
        this.currentTimeText = currentTimeText;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.totalTimeText = totalTimeText;
        this.topLayout = topLayout;
        this.tipsView = tipsView;
        this.gestureSeekTimeText = gestureSeekTimeText;
        this.gestureSumTimeText = gestureSumTimeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplayRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root without container layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is handled below rather than by the inflater, so root is the layout's own
        // root; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.live_replay_room_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayRoomLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks out with id still holding that ID, and only the success path
        // returns from inside the block. Only one missing view is reported: if tip_view and
        // tv_gesture_sum_time were both absent, tip_view would be named because it is checked
        // first.
        missingId:
        {
            id = R.id.gesture_seek_root;
            // findViewById searches the whole subtree below rootView; if an ID appears more than
            // once, the first match found is bound.
            LinearLayout gestureSeekRoot = rootView.findViewById(id);
            if (gestureSeekRoot == null) {
                break missingId;
            }

            id = R.id.iv_play_voice;
            ImageView playVoiceIcon = rootView.findViewById(id);
            if (playVoiceIcon == null) {
                break missingId;
            }

            id = R.id.iv_replay_close;
            ImageView replayCloseIcon = rootView.findViewById(id);
            if (replayCloseIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.ll_portrait_bottom_layout;
            LinearLayout portraitBottomLayout = rootView.findViewById(id);
            if (portraitBottomLayout == null) {
                break missingId;
            }

            id = R.id.portrait_iv_portrait_live_full;
            // The field name fullscreenIcon is taken from the portrait_iv_portrait_live_full ID;
            // both name the same ImageView.
            ImageView fullscreenIcon = rootView.findViewById(id);
            if (fullscreenIcon == null) {
                break missingId;
            }

            id = R.id.portrait_replay_current_time;
            TextView currentTimeText = rootView.findViewById(id);
            if (currentTimeText == null) {
                break missingId;
            }

            id = R.id.portrait_replay_play_icon;
            ImageView playIcon = rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.portrait_replay_progressbar;
            RePlaySeekBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.portrait_replay_total_time;
            TextView totalTimeText = rootView.findViewById(id);
            if (totalTimeText == null) {
                break missingId;
            }

            id = R.id.rl_replay_top_layout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tip_view;
            TipsView tipsView = rootView.findViewById(id);
            if (tipsView == null) {
                break missingId;
            }

            id = R.id.tv_gesture_seek_time;
            TextView gestureSeekTimeText = rootView.findViewById(id);
            if (gestureSeekTimeText == null) {
                break missingId;
            }

            id = R.id.tv_gesture_sum_time;
            TextView gestureSumTimeText = rootView.findViewById(id);
            if (gestureSumTimeText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the root must be a FrameLayout or
            // this cast throws ClassCastException.
            return new ReplayRoomLayoutBinding((FrameLayout) rootView, gestureSeekRoot, playVoiceIcon, replayCloseIcon,
                    shareIcon, portraitBottomLayout, fullscreenIcon, currentTimeText, playIcon, progressBar,
                    totalTimeText, topLayout, tipsView, gestureSeekTimeText, gestureSumTimeText);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // reads like "...:id/tip_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
