// Stand-in for the tab indicator library's helper: selects a tab on a MagicIndicator and slides its indicator there.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int duration = 150;
    private int lastSelectedIndex;
    private ValueAnimator scrollAnimator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastSelectedIndex) {
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        magicIndicator.onPageSelected(selectedIndex);
        // Unlike the library, which resumes a running slide from the value it has reached and
        // reports scroll states, this stub always slides from the last selected index.
        scrollAnimator = ValueAnimator.ofFloat(lastSelectedIndex, selectedIndex);
        scrollAnimator.setInterpolator(interpolator);
        scrollAnimator.setDuration(duration);
        scrollAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(value);
            magicIndicator.onPageScrolled(position, value - position, 0);
        });
        scrollAnimator.start();
        lastSelectedIndex = selectedIndex;
    }
}
