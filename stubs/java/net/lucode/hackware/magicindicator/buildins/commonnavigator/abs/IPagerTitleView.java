// Stand-in for the tab indicator library's title view interface: told when its tab is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * The library's interface also has onEnter and onLeave for scroll progress; this stub has
     * neither.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
