/*
 * Converts points between GPS, GCJ-02 and Baidu coordinates, and Baidu Mercator meters into Baidu
 * longitude/latitude. GPS/GCJ-02 steps delegate to GCJ02Coords offset and deoffset calls, while
 * GCJ-02/Baidu steps are a polar shift computed here. Combined routines chain these: gps2bd runs
 * the offset and then gcj2bd, and bd2gps runs bd2gcj and then the deoffset. The public converters
 * write into a caller-supplied array of at least two elements and return 1 on success or 0 on
 * failure.
 */
package org.pellatec.util;

public class CoordUtils {

    static final double PI = 3.14159265358979323846;
    // 百度墨卡托转经纬度的相关数据
    private static final double MCBAND[] = { 1.289059486E7, 8362377.87D, 5591021D, 3481989.83D, 1678043.12D, 0D };
    /**
     * Each row holds ten coefficients: f[0] and f[1] map longitude linearly, f[9] scales the
     * latitude, and f[2] to f[8] form a degree-six polynomial in that scaled value. Row i pairs
     * with MCBAND[i], whose thresholds descend to a final 0.
     */
    private static final double MC2LL[][] = { { 1.410526172116255E-08D, 8.98305509648872E-06D, -1.9939833816331D, 200.9824383106796D, -187.2403703815547D, 91.6087516669843D, -23.38765649603339D, 2.57121317296198D, -0.03801003308653D, 17337981.2D },
            { -7.435856389565537E-09D, 8.983055097726239E-06D, -0.78625201886289D, 96.32687599759846D, -1.85204757529826D, -59.36935905485877D, 47.40033549296737D, -16.50741931063887D, 2.28786674699375D, 10260144.86D },
            { -3.030883460898826E-08D, 8.98305509983578E-06D, 0.30071316287616D, 59.74293618442277D, 7.357984074871D, -25.38371002664745D, 13.45380521110908D, -3.29883767235584D, 0.32710905363475D, 6856817.37D },
            { -1.981981304930552E-08D, 8.983055099779535E-06D, 0.03278182852591D, 40.31678527705744D, 0.65659298677277D, -4.44255534477492D, 0.85341911805263D, 0.12923347998204D, -0.04625736007561D, 4482777.06D },
            { 3.09191371068437E-09D, 8.983055096812155E-06D, 6.995724062E-05D, 23.10934304144901D, -0.00023663490511D, -0.6321817810242D, -0.00663494467273D, 0.03430082397953D, -0.00466043876332D, 2555164.4D },
            { 2.890871144776878E-09D, 8.983055095805407E-06D, -3.068298E-08D, 7.47137025468032D, -3.53937994E-06D, -0.02145144861037D, -1.234426596E-05D, 0.00010322952773D, -3.23890364E-06D, 826088.5D } };


    /**
     * Picks the first band whose threshold the absolute latitude reaches and converts with that
     * row. For example, lat 4544147 is below the first three thresholds but at least 3481989.83,
     * so row 3 is used.
     */
    public static double[] mc2LngLat(double lng, double lat)
    {
        double factors[] = new double[10];
        double value = Math.abs(lat);
        int i = 0;
        do
        {
            if(i >= MCBAND.length)
                break;
            if(value >= MCBAND[i])
            {
                factors = MC2LL[i];
                break;
            }
            i++;
        } while(true);
        double xy[] = new double[2];
        xy[0] = lng;
        xy[1] = lat;
        return convertor(xy, factors);
    }

    /**
     * Works on absolute values and restores each input's sign at the end, so negative inputs
     * mirror positive ones. Longitude is linear in |x| and latitude is a polynomial in |y|/f[9].
     */
    private static double[] convertor(double xy[], double f[])
    {
        double t[] = new double[2];
        double x = f[0] + f[1] * Math.abs(xy[0]);
        double y = Math.abs(xy[1]) / f[9];
        y = f[2] + f[3] * y + f[4] * y * y + f[5] * y * y * y + f[6] * y * y * y * y + f[7] * y * y * y * y * y + f[8] * y * y * y * y * y * y;
        x *= xy[0] < 0 ? -1 : 1;
        y *= xy[1] < 0 ? -1 : 1;
        t[0] = x;
        t[1] = y;
        return t;
    }



	// 火星坐标与百度坐标的转化参数
	private static double get_delta_r(double y) {
		// Radius and angle corrections that vary with the latitude and longitude respectively;
		// gcj2bd adds them and bd2gcj subtracts them.
		return Math.sin(y * 3000.0 * (PI / 180.0)) * 0.00002;
	}

	private static double get_delta_t(double x) {
		return Math.cos(x * 3000.0 * (PI / 180.0)) * 0.000003;

	}
	
	/**
	 * <p>Discription:[gcjToGps]</p>
	 * @param x   gcj x 坐标
	 * @param y   gcj y 坐标
	 * @param xy  转换后的gps坐标
	 * @return    1 转换成功  0失败 
	 */
	public static int gcj2gps(double x, double y,double[] xy) {
		// A null or short output array returns 0 before anything is written.
		if(xy==null||xy.length<2){
			return 0;
		}
		int rs;
		GCJ02Coords coordoffset = new GCJ02Coords();
		double[] ox = new double[1];
		double[] oy = new double[1];
		// GCJ02Coords signals success with 0, the reverse of this method's 1-for-success
		// convention. On failure the output holds the unconverted input point.
		rs = coordoffset.coord_deoffset(x,y, ox, oy);
		if (rs != 0) {
			xy[0] = x;
			xy[1] = y;
			return 0;
		}
		
		xy[0] = ox[0];
		xy[1] = oy[0];
		return 1;
	}
	 /**
	  * <p>Discription:[gpsToGcj]</p>
	  * @param x    gps x 坐标
	  * @param    y gps y 坐标 
	  * @param    xy 转换后的gcj坐标
	  * @return    1 转换成功  0失败
	  */
		public static int gps2gcj(double x,double y,double[] xy){
			if(xy==null||xy.length<2){
				return 0;
			}
			int rs;
			GCJ02Coords coordoffset = new GCJ02Coords();
			double[] ox = new double[1];
			double[] oy = new double[1];
			rs = coordoffset.coord_offset(x,y, ox, oy);
			if (rs != 0) {
				xy[0] = x;
				xy[1] = y;
				return 0;
			}
			xy[0] = ox[0];
			xy[1] = oy[0];
			return 1;
		}
		/**
		 * <p>Discription:[gps转百度]</p>
		 * @param x
		 * @param y
		 * @param xy
		 * @return
		 */
		public static int gps2bd(double x,double y,double[] xy){
			if(xy==null||xy.length<2){
				return 0;
			}
			int rs;
			GCJ02Coords coordoffset = new GCJ02Coords();
			double[] ox = new double[1];
			double[] oy = new double[1];
			// The GCJ-02 point reaches gcj2bd only when the offset succeeds, and gcj2bd's return
			// value becomes this method's result.
			rs = coordoffset.coord_offset(x,y, ox, oy);
			if (rs != 0) {
				xy[0] = x;
				xy[1] = y;
				return 0;
			}
			return gcj2bd(ox[0], oy[0], xy);
		}
		/**
		 * <p>Discription:[bd2gps]</p>
		 * @param x
		 * @param y
		 * @param xy
		 * @return
		 */
		public  static int bd2gps(double x,double y,double[] xy){
			if(xy==null||xy.length<2){
				return 0;
			}
			int rs;
			double[] oxy = new double[2];
			// bd2gcj returns 1 whenever oxy is large enough, so success here depends on the
			// deoffset. Any failure falls through and copies the original Baidu point to xy.
			rs = bd2gcj(x,y,oxy);
			if(rs==1){
				GCJ02Coords coordoffset = new GCJ02Coords();
				double[] ox = new double[1];
				double[] oy = new double[1];
				rs = coordoffset.coord_deoffset(oxy[0],oxy[1], ox, oy);
				if(rs==0){
					xy[0] = ox[0];
					xy[1] = oy[0];
					return 1;
				}
			}
			xy[0] = x;
			xy[1] = y;
			return 0;
			
		}
		
		/**
		 * <p>Discription:[gcj02转百度坐标]</p>
		 * @param x
		 * @param y
		 * @param xy
		 * @return
		 */
		public static int gcj2bd(double x,double y,double[] xy){
			if(xy==null||xy.length<2){
				return 0;
			}
			// Treats the point as polar coordinates about the origin. The angle is increased by
			// get_delta_t(x) and the radius by get_delta_r(y), then the result is shifted by
			// 0.0065 in x and 0.0060 in y.
			xy[0] = Math.cos(get_delta_t(x) + Math.atan2(y, x))* (get_delta_r(y) + Math.sqrt(x * x + y * y))+ 0.0065;
			xy[1] = Math.sin(get_delta_t(x) + Math.atan2(y, x))* (get_delta_r(y) + Math.sqrt(x * x + y * y))+ 0.0060;
			return 1;
		}
		
		/**
		 * <p>Discription:[百度坐标的墨卡托坐标转gcj02坐标,类似于json中map对象的坐标格式x=123.33196508215484; y=50.93031767200366]</p>
		 * @param x
		 * @param y
		 * @param xy
		 * @return
		 */
		public static int bd2gcj_mc(double x,double y,double[] xy){
			if(!(xy!=null&&xy.length>=2)){
				return 0;
			}
			// Mercator meters become Baidu longitude/latitude first, then follow the normal Baidu
			// to GCJ-02 path.
			double[] xy0 = mc2LngLat(x, y);//bmap-》bl
			return bd2gcj(xy0[0], xy0[1], xy);
		}
		
		/**
		 * <p>Discription:[百度坐标转gcj02]</p>
		 * @param x
		 * @param y
		 * @param xy
		 * @return
		 */
		public static int bd2gcj(double x,double y,double[] xy){
			if(xy==null||xy.length<2){
				return 0;
			}
			// Reverses gcj2bd's steps in the opposite order: the shift is removed first, then the
			// corrections, evaluated on the shifted values, are subtracted from the angle and
			// radius.
			x = x - 0.0065;
			y = y - 0.0060;
			xy[0] = Math.cos(Math.atan2(y, x)-get_delta_t(x))*(Math.sqrt(x * x + y * y)-get_delta_r(y));
			xy[1] = Math.sin(Math.atan2(y, x)-get_delta_t(x))*(Math.sqrt(x * x + y * y)-get_delta_r(y));
			return 1;
		}
		
		private static void main(String[] args){
			double[] outXY = new double[2];
			{// 百度墨卡托坐标
				// Sample Mercator point whose y selects MC2LL row 3 as traced in mc2LngLat. The
				// GCJ-02 result prints only when the conversion returns 1.
				double x=12716166.54;
				double y=4544147;
				int rs=bd2gcj_mc(x,y,outXY);
				if(rs==1){
					System.out.println(outXY[0]+","+outXY[1]);
				}
			}
		}

}
