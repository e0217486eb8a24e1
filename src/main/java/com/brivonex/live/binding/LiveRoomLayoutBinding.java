/*
 * Holds typed references to the views of the live room layout so callers can reach them without
 * repeated lookups. An instance comes from inflate, which inflates the layout and can attach it to
 * a parent, or from bind on a view that is already inflated. Both routes end in bind, which
 * resolves ten child views by ID and throws if any is absent. Every field is final and is set once
 * in the private constructor.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivonex.live.R;
import com.brivonex.live.widegt.TipsView;

public final class LiveRoomLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * FrameLayout, so a root of any other type fails with ClassCastException.
     */
    private final FrameLayout rootView;

    public final ImageView ivLiveClose;

    public final ImageView ivPlayStatus;

    public final ImageView ivPortraitLiveFull;

    public final ImageView ivRoomCount;

    public final ImageView ivShare;

    public final ImageView ivVoiceStatus;

    public final LinearLayout llLiveBottomLayout;

    public final LinearLayout llLiveTopLayout;

    public final TipsView tipView;

    public final TextView tvRoomCount;

    /**
     * Only bind calls this constructor, and it passes arguments by position. The six images come
     * in the order close, play status, portrait full, room count, share, voice status, followed by
     * the bottom layout before the top layout.
     */
    private LiveRoomLayoutBinding(FrameLayout paramFrameLayout, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5, ImageView paramImageView6, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, TipsView paramTipsView, TextView paramTextView) {
        this.rootView = paramFrameLayout;
        this.ivLiveClose = paramImageView1;
        this.ivPlayStatus = paramImageView2;
        this.ivPortraitLiveFull = paramImageView3;
        this.ivRoomCount = paramImageView4;
        this.ivShare = paramImageView5;
        this.ivVoiceStatus = paramImageView6;
        this.llLiveBottomLayout = paramLinearLayout1;
        this.llLiveTopLayout = paramLinearLayout2;
        this.tipView = paramTipsView;
        this.tvRoomCount = paramTextView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static LiveRoomLayoutBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    public static LiveRoomLayoutBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // attachToRoot is always false here so the inflater returns the layout root rather than
        // the parent, which is the view bind needs. The parent's layout parameters still apply,
        // and attaching is left to the flag below.
        View view = paramLayoutInflater.inflate(R.layout.live_room_layout, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    public static LiveRoomLayoutBinding bind(View paramView) {
        // i is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // that failed, and the throw at the end uses it. Lookups run in a fixed order and stop at
        // the first missing view.
        int i = R.id.iv_live_close;
        ImageView imageView3 = (ImageView)paramView.findViewById(i);
        if (imageView3 != null) {
            i = R.id.iv_play_status;
            ImageView imageView7 = (ImageView)paramView.findViewById(i);
            if (imageView7 != null) {
                i = R.id.iv_portrait_live_full;
                ImageView imageView4 = (ImageView)paramView.findViewById(i);
                if (imageView4 != null) {
                    i = R.id.iv_room_count;
                    ImageView imageView2 = (ImageView)paramView.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.iv_share;
                        ImageView imageView5 = (ImageView)paramView.findViewById(i);
                        if (imageView5 != null) {
                            i = R.id.iv_voice_status;
                            ImageView imageView6 = (ImageView)paramView.findViewById(i);
                            if (imageView6 != null) {
                                i = R.id.ll_live_bottom_layout;
                                LinearLayout linearLayout1 = (LinearLayout)paramView.findViewById(i);
                                if (linearLayout1 != null) {
                                    i = R.id.ll_live_top_layout;
                                    LinearLayout linearLayout2 = (LinearLayout)paramView.findViewById(i);
                                    if (linearLayout2 != null) {
                                        i = R.id.tip_view;
                                        TipsView tipsView = (TipsView)paramView.findViewById(i);
                                        if (tipsView != null) {
                                            i = R.id.tv_room_count;
                                            TextView textView = (TextView)paramView.findViewById(i);
                                            // An instance is built only when all ten lookups have
                                            // returned a view.
                                            if (textView != null)
                                                return new LiveRoomLayoutBinding((FrameLayout)paramView, imageView3, imageView7, imageView4, imageView2, imageView5, imageView6, linearLayout1, linearLayout2, tipsView, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_play_status is absent, i equals R.id.iv_play_status when this line runs,
        // and the message ends with that view's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
    }
}
