/*
 * Wraps one inflated review row, a ConstraintLayout root holding a cover image, four text views,
 * two of them BLTextView, and a divider. Both inflate overloads load the layout and pass the root
 * to bind, which resolves the seven IDs in alphabetical order and builds the binding only if every
 * one is present. Because the three-argument form inflates against parent without attaching, the
 * row gets layout params from that container but is not added to it unless attachToParent is true.
 * A missing ID ends binding with a NullPointerException naming the first view not found.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.brivonex.live.R;

public final class LiveReviewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView describeText;

    @NonNull
    public final BLTextView liveStatusText;

    @NonNull
    public final TextView speakerText;

    @NonNull
    public final BLTextView studyTimesText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View dividerLine;

    private LiveReviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
                                  @NonNull TextView describeText, @NonNull BLTextView liveStatusText,
                                  @NonNull TextView speakerText, @NonNull BLTextView studyTimesText,
                                  @NonNull TextView tvTitle, @NonNull View dividerLine) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.describeText = describeText;
        this.liveStatusText = liveStatusText;
        this.speakerText = speakerText;
        this.studyTimesText = studyTimesText;
        this.tvTitle = tvTitle;
        this.dividerLine = dividerLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Forcing attach to false makes inflate return the row's own root, which bind requires;
        // attaching then happens by hand, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.live_review_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveReviewItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out with id still naming that view. Checks run from iv_cover to
        // view_line, so if tv_title and view_line were both absent only tv_title would be
        // reported.
        missingId:
        {
            id = R.id.iv_cover;
            // findViewById searches the whole row subtree; a view under this ID with an
            // incompatible class throws ClassCastException from the implicit cast, not the
            // missing-view exception.
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView describeText = rootView.findViewById(id);
            if (describeText == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            BLTextView liveStatusText = rootView.findViewById(id);
            if (liveStatusText == null) {
                break missingId;
            }

            id = R.id.tv_speaker;
            TextView speakerText = rootView.findViewById(id);
            if (speakerText == null) {
                break missingId;
            }

            id = R.id.tv_study_times;
            BLTextView studyTimesText = rootView.findViewById(id);
            if (studyTimesText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout,
            // or the cast throws.
            return new LiveReviewItemBinding((ConstraintLayout) rootView, coverImage, describeText, liveStatusText,
                    speakerText, studyTimesText, tvTitle, dividerLine);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
