/*
 * Starts a 500 ms accelerating rotation on a container and holds the single static callback that
 * the listeners a$a and b call when their animations end. Register it with a(a$b) before starting,
 * because a$a reads it directly; a later registration replaces the earlier one.
 */
package com.baidu.navisdk.ui.routeguide.subview.a;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

/**
 *
 * 动画调用处
 *
 */
public class a_2 {

    static a$b a = null;
    /**
     * 应用旋转动画
     *
     * @param container
     * @param centerView
     * @param position
     * @param fromDegrees
     *            起始角度
     * @param toDegrees
     *            目标角度
     */
    public static void a(ViewGroup container, View centerView,
                                            int position,
                                            float fromDegrees, float toDegrees) {
        // The pivot is the container's centre, so a 400x300 container rotates about (200, 150).
        final float centerX = container.getWidth() / 2.0f;
        final float centerY = container.getHeight() / 2.0f;

        final a$c rotate3d = new a$c(fromDegrees, toDegrees, centerX, centerY,
                310.0f, true);

        rotate3d.setDuration(500);
        rotate3d.setFillAfter(true);
        rotate3d.setRepeatMode(Animation.RESTART);
        rotate3d.setInterpolator(new AccelerateInterpolator());
        rotate3d.setAnimationListener(new a$a(position, centerView));

        container.startAnimation(rotate3d);
    }

    public static void a(a$b callbackTmp){
        a = callbackTmp;
    }

}
