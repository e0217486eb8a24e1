/*
 * Pager title that switches text size and weight on selection: bold at the selected size, normal
 * at the unselected size, each applied after the superclass's own handling runs.
 */
package com.brivonex.commres.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class BadgeTextSizePagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Both defaults are 19, so the one-argument constructor changes only the weight; sizes go
     * through TextView.setTextSize(float), which reads them as scaled pixels.
     */
    protected float normalTextSize = 19;
    protected float selectedTextSize = 19;

    public BadgeTextSizePagerTitleView(Context context) {
        super(context);
    }
    public BadgeTextSizePagerTitleView(Context context, float unselectedTextSize, float selectedTextSize) {
        super(context);
        this.normalTextSize=unselectedTextSize;
        this.selectedTextSize=selectedTextSize;
    }
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(selectedTextSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(normalTextSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

}
