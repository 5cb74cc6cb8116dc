/*
 * Checks CoordConvertUtil's text interface: what its main prints, and transferCoords on strings of
 * semicolon-separated lng,lat pairs.
 */
package com.sydedex.coord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CoordConvertUtilTest {

	/**
	 * Expected is a flat array of lng,lat values; the point count must match and each value must
	 * be within 1e-6.
	 */
	private static void assertPoints(double[] expected, String actual) {
		String[] points = actual.split(";");
		assertEquals(expected.length / 2, points.length);
		for (int i = 0; i < points.length; i++) {
			String[] entity = points[i].split(",");
			assertEquals(expected[2 * i], Double.parseDouble(entity[0]), 1e-6);
			assertEquals(expected[2 * i + 1], Double.parseDouble(entity[1]), 1e-6);
		}
	}

	@Test
	public void mainPrintsSamplePointsInWgs84() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Captures stdout; the finally block puts the real stream back even if main throws.
		System.setOut(new PrintStream(buffer));
		try {
			CoordConvertUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertPoints(new double[] { 114.213543, 29.578008, 116.452821, 40.021825 }, buffer.toString().trim());
	}

	@Test
	public void transferCoordsBaiduToGcjSeveralPoints() {
		// The second point is the Baidu form of 116.404,39.915 from CoordUtilsTest, so it must
		// come back as that pair.
		String result = CoordConvertUtil.transferCoords("116.404,39.915;116.41036949371029,39.92133699351021", "3", "2");
		assertPoints(new double[] { 116.39762729119315, 39.90865673957631, 116.404, 39.915 }, result);
	}

	@Test
	public void transferCoordsReturnsInputItCannotConvert() {
		// Input with no comma, equal source and target codes, or null input is returned as given.
		assertEquals("116.404", CoordConvertUtil.transferCoords("116.404", "1", "2"));
		assertEquals("116.404,39.915", CoordConvertUtil.transferCoords("116.404,39.915", "1", "1"));
		assertNull(CoordConvertUtil.transferCoords(null, "1", "2"));
	}
}
