/*
 * Wraps the inflated retrying layout, which binds no child views and exposes only its LinearLayout
 * root. Both inflate overloads load the layout and pass the root to bind, which null-checks and
 * casts it.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

import java.util.Objects;

public final class LiveRetryingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LiveRetryingViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRetryingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRetryingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attachment is done separately below, so bind always receives the layout's own root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.live_retrying_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRetryingViewBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView"; a
        // non-null root of another type fails at the cast below.
        Objects.requireNonNull(rootView, "rootView");

        return new LiveRetryingViewBinding((LinearLayout) rootView);
    }
}
