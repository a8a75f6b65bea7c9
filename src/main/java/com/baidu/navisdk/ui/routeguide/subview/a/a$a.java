/*
 * Listens to a rotation animation; when it ends, it queues an a$d for the stored position and
 * view, then signals the callback shared through a_2.a.
 */
package com.baidu.navisdk.ui.routeguide.subview.a;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * 动画结束后投递后续动作并通知回调
 **/
final class a$a implements Animation.AnimationListener {

	private final int a;
	private View b;

	a$a(int position, View view) {
		this.a = position;
		this.b = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		LogUtil.e("anim", "src onAnimationEnd");
		// post() runs the a$d on a later pass of the view's message queue, not inside this
		// animation callback.
		b.post(new a$d(a, b));

		// a_2.a must already be registered through a_2.a(a$b); it is read directly here.
		a_2.a.b();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
