/*
 * Converts a semicolon-separated list of longitude,latitude pairs between the coordinate systems
 * coded 1, 2 and 3. Each pair is parsed, handed to the matching CoordUtils routine, and the
 * results are joined back with commas and semicolons. The main method runs one sample conversion
 * from system 2 to system 1.
 */
package com.sydedex.coord;

import org.pellatec.util.CoordUtils;

public class CoordConvertUtil {
	public static void main(String[] args) {
		/**
		 * coords可以为多个点如
		 * 110.2214067,34.219313;110.2214067,35.219313;110.2214067,36.219313;110.2214067
		 * ,37.219313
		 * 进行转换
		 * 如果为两个点,那么返回值会有分号";"隔开,如果是1个点则没有分号";"
		 */
		String coords = "114.21892734521,29.575429778924;116.459005,40.023178";
		// 1.地球坐标 2.火星坐标 3.百度坐标
		String from = "2";
		String to = "1";
		System.out.println(transferCoords(coords, from, to));
	}

	/**
	 * <p>
	 * Discription:[坐标系转换]
	 * </p>
	 * 
	 * @param coords
	 *            以;分割的多个坐标 如 116.234342,30.343454;1232.21232,123.23234
	 * @param from
	 *            来源类型 1 地球坐标 2火星坐标 3百度坐标
	 * @param to
	 *            转化类型 1 地球坐标 2 火星坐标 3百度坐标
	 */
	public static String transferCoords(String coords, String from, String to) {
		/*
		 * from:1 gps地球坐标 2 国测局坐标 3 百度坐标 
		 * to:1 gps地球坐标 2 国测局坐标 3 百度坐标
		 */
		String result = "";
		try {
			// A null argument returns the input unchanged. So do a pair without a comma and a
			// from/to combination not in the chain below, including from equal to to.
			if(coords!=null&&from!=null&&to!=null){
				String[] _coords = coords.split(";");
				StringBuffer resultBuffer = new StringBuffer();
				for (String coord : _coords) {
					if(coord.indexOf(",")==-1){
						return coords;
					}
					// Only the first two comma fields are read. A non-numeric field makes
					// Double.valueOf throw; the catch prints the trace and the method returns the
					// empty string.
					String[] entity = coord.split(",");
					double[] xy = new double[2];
					if (from.equals("1") && to.equals("2")) {
						CoordUtils.gps2gcj(Double.valueOf(entity[0]), Double.valueOf(entity[1]),xy);
					}  else if (from.equals("1") && to.equals("3")) {
						CoordUtils.gps2bd(Double.valueOf(entity[0]), Double.valueOf(entity[1]),xy);	
					} else if (from.equals("2") && to.equals("1")) {
						CoordUtils.gcj2gps(Double.valueOf(entity[0]), Double.valueOf(entity[1]),xy);
					}else if (from.equals("2") && to.equals("3")) {
						CoordUtils.gcj2bd(Double.valueOf(entity[0]), Double.valueOf(entity[1]),xy);
					}else if (from.equals("3") && to.equals("1")) {
						CoordUtils.bd2gps(Double.valueOf(entity[0]), Double.valueOf(entity[1]),xy);
					}else if (from.equals("3") && to.equals("2")) {
						CoordUtils.bd2gcj(Double.valueOf(entity[0]), Double.valueOf(entity[1]),xy);
					}else {
						return coords;
					}
					// Each pair gets a trailing semicolon, and the last one is cut off after the
					// loop, e.g. two points give "x1,y1;x2,y2".
					resultBuffer.append(xy[0]).append(",").append(xy[1]).append(";");
				}
				result = resultBuffer.toString().substring(0,resultBuffer.toString().length()-1);
				return result;
			}
			return coords;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
}
