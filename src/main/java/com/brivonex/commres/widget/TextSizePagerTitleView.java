/*
 * Pager title that shows bold text at selectedSize when selected and normal text at normalSize
 * otherwise, each applied after the superclass callback.
 */
package com.brivonex.commres.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TextSizePagerTitleView extends SimplePagerTitleView {
    /**
     * Defaults 15 and 19; the ints widen to float in setTextSize, which treats them as scaled
     * pixels.
     */
    protected int normalSize = 15;
    protected int selectedSize = 19;

    public TextSizePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Overrides both sizes; the argument order is unselected first, then selected.
     */
    public TextSizePagerTitleView(Context context, int unselectedSize, int selectedSize) {
        super(context);
        this.normalSize = unselectedSize;
        this.selectedSize = selectedSize;
    }
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(selectedSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(normalSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

}
