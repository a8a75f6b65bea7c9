/*
 * Checks that a_2.a() returns the same instance on each call, and that the private field named a,
 * read by reflection, holds one AppDataEngine shared by those instances. It then checks that the
 * location, ID and IID queries all return the same JSON string that the engine itself gives for
 * the location.
 */
package com.baidu.pplatform.comapi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.baidu.pplatform.comjni.map.dataengine.AppDataEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** a_2.a() makes the data engine once and answers panorama queries through it. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaEngineTest {

    @Test
    public void createsEngineOnceAndAnswersThroughIt() throws Exception {
        a_2 first = a_2.a();
        assertNotNull(first);
        AppDataEngine engine = engineOf(first);
        assertNotNull(engine);

        a_2 again = a_2.a();
        assertSame(first, again);
        assertSame(engine, engineOf(again));

        String byLocation = again.a(12963.5, 4825.2);
        assertEquals(engine.getPanoramaByLocation(12963.5, 4825.2), byLocation);
        assertEquals("{\"ID\":\"P12960_4820\",\"IID\":\"I12960_4820\",\"X\":12960,\"Y\":4820}", byLocation);
        // The point 12969, 4829 differs from 12963.5, 4825.2 but is expected to give the same
        // record, whose X and Y are 12960 and 4820.
        assertEquals(byLocation, again.a(12969, 4829));
        assertEquals(byLocation, again.a("P12960_4820"));
        assertEquals(byLocation, again.b("I12960_4820"));
    }

    private static AppDataEngine engineOf(a_2 api) throws Exception {
        Field f = a_2.class.getDeclaredField("a");
        f.setAccessible(true);
        return (AppDataEngine) f.get(api);
    }
}
