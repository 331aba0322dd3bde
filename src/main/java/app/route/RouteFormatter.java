/*
 * Formats route data for display: metres become kilometres, seconds become minutes, and bus, walk
 * and drive paths are condensed to short summaries. The walk and drive summaries take at most the
 * first three steps and hand them to dealWalkCont or dealDriveCont, which join per-step phrases
 * with "--->".
 */
package app.route;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.lorsavio.lib.core.module.map.domain.BusInfoModule;

import java.text.DecimalFormat;
import java.util.List;

import app.util.StringUtils;

public class RouteFormatter {
	/**
	 * The pattern prints two decimals but no digit before the point when the value is below 1,
	 * which dealDis makes up for.
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("###.00");

	/**
	 * 米转换成km
	 */
	public static String dealDis(float distance) {
		distance = distance / 1000;
		// E.g. 1500 m gives 1.5, formatted "1.50km"; 500 m gives 0.5, formatted ".50" and prefixed
		// with "0" to read "0.50km".
		if (distance >= 1)
			return decimalFormat.format(distance) + "km"; // 保留两位小数点
		else
			return "0" + decimalFormat.format(distance) + "km"; // 保留两位小数点
	}

	/**
	 * 秒转换成分钟
	 */
	public static String dealTime(float duration) {
		duration = duration / 60;
		// Exactly 60 s gives 1.0, which is not above 1, so it shows "<1分钟"; 90 s gives 1.5 and
		// "约1.50分钟".
		if (duration > 1)
			return "约"+decimalFormat.format(duration) + "分钟"; // 保留两位小数点
		else
			return "<1分钟";
	}

	/**
	 * 处理公交概述
	 */
	public static String dealDetail(BusInfoModule busPath) {
		String str_busdetail;

		// A name with more than one separator is cut to its first two parts, e.g. "A--->B--->C"
		// becomes "A--->B..."; shorter names are returned whole.
		String[] str = busPath.getBusLineName().split("--->");
		if(str.length > 2){
			str_busdetail = str[0]+"--->"+str[1]+"...";
		}else{
			str_busdetail = busPath.getBusLineName();
		}
		return str_busdetail;
	}



	public static String dealDetail(WalkPath walkPath){
        List<WalkStep> steps = walkPath.getSteps();
		// Three or more steps summarise the first three, and two steps summarise both; the else
		// branch reads the first step, so the list must not be empty.
		if(steps.size() > 2){
			return dealWalkCont(steps,3);
		}else if(steps.size() > 1
				&& (steps.size() == 2)){
			return dealWalkCont(steps,2);
		}else{
			return dealWalkCont(steps,1);
		}
	}



	public static String dealDetail(DrivePath drivePath){
		List<DriveStep> steps = drivePath.getSteps();
		if(steps.size() > 2){
			return dealDriveCont(steps,3);
		}else if(steps.size() > 1
				&& (steps.size() == 2)){
			return dealDriveCont(steps,2);
		}else{
			return dealDriveCont(steps,1);
		}
	}


	/**
	 * 拼接前front个驾车步骤的描述
	 */
	public static String dealDriveCont(List<DriveStep> steps,int front){
		String drivecont="";
		// front must not exceed steps.size(), since every index up to front-1 is read.
		for (int i = 0; i < front; i++) {
			if(!StringUtils.isEmpty(steps.get(i).getRoad())
					|| !StringUtils.isEmpty(steps.get(i).getDistance()+"")
					|| !StringUtils.isEmpty(steps.get(i).getOrientation())){
				// Each branch adds a phrase, prefixed by "--->" only when text already exists. A
				// distance alone gives "驾车<d>米", an orientation without a road puts "沿<o>" in
				// front, and a road gives "沿<o><road>", so an empty orientation leaves just the
				// road.
				if(StringUtils.isEmpty(steps.get(i).getOrientation())
						&& StringUtils.isEmpty(steps.get(i).getRoad())
						&& !StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					drivecont +=(StringUtils.isEmpty(drivecont)?"":"--->")+ "驾车"
							+ steps.get(i).getDistance() + "米";
				}
				if(!StringUtils.isEmpty(steps.get(i).getOrientation())
						&& StringUtils.isEmpty(steps.get(i).getRoad())
						&& !StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					drivecont +=(StringUtils.isEmpty(drivecont)?"":"--->")+ "沿"
							+steps.get(i).getOrientation() + "驾车"
							+ steps.get(i).getDistance() + "米";
				}
				if(!StringUtils.isEmpty(steps.get(i).getRoad())
						&& !StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					drivecont += (StringUtils.isEmpty(drivecont)?"":"--->")+"沿"+steps.get(i).getOrientation()
							+ steps.get(i).getRoad() + "驾车"
							+ steps.get(i).getDistance() + "米";
				}
				if(!StringUtils.isEmpty(steps.get(i).getRoad())
						&& StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					drivecont += (StringUtils.isEmpty(drivecont)?"":"--->")+"沿"+steps.get(i).getOrientation()
							+ steps.get(i).getRoad() + "驾车";
				}
			}
		}
		return   drivecont;
	}

	/**
	 * 拼接前front个步行步骤的描述
	 */
	public static String dealWalkCont(List<WalkStep> steps,int front){
		String walkcont="";
		for (int i = 0; i < front; i++) {
			if(!StringUtils.isEmpty(steps.get(i).getRoad())

					|| !StringUtils.isEmpty(steps.get(i).getDistance()+"")
					|| !StringUtils.isEmpty(steps.get(i).getOrientation())){
				// Same phrase rules as dealDriveCont, with "走" in place of "驾车".
				if(StringUtils.isEmpty(steps.get(i).getOrientation())
						&& StringUtils.isEmpty(steps.get(i).getRoad())
						&& !StringUtils.isEmpty(steps.get(i).getDistance()+"")) {
					walkcont += (StringUtils.isEmpty(walkcont) ? "" : "--->") + "走"
							+ steps.get(i).getDistance() + "米";
				}
				//有方向  没有道路
				if(!StringUtils.isEmpty(steps.get(i).getOrientation())
						&& StringUtils.isEmpty(steps.get(i).getRoad())
						&& !StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					walkcont +=(StringUtils.isEmpty(walkcont)?"":"--->")+ "沿"
							+steps.get(i).getOrientation() + "走"
							+ steps.get(i).getDistance() + "米";
				}
				if(!StringUtils.isEmpty(steps.get(i).getRoad())
						&& !StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					walkcont += (StringUtils.isEmpty(walkcont)?"":"--->")+"沿"+steps.get(i).getOrientation()
							+ steps.get(i).getRoad() + "走"
							+ steps.get(i).getDistance() + "米";
				}
				if(!StringUtils.isEmpty(steps.get(i).getRoad())
						&& StringUtils.isEmpty(steps.get(i).getDistance()+"")){
					walkcont += (StringUtils.isEmpty(walkcont)?"":"--->")+"沿"+steps.get(i).getOrientation()
							+ steps.get(i).getRoad() + "走";
				}
			}

		}
		return   walkcont;
	}


}
