/*
 * Binds the nickname-editing layout, a LinearLayout root with one ClearableEditText, to typed
 * fields. The inflate overloads inflate the layout and pass the result to bind. bind checks for
 * the single required child and throws NullPointerException with its resource name if it is
 * absent.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brivonex.commres.edittext.ClearableEditText;
import com.brivonex.mine.R;

/**
 * 编辑昵称
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final ClearableEditText etNick;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ActivityEditNicknameBinding(
            LinearLayout rootLayout,
            ClearableEditText etNick
    ) {
        this.rootLayout = rootLayout;
        this.etNick = etNick;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static ActivityEditNicknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attach false and adding afterwards means parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.mine_activity_edit_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditNicknameBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.et_nick;
            ClearableEditText etNick = rootView.findViewById(id);
            if (etNick == null) {
                break missingId;
            }

            // Reached only once etNick is found. The root is cast to LinearLayout, which throws
            // ClassCastException if the layout's root element is another type.
            return new ActivityEditNicknameBinding((LinearLayout) rootView, etNick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
