// Stand-in for the Baidu Navi SDK's second-half step of the turn (a$d), posted on the centre view
// when the first half ends: it turns the container holding that view (its parent) on from the
// edge-on 90 degrees, to 180 for a chosen position (> -1) or back to 0 otherwise, and the end of
// that turn is reported through b.
package com.baidu.navisdk.ui.routeguide.subview.a;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

final class a$d implements Runnable {

    private final int position;
    private final View view;

    a$d(int position, View view) {
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup container = (ViewGroup) view.getParent();
        final float centerX = container.getWidth() / 2.0f;
        final float centerY = container.getHeight() / 2.0f;

        final a$c rotation = new a$c(90, position > -1 ? 180 : 0, centerX, centerY, 310.0f, false);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(new b(this));

        container.startAnimation(rotation);
    }
}
