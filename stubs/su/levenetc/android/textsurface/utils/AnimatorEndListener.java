// Stand-in for TextSurface's AnimatorEndListener (su.levenetc.android:textsurface is not served):
// an Animator listener whose callbacks do nothing until a subclass overrides onAnimationEnd.
package su.levenetc.android.textsurface.utils;

import android.animation.Animator;

public class AnimatorEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
