/*
 * Checks under Robolectric that a_2.a(container, centre, 0, 0f, 90f) puts an a$c animation of 500
 * ms from 0° to 90° on the container. After the main looper idles, the a$b callback registered
 * beforehand must have seen b() and then a(), and a second, separate a$c animation from 90° to
 * 180° must be on the same container.
 */
package com.baidu.navisdk.ui.routeguide.subview.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** a_2.a(container, view, ...) turns the container in two halves and reports each end. */
@RunWith(RobolectricTestRunner.class)
public class RotationAnimationTest {

    @Test
    public void turnsContainerAndCallsBackWhenTurnEnds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View centre = new View(activity);
        container.addView(centre, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(container);
        // Runs the work queued by setContentView so the views are attached and laid out before any
        // animation starts.
        shadowOf(Looper.getMainLooper()).idle();

        // Records the callback order: "half" comes from b() and "turned" from a().
        final List<String> calls = new ArrayList<String>();
        a_2.a(new a$b() {
            @Override
            public void a() {
                calls.add("turned");
            }

            @Override
            public void b() {
                calls.add("half");
            }
        });

        a_2.a(container, centre, 0, 0f, 90f);
        Animation first = container.getAnimation();
        assertTrue(first instanceof a$c);
        assertEquals(500, first.getDuration());
        assertEquals(0f, angle(first, "fromDegrees"), 0f);
        assertEquals(90f, angle(first, "toDegrees"), 0f);
        // No callback can have fired yet, because animation frames only advance when the main
        // looper idles.
        assertTrue(calls.isEmpty());

        // Robolectric runs view animations frame by frame while the main looper idles: the first
        // half ends, its step posted on the centre view turns the same container on, and that ends
        shadowOf(Looper.getMainLooper()).idle();

        // b() at the end of the first half must come before a() at the end of the second.
        assertEquals(Arrays.asList("half", "turned"), calls);
        Animation second = container.getAnimation();
        assertTrue(second instanceof a$c);
        // A new animation object must be set, not the first one restarted.
        assertNotSame(first, second);
        // The second half starts where the first ended, so the whole turn runs from 0° to 180°.
        assertEquals(90f, angle(second, "fromDegrees"), 0f);
        assertEquals(180f, angle(second, "toDegrees"), 0f);
    }

    /**
     * Reads a private float field of the a$c instance by reflection; an unknown name throws
     * NoSuchFieldException and fails the test.
     */
    private static float angle(Animation rotation, String name) throws Exception {
        Field f = a$c.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(rotation);
    }
}
