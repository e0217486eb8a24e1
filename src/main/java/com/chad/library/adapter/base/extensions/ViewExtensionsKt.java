package com.chad.library.adapter.base.extensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewExtensionsKt {
    // Inflates the layout into this parent without attaching it.
    public static final View getItemView(ViewGroup parent, int layoutResId) {
        // Passing the parent lets the layout's root params resolve against it, and false leaves
        // attaching the view to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
