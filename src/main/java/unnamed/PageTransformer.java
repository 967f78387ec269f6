/*
 * Scales and fades each pager page by its offset from the center; pages more than one page away
 * are hidden.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page change animation of the dialer pagers: the leaving and entering pages shrink and fade. */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f || position > 1f) {
            page.setAlpha(0f);
            return;
        }
        // Example: position 0.1 gives scale 0.9 and alpha 0.5 + (0.05/0.15)*0.5 ≈ 0.67. From
        // offset 0.15 outward, both stay at their minimums.
        float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA));
    }
}
