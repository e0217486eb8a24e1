/*
 * Holds typed references to the cover image and the four text views of a live search list item,
 * created by inflating the item layout or by binding an existing view. Both routes end in bind,
 * which looks up the five children in a fixed order and throws if any is absent.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

public final class LiveSearchItemBinding implements ViewBinding {
    /**
     * Root of the item, cast from the view passed to bind, so that view must be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCover;

    public final TextView tvDetail;

    public final TextView tvLearnNum;

    public final TextView tvName;

    public final TextView tvTitle;

    private LiveSearchItemBinding(ConstraintLayout paramConstraintLayout, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
        this.rootView = paramConstraintLayout;
        this.ivCover = paramImageView;
        this.tvDetail = paramTextView1;
        this.tvLearnNum = paramTextView2;
        this.tvName = paramTextView3;
        this.tvTitle = paramTextView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LiveSearchItemBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    public static LiveSearchItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Inflated with attachToRoot false so the inflater returns the item root, which is the
        // view bind expects. Attaching happens only when the flag is set.
        View view = paramLayoutInflater.inflate(R.layout.live_search_item, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    public static LiveSearchItemBinding bind(View paramView) {
        // Each lookup first stores its ID in i, so a failed lookup leaves i naming the missing
        // view. For example, a missing tv_name leaves i at R.id.tv_name.
        int i = R.id.iv_cover;
        ImageView imageView = (ImageView)paramView.findViewById(i);
        if (imageView != null) {
            i = R.id.tv_detail;
            TextView textView1 = (TextView)paramView.findViewById(i);
            if (textView1 != null) {
                i = R.id.tv_learn_num;
                TextView textView2 = (TextView)paramView.findViewById(i);
                if (textView2 != null) {
                    i = R.id.tv_name;
                    TextView textView = (TextView)paramView.findViewById(i);
                    if (textView != null) {
                        i = R.id.tv_title;
                        TextView textView3 = (TextView)paramView.findViewById(i);
                        // Arguments follow the constructor's order: cover, detail, learn num,
                        // name, title. Here textView holds tv_name and textView3 holds tv_title.
                        if (textView3 != null)
                            return new LiveSearchItemBinding((ConstraintLayout)paramView, imageView, textView1, textView2, textView, textView3);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries the resource name of
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
    }
}
