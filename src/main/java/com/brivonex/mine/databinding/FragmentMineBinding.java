/*
 * Binds the mine_fragment layout to typed fields. The layout is a ConstraintLayout root containing
 * a NestedScrollView, a message area with a count TextView, a profile image, an info row, a more
 * icon, a BLTextView for collections and several TextView entries. A caller inflates it through an
 * inflate overload, or binds an existing view, and then reads the public fields. bind resolves
 * twelve children in a fixed order and builds the binding only when all are present. The first
 * absent id stops the search and is named in a NullPointerException.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.brivonex.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public final class FragmentMineBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout clMessage;

    public final ImageView ivMore;

    public final CircleImageView ivProfile;

    public final LinearLayout llInfo;

    public final NestedScrollView scrollView;

    public final BLTextView tvCollection;

    public final TextView tvFeedBack;

    public final TextView tvInviteFriend;

    public final TextView tvMessageCount;

    public final TextView tvNcmeCenter;

    public final TextView tvNickName;

    public final TextView tvSetting;

    @Override
    public View getRoot() {
        // The root is the ConstraintLayout rather than scrollView, so getRoot returns the outer
        // container that contains the scroll view.
        return getRootLayout();
    }

    private FragmentMineBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout clMessage,
            ImageView ivMore,
            CircleImageView ivProfile,
            LinearLayout llInfo,
            NestedScrollView scrollView,
            BLTextView tvCollection,
            TextView tvFeedBack,
            TextView tvInviteFriend,
            TextView tvMessageCount,
            TextView tvNcmeCenter,
            TextView tvNickName,
            TextView tvSetting
    ) {
        this.rootLayout = rootLayout;
        this.clMessage = clMessage;
        this.ivMore = ivMore;
        this.ivProfile = ivProfile;
        this.llInfo = llInfo;
        this.scrollView = scrollView;
        this.tvCollection = tvCollection;
        this.tvFeedBack = tvFeedBack;
        this.tvInviteFriend = tvInviteFriend;
        this.tvMessageCount = tvMessageCount;
        this.tvNcmeCenter = tvNcmeCenter;
        this.tvNickName = tvNickName;
        this.tvSetting = tvSetting;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToParent false resolves layout params against it without
        // adding the view. A true flag requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.mine_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMineBinding bind(View rootView) {
        int id;
        // id is reassigned before every findViewById, so any break leaves it equal to the id that
        // was not found.
        missingId:
        {
            id = R.id.cl_message;
            ConstraintLayout clMessage = rootView.findViewById(id);
            if (clMessage == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            CircleImageView ivProfile = rootView.findViewById(id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            // scroll_view is also an id in the settings-center layout. findViewById searches only
            // under this rootView, so the two do not clash.
            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // tvCollection is typed as BLTextView, so the view under tv_collection must be that
            // type or a subclass. The assignment from findViewById's generic return casts it and
            // throws ClassCastException otherwise.
            id = R.id.tv_collection;
            BLTextView tvCollection = rootView.findViewById(id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tv_feed_back;
            TextView tvFeedBack = rootView.findViewById(id);
            if (tvFeedBack == null) {
                break missingId;
            }

            id = R.id.tv_invite_friend;
            TextView tvInviteFriend = rootView.findViewById(id);
            if (tvInviteFriend == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            TextView tvMessageCount = rootView.findViewById(id);
            if (tvMessageCount == null) {
                break missingId;
            }

            id = R.id.tv_ncme_center;
            TextView tvNcmeCenter = rootView.findViewById(id);
            if (tvNcmeCenter == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = rootView.findViewById(id);
            if (tvSetting == null) {
                break missingId;
            }

            // All twelve lookups succeeded and the constructor receives them in declaration order.
            // The root cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new FragmentMineBinding((ConstraintLayout) rootView, clMessage, ivMore, ivProfile,
                    llInfo, scrollView, tvCollection, tvFeedBack, tvInviteFriend, tvMessageCount,
                    tvNcmeCenter, tvNickName, tvSetting);
        }
        // Example: if tv_invite_friend is missing, the first seven lookups pass, the last four are
        // skipped, and the message names tv_invite_friend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
