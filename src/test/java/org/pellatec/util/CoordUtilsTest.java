/*
 * Checks CoordUtils' conversions between WGS-84, GCJ-02 and Baidu coordinates against fixed values
 * and round trips. Unlike GCJ02Coords, these methods return 1 on success and 0 otherwise.
 */
package org.pellatec.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordUtilsTest {

	/**
	 * The GPS pair is also fed in as GCJ and Baidu input; the other arrays hold the expected
	 * results.
	 */
	private static final double[] GPS = { 116.404, 39.915 };
	private static final double[] GCJ_OF_GPS = { 116.41024449916938, 39.91640428150164 };
	private static final double[] BD_OF_GCJ = { 116.41036949371029, 39.92133699351021 };
	private static final double[] GCJ_OF_BD = { 116.39762729119315, 39.90865673957631 };

	@Test
	public void gpsToGcjAndBack() {
		double[] xy = new double[2];
		assertEquals(1, CoordUtils.gps2gcj(GPS[0], GPS[1], xy));
		assertArrayEquals(GCJ_OF_GPS, xy, 1e-6);
		assertEquals(1, CoordUtils.gcj2gps(GCJ_OF_GPS[0], GCJ_OF_GPS[1], xy));
		assertArrayEquals(GPS, xy, 1e-6);
	}

	@Test
	public void gcjToBaiduAndBack() {
		double[] xy = new double[2];
		assertEquals(1, CoordUtils.gcj2bd(GPS[0], GPS[1], xy));
		assertArrayEquals(BD_OF_GCJ, xy, 1e-6);
		// Converts the same input, not the result above, so the expected value is GCJ_OF_BD rather
		// than GPS.
		assertEquals(1, CoordUtils.bd2gcj(GPS[0], GPS[1], xy));
		assertArrayEquals(GCJ_OF_BD, xy, 1e-6);
	}

	@Test
	public void baiduToGpsAndBack() {
		double[] gps = new double[2];
		double[] xy = new double[2];
		// bd2gps followed by gps2gcj must equal bd2gcj, and gps2bd must lead back to the Baidu
		// input.
		assertEquals(1, CoordUtils.bd2gps(GPS[0], GPS[1], gps));
		assertEquals(1, CoordUtils.gps2gcj(gps[0], gps[1], xy));
		assertArrayEquals(GCJ_OF_BD, xy, 1e-6);
		assertEquals(1, CoordUtils.gps2bd(gps[0], gps[1], xy));
		assertArrayEquals(GPS, xy, 1e-6);
	}

	@Test
	public void baiduMercatorToLngLatAndGcj() {
		// The input is on a Mercator scale, so the tolerance eases to 1e-3.
		assertArrayEquals(GPS, CoordUtils.mc2LngLat(12958160.97, 4825923.77), 1e-3);
		double[] xy = new double[2];
		assertEquals(1, CoordUtils.bd2gcj_mc(12958160.97, 4825923.77, xy));
		assertArrayEquals(GCJ_OF_BD, xy, 1e-3);
	}

	@Test
	public void pointOutsideChinaIsKeptUnconverted() {
		double[] xy = new double[2];
		// Outside China the call reports 0 but still copies the input through exactly, hence the
		// zero tolerance.
		assertEquals(0, CoordUtils.gps2gcj(2.35, 48.85, xy));
		assertArrayEquals(new double[] { 2.35, 48.85 }, xy, 0);
		xy = new double[2];
		assertEquals(0, CoordUtils.gcj2gps(2.35, 48.85, xy));
		assertArrayEquals(new double[] { 2.35, 48.85 }, xy, 0);
	}

	@Test
	public void shortOutputArrayGivesZero() {
		// An output array shorter than two, or a null one, makes every method report 0.
		double[] xy = new double[1];
		assertEquals(0, CoordUtils.gps2gcj(GPS[0], GPS[1], xy));
		assertEquals(0, CoordUtils.gcj2gps(GPS[0], GPS[1], xy));
		assertEquals(0, CoordUtils.gps2bd(GPS[0], GPS[1], xy));
		assertEquals(0, CoordUtils.bd2gps(GPS[0], GPS[1], xy));
		assertEquals(0, CoordUtils.gcj2bd(GPS[0], GPS[1], xy));
		assertEquals(0, CoordUtils.bd2gcj(GPS[0], GPS[1], xy));
		assertEquals(0, CoordUtils.bd2gcj_mc(12958160.97, 4825923.77, null));
	}
}
