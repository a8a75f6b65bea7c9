/*
 * Holds one lazily created AppDataEngine and forwards panorama lookups by coordinates, PId or IId
 * to it. On first use, a() calls b(), which creates the engine and registers its handler.
 */
package com.baidu.pplatform.comapi.a;

import android.os.Handler;

import com.baidu.pplatform.comjni.engine.MessageProxy;
import com.baidu.pplatform.comjni.map.dataengine.AppDataEngine;

public class a_2 {
	private static a_2 b = null;
	private AppDataEngine a = null;
	d c = null;
	private Handler d = null;

	private a_2() {

	}

	public static a_2 a() {
		if (b == null) {
			b = new a_2();
			if (!b.b()) {
				// Create() returned 0, so no instance is kept and the next a() call tries again.
				b = null;
			}
		}
		return b;
	}

	public String a(double x, double y) {
		return a.getPanoramaByLocation(x, y);
	}

	public String a(int x, int y) {
		return a.getPanoramaByLocation(x, y);
	}

	public String a(String pid) {
		return a.getPanoramaByPId(pid);
	}

	public String b(String iid) {
		return a.getPanoramaByIId(iid);
	}

	boolean b() {
		if (a == null) {
			a = new AppDataEngine();
			if (a.Create() == 0) {
				a = null;
				return false;
			} else {
				c = new d();
				d = new b(this);
				MessageProxy.registerMessageHandler(65289, d);
			}
		}

		return true;
	}
}
