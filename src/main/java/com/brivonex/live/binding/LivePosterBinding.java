/*
 * Wraps the inflated poster layout, whose root is a ConstraintLayout, and keeps typed references
 * to seventeen descendant views: a poster container, a close icon, a circular avatar, a QR code
 * image, two LinearLayout groups and eleven text views. Either inflate overload loads the layout
 * and passes the root to bind, which resolves every ID in alphabetical order of the ID names and
 * constructs the binding only after all have been found. The first absent ID stops the process
 * with a NullPointerException carrying its resource name. Callers then read the public fields
 * directly and use getRoot() as the content view.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 直播海报
 */
public final class LivePosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout posterContainer;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout introduceLayout;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final TextView introduceText;

    @NonNull
    public final TextView introduceTitleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nameTipText;

    @NonNull
    public final TextView qrCodeTipText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView speakerText;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView watchTipText;

    private LivePosterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout posterContainer,
                              @NonNull ImageView closeIcon, @NonNull CircleImageView avatarImage,
                              @NonNull ImageView qrCodeImage, @NonNull LinearLayout bottomLayout,
                              @NonNull LinearLayout introduceLayout, @NonNull TextView downloadText,
                              @NonNull TextView introduceText, @NonNull TextView introduceTitleText,
                              @NonNull TextView nameText, @NonNull TextView nameTipText,
                              @NonNull TextView qrCodeTipText, @NonNull TextView shareText,
                              @NonNull TextView speakerText, @NonNull TextView startTimeText,
                              @NonNull TextView tvTitle, @NonNull TextView watchTipText) {
        this.rootView = rootView;
        this.posterContainer = posterContainer;
        this.closeIcon = closeIcon;
        this.avatarImage = avatarImage;
        this.qrCodeImage = qrCodeImage;
        this.bottomLayout = bottomLayout;
        this.introduceLayout = introduceLayout;
        this.downloadText = downloadText;
        this.introduceText = introduceText;
        this.introduceTitleText = introduceTitleText;
        this.nameText = nameText;
        this.nameTipText = nameTipText;
        this.qrCodeTipText = qrCodeTipText;
        this.shareText = shareText;
        this.speakerText = speakerText;
        this.startTimeText = startTimeText;
        this.tvTitle = tvTitle;
        this.watchTipText = watchTipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToParent is applied by hand below rather than through the inflater, so root is the
        // layout's own root in both cases; with attachToParent true a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.live_poster_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePosterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup that fails breaks out with id still set to that ID, so the code after the
        // block reports exactly the view that stopped binding. Only the first missing view is
        // reported; if tv_share and tv_title were both absent, the message names tv_share because
        // it is checked first.
        missingId:
        {
            id = R.id.cl_poster_container;
            // findViewById searches the whole subtree below rootView; if an ID occurs more than
            // once, the first match found is bound.
            ConstraintLayout posterContainer = rootView.findViewById(id);
            if (posterContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_head;
            CircleImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView qrCodeImage = rootView.findViewById(id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.ll_bottom_container;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.ll_introduce_container;
            LinearLayout introduceLayout = rootView.findViewById(id);
            if (introduceLayout == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView downloadText = rootView.findViewById(id);
            if (downloadText == null) {
                break missingId;
            }

            // tv_introduce and tv_introduce_title are two separate IDs, giving two different text
            // views, introduceText and introduceTitleText.
            id = R.id.tv_introduce;
            TextView introduceText = rootView.findViewById(id);
            if (introduceText == null) {
                break missingId;
            }

            id = R.id.tv_introduce_title;
            TextView introduceTitleText = rootView.findViewById(id);
            if (introduceTitleText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_name_tip;
            TextView nameTipText = rootView.findViewById(id);
            if (nameTipText == null) {
                break missingId;
            }

            id = R.id.tv_qr_code_tip;
            TextView qrCodeTipText = rootView.findViewById(id);
            if (qrCodeTipText == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView shareText = rootView.findViewById(id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.tv_speaker;
            TextView speakerText = rootView.findViewById(id);
            if (speakerText == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView startTimeText = rootView.findViewById(id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_watch_tip;
            TextView watchTipText = rootView.findViewById(id);
            if (watchTipText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the root must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new LivePosterBinding((ConstraintLayout) rootView, posterContainer, closeIcon, avatarImage,
                    qrCodeImage, bottomLayout, introduceLayout, downloadText, introduceText, introduceTitleText,
                    nameText, nameTipText, qrCodeTipText, shareText, speakerText, startTimeText, tvTitle, watchTipText);
        }
        // The numeric ID is turned into its resource name so the exception names the missing view,
        // for example "...:id/tv_watch_tip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
