// Stand-in for the obfuscated achartengine 1.x PointStyle (org.achartengine.chart.PointStyle):
// the shapes a series' points are drawn with. Only the constants the app names.
package org.a.a;

public enum m {
	CIRCLE, TRIANGLE, SQUARE, DIAMOND
}
