/*
 * Links a MagicIndicator and a ViewPager both ways: the navigator's adapter builds one title view
 * per entry of titles plus a line indicator, title taps set the pager's page, and a page listener
 * feeds the pager's scroll and selection back to the indicator.
 */
package com.brivonex.commlib.base.adapter

import android.content.Context
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A tab bar of [titles] over [pager]: a tap on a title shows its page, and the bar follows the
 * pager's scrolling. Colours are colour values, not resource ids.
 */
fun MagicIndicator.bindPager(pager: ViewPager, titles: List<String>, normalColor: Int, selectedColor: Int, lineColor: Int) {
    setNavigator(CommonNavigator(context).apply {
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                ColorTransitionPagerTitleView(context).apply {
                    // this. names the view's property; a bare name would mean the function
                    // parameter of the same name.
                    this.normalColor = normalColor
                    this.selectedColor = selectedColor
                    text = titles[index]
                    // Setting currentItem makes the pager select the page, and the listener below
                    // then moves the indicator.
                    setOnClickListener { pager.currentItem = index }
                }

            override fun getIndicator(context: Context): IPagerIndicator =
                LinePagerIndicator(context).apply { setColors(lineColor) }
        }
    })
    // Each call adds one more listener to the pager, and none is removed here.
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // this@bindPager reaches the MagicIndicator; a bare call would hit the listener's own
            // method and recurse.
            this@bindPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindPager.onPageSelected(position)
        }
    })
}
