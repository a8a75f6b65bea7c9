/*
 * Keeps the a$d it is given but never runs it; on animation end it only calls a() on the callback
 * in a_2.a, which must already be registered.
 */
package com.baidu.navisdk.ui.routeguide.subview.a;

import android.view.animation.Animation;

/**
 * 动画结束时通知回调的监听
 **/
class b implements Animation.AnimationListener {

    final a$d a;

    b(a$d runnable) {
        this.a = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        a_2.a.a();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
