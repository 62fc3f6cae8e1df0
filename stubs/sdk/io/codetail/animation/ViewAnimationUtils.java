// Stand-in for io.codetail's circular reveal (served by no registry): it hands on to the platform's
// android.view.ViewAnimationUtils, which does the reveal on API 21 and later.
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public class ViewAnimationUtils {

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius,
                                                float endRadius, int layerType) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
