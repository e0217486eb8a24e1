/*
 * Binds the collection screen's layout, a LinearLayout root holding a MagicIndicator and a
 * ViewPager, to typed fields. Both inflate overloads inflate the layout and then call bind. bind
 * looks up the indicator and then the pager, and throws NullPointerException naming the first id
 * it cannot find.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivonex.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCollectionBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final MagicIndicator tabLayout;

    public final ViewPager viewPager;

    @Override
    public View getRoot() {
        // Exposes the LinearLayout root. bind casts the given view to LinearLayout, so a different
        // root type fails with ClassCastException.
        return getRootLayout();
    }

    private ActivityCollectionBinding(
            LinearLayout rootLayout,
            MagicIndicator tabLayout,
            ViewPager viewPager
    ) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static ActivityCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching is done separately
        // with addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mine_activity_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCollectionBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in order and stop at the first missing view, so if tab_layout is absent
            // the view_pager check never happens.
            id = R.id.tab_layout;
            MagicIndicator tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityCollectionBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
