/*
 * Parses a space-separated list of "x,y" pairs into parallel integer coordinate arrays, then
 * builds an Android bounding Rect or closed Path from them. The constructor does all parsing;
 * getBounds and toPath only read xs and ys.
 */
package it.evlalin.client.android.data.geometry;

import android.graphics.Path;
import android.graphics.Rect;

public class Polygon {

	private int[] xs;
	private int[] ys;
	private int count;

	public Polygon(String pointList) {
		int start = 0;
		int end;

		// Each pair takes at least three characters, so the string's length bounds the coordinates.
		// Fractions are truncated toward zero, e.g. "3.9,-2.7" gives (3,-2).
		int[] coord = new int[pointList.length()];
		int c = 0;
		boolean hasPoints = false;
		// A string whose first comma is missing or sits at index 0 is treated as having no points,
		// leaving both arrays empty.
		if (pointList.indexOf(",") > 0) {

			hasPoints = true;
		}
		end = pointList.indexOf(" ", start);
		while (hasPoints) {
			String group = pointList.substring(start, end);
			int idx = group.indexOf(",");
			coord[c++] = (int) Float.parseFloat(group.substring(0, idx));
			coord[c++] = (int) Float.parseFloat(group.substring(idx + 1));
			start = end + 1;
			end = pointList.indexOf(" ", start);
			// Once no space follows, the remainder is the last pair; a trailing space makes start
			// reach the length and ends the loop instead. E.g. "0,0 10,0 10,5" yields xs {0,10,10}
			// and ys {0,0,5}.
			if (end < 0) {
				if (start >= pointList.length()) {
					hasPoints = false;
					break;
				}
				String lastGroup = pointList.substring(start);
				int lastComma = lastGroup.indexOf(",");
				coord[c++] = (int) Float.parseFloat(lastGroup.substring(0, lastComma));
				coord[c++] = (int) Float
						.parseFloat(lastGroup.substring(lastComma + 1));

				hasPoints = false;
			}

		}
		xs = new int[c / 2];
		ys = new int[c / 2];
		for (int a = 0, b = 0; a < c; a += 2, b++) {
			xs[b] = coord[a];
			ys[b] = coord[a + 1];
		}
		count = xs.length;
	}

	public Rect getBounds() {
		int maxX = Integer.MIN_VALUE;
		int minX = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;

		for (int x : xs) {
			if (x > maxX) {
				maxX = x;
			}
			if (x < minX) {
				minX = x;
			}
		}
		for (int y : ys) {
			if (y > maxY) {
				maxY = y;
			}
			if (y < minY) {
				minY = y;
			}
		}
		// For the example above this gives Rect(0,0,10,5).
		return new Rect(minX, minY, maxX, maxY);
	}

	public Path toPath() {
		Path path = new Path();
		path.moveTo(xs[0], ys[0]);
		for (int a = 0; a < xs.length; a++) {
			path.lineTo(xs[a], ys[a]);
		}
		path.lineTo(xs[0], ys[0]);
		path.close();
		return path;
	}
}
