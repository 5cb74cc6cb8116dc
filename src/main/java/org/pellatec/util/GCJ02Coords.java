/*
 * Converts WGS-84 longitude/latitude to GCJ-02 and back, but only inside a rectangle around China.
 * coord_offset adds an offset built from two distortion fields and the ellipsoid's curvature.
 * coord_deoffset inverts it by calling coord_offset over and over. Results go into slot 0 of
 * arrays the caller passes in; the return value is 0 for success and 1 for failure.
 */
package org.pellatec.util;

/**
 * <p>Discription:[地球坐标(WGS-84)与火星坐标(GCJ-02)的相互转换]</p>
 * 克拉索夫斯基椭球, 只对中国境内的点转换
 */
public class GCJ02Coords {

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/**
	 * x is longitude and y is latitude; the test is a plain rectangle, not China's outline.
	 */
	private static boolean out_of_china(double x, double y) {
		return x < 72.004 || x > 137.8347 || y < 0.8293 || y > 55.8271;
	}

	private static double transform_lat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * CoordUtils.PI) + 20.0 * Math.sin(2.0 * x * CoordUtils.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * CoordUtils.PI) + 40.0 * Math.sin(y / 3.0 * CoordUtils.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * CoordUtils.PI) + 320.0 * Math.sin(y / 30.0 * CoordUtils.PI)) * 2.0 / 3.0;
		return ret;
	}

	private static double transform_lng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * CoordUtils.PI) + 20.0 * Math.sin(2.0 * x * CoordUtils.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * CoordUtils.PI) + 40.0 * Math.sin(x / 3.0 * CoordUtils.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * CoordUtils.PI) + 300.0 * Math.sin(x / 30.0 * CoordUtils.PI)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * <p>Discription:[地球坐标转火星坐标]</p>
	 * @param x   gps 经度
	 * @param y   gps 纬度
	 * @param ox  转换后的gcj经度
	 * @param oy  转换后的gcj纬度
	 * @return    0 转换成功  1 不在中国境内
	 */
	public int coord_offset(double x, double y, double[] ox, double[] oy) {
		if (out_of_china(x, y)) {
			return 1;
		}
		// Both distortion fields are evaluated on offsets from longitude 105, latitude 35.
		double dlat = transform_lat(x - 105.0, y - 35.0);
		double dlng = transform_lng(x - 105.0, y - 35.0);
		double radlat = y / 180.0 * CoordUtils.PI;
		double magic = Math.sin(radlat);
		magic = 1 - EE * magic * magic;
		double sqrtmagic = Math.sqrt(magic);
		// Divides by the meridian radius of curvature A(1-EE)/(1-EE sin²φ)^1.5 to turn a length
		// into degrees of latitude.
		dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * CoordUtils.PI);
		// Does the same for longitude, using the radius of the parallel, A/sqrt(1-EE sin²φ)·cos φ.
		dlng = (dlng * 180.0) / (A / sqrtmagic * Math.cos(radlat) * CoordUtils.PI);
		ox[0] = x + dlng;
		oy[0] = y + dlat;
		return 0;
	}

	/**
	 * <p>Discription:[火星坐标转地球坐标, 反复调用coord_offset直到误差小于1e-6度]</p>
	 * @param x   gcj 经度
	 * @param y   gcj 纬度
	 * @param ox  转换后的gps经度
	 * @param oy  转换后的gps纬度
	 * @return    0 转换成功  1 不在中国境内或未收敛
	 */
	public int coord_deoffset(double x, double y, double[] ox, double[] oy) {
		if (out_of_china(x, y)) {
			return 1;
		}
		double[] gx = new double[1];
		double[] gy = new double[1];
		ox[0] = x;
		oy[0] = y;
		// Fixed-point search: each round shifts the guess back by however far its forward shift
		// overshoots the target, for at most 30 rounds.
		for (int i = 0; i < 30; i++) {
			// Fails if a guess has drifted outside the rectangle.
			if (coord_offset(ox[0], oy[0], gx, gy) != 0) {
				return 1;
			}
			double dx = gx[0] - x;
			double dy = gy[0] - y;
			if (Math.abs(dx) < 1e-6 && Math.abs(dy) < 1e-6) {
				return 0;
			}
			ox[0] -= dx;
			oy[0] -= dy;
		}
		// Not converged; ox and oy keep the last guess.
		return 1;
	}
}
