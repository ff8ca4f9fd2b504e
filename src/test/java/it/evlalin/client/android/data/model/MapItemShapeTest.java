/*
 * Checks the map-shape model in three parts. Polygon parses space-separated x,y pairs into integer
 * bounds and a path. MapItem builds its shape only through setShape and keeps it when given null.
 * Place.findById returns null when no place matches.
 */
package it.evlalin.client.android.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.evlalin.client.android.data.geometry.Polygon;

@RunWith(RobolectricTestRunner.class)
public class MapItemShapeTest {

	@Test
	public void polygonParsesPairsAndTruncatesFractions() {
		// Fractions are cut toward zero: 30.9 gives 30, 45.7 gives 45 and -5.5 gives -5, not -6.
		// The bounds are therefore left 10, top -5, right 30 and bottom 45.
		Rect bounds = new Polygon("10,20 30.9,20 30,45.7 10,-5.5").getBounds();
		assertEquals(new Rect(10, -5, 30, 45), bounds);
		// A trailing space after the last pair is accepted.
		assertNotNull(new Polygon("0,0 4,0 4,4 ").toPath());
		StringBuilder many = new StringBuilder();
		// This builds 251 pairs, with x from 0 to 250 and y from 0 to 6 (i mod 7), so the bounds
		// are 0, 0, 250, 6.
		for (int i = 0; i <= 250; i++)
			many.append(i).append(",").append(i % 7).append(" ");
		assertEquals(new Rect(0, 0, 250, 6), new Polygon(many.toString()).getBounds());
	}

	@Test
	public void shapeIsBuiltOnlyBySetShapeAndKeptOnNull() {
		MapItem item = new MapItem();
		item.setPathData("0,0 8,0 8,6");
		// setPathData alone leaves no bounds.
		assertNull(item.getBounds());
		item.setShape("0,0 8,0 8,6");
		item.setShape(null);
		assertEquals(new Rect(0, 0, 8, 6), item.getBounds());
		assertNotNull(item.getPath());
	}

	@Test
	public void placeLookupMissesGiveNull() {
		assertEquals("bigo", Place.findById(2).getSlug());
		assertNull(Place.findById(9999));
	}
}
