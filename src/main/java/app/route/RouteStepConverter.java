/*
 * Turns a route's step list into a flat list of RouteItem rows for display, opened by a start row
 * (code 12, "我的位置") and closed by an end row (code 13, "目的地") in the walk, drive and bus cases.
 * The caller picks the mode with selected, and dataInfo's list is cast to walk, drive or bus steps
 * to match. Any other selected value returns an empty list. Walk and drive steps each become one
 * row, with a built instruction and an icon code derived from the step's orientation. Bus steps go
 * through a JSON round trip and BusLineJsonParser to get colon-separated text, which becomes one
 * or two rows.
 */
package app.route;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkStep;
import com.lorsavio.base.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.StringUtils;
import route.RouteItem;

public class RouteStepConverter {

    /**
     * selected must match the element type held in dataInfo's list: 0 for WalkStep, 1 for
     * DriveStep and 2 for BusStep.
     */
    public List<RouteItem> dealRouteInfo(DataInfo dataInfo, int selected) {

        List<RouteItem> mData = new ArrayList<>();

        switch (selected) {

            //步行路段转换
            case 0: {

                List<WalkStep> walkSteps = (List<WalkStep>) dataInfo.getList();

                mData.add(new RouteItem(12, "我的位置"));

                for (int i = 0; i < walkSteps.size(); i++) {
                    String msg = null;

                    // A step with none of road, distance or orientation keeps msg null, and its
                    // row is still added with no text.
                    if (!StringUtils.isEmpty(walkSteps.get(i).getRoad()) || !StringUtils.isEmpty(walkSteps.get(i).getDistance() + "") || !StringUtils.isEmpty(walkSteps.get(i).getOrientation())) {

                        // The four checks run in order and a later match overwrites msg, so a step
                        // with a road always ends in a road form. For example, road "X路",
                        // orientation "北" and distance 120 give "沿北X路走120米". In the road forms,
                        // orientation is placed before the road without a check of its own.
                        if (StringUtils.isEmpty(walkSteps.get(i).getOrientation()) && StringUtils.isEmpty(walkSteps.get(i).getRoad()) && !StringUtils.isEmpty(walkSteps.get(i).getDistance() + "")) {
                            msg = "走" + walkSteps.get(i).getDistance() + "米";
                        }

                        if (!StringUtils.isEmpty(walkSteps.get(i).getOrientation()) && StringUtils.isEmpty(walkSteps.get(i).getRoad()) && !StringUtils.isEmpty(walkSteps.get(i).getDistance() + "")) {
                            msg = "沿" + walkSteps.get(i).getOrientation() + "走" + walkSteps.get(i).getDistance() + "米";
                        }
                        if (!StringUtils.isEmpty(walkSteps.get(i).getRoad()) && !StringUtils.isEmpty(walkSteps.get(i).getDistance() + "")) {
                            msg = "沿" + walkSteps.get(i).getOrientation() + walkSteps.get(i).getRoad() + "走" + walkSteps.get(i).getDistance() + "米";
                        }
                        if (!StringUtils.isEmpty(walkSteps.get(i).getRoad()) && StringUtils.isEmpty(walkSteps.get(i).getDistance() + "")) {
                            msg = "沿" + walkSteps.get(i).getOrientation() + walkSteps.get(i).getRoad() + "走";
                        }

                    }

                    String orientation = walkSteps.get(i).getOrientation();
                    int info_ID;

                    // The code starts at 4 for a plain east and 0 otherwise. West, other than
                    // southwest or northwest, sets 5. Any orientation containing north then sets
                    // 6, and any containing south sets 3, because later checks win. Traces: "东"
                    // gives 4, "西" gives 5, "东北" gives 6, "东南" and "西南" give 3, and an empty
                    // string gives 0.
                    if (orientation.contains("东") && !orientation.contains("东北") && !orientation.contains("东南")) {
                        info_ID = 4;

                    } else {
                        info_ID = 0;

                    }
                    if (orientation.contains("西") && !orientation.contains("西南") && !orientation.contains("西北")) {
                        info_ID = 5;

                    }
                    if (orientation.contains("北")) {
                        info_ID = 6;

                    }
                    if (orientation.contains("南")) {
                        info_ID = 3;

                    }

                    // Exactly one row is added per step, even when msg is null.
                    mData.add(new RouteItem(info_ID, msg));

                }

                mData.add(new RouteItem(13, "目的地"));
                break;

            }
            //驾车路段转换
            case 1: {

                // Mirrors the walk branch, with "驾车" in place of "走" in every message form and the
                // same orientation-to-code precedence.
                List<DriveStep> stepList = (List<DriveStep>) dataInfo.getList();

                mData.add(new RouteItem(12, "我的位置"));

                for (int i = 0; i < stepList.size(); i++) {

                    String msg = null;

                    //road 道路 distance 距离米数 orientation 方向
                    if (!StringUtils.isEmpty(stepList.get(i).getRoad()) || !StringUtils.isEmpty(stepList.get(i).getDistance() + "") || !StringUtils.isEmpty(stepList.get(i).getOrientation())) {

                        if (StringUtils.isEmpty(stepList.get(i).getOrientation()) && StringUtils.isEmpty(stepList.get(i).getRoad()) && !StringUtils.isEmpty(stepList.get(i).getDistance() + "")) {
                            msg = "驾车" + stepList.get(i).getDistance() + "米";
                        }

                        if (!StringUtils.isEmpty(stepList.get(i).getOrientation()) && StringUtils.isEmpty(stepList.get(i).getRoad()) && !StringUtils.isEmpty(stepList.get(i).getDistance() + "")) {
                            msg = "沿" + stepList.get(i).getOrientation() + "驾车" + stepList.get(i).getDistance() + "米";
                        }
                        if (!StringUtils.isEmpty(stepList.get(i).getRoad()) && !StringUtils.isEmpty(stepList.get(i).getDistance() + "")) {
                            msg = "沿" + stepList.get(i).getOrientation() + stepList.get(i).getRoad() + "驾车" + stepList.get(i).getDistance() + "米";
                        }
                        if (!StringUtils.isEmpty(stepList.get(i).getRoad()) && StringUtils.isEmpty(stepList.get(i).getDistance() + "")) {
                            msg = "沿" + stepList.get(i).getOrientation() + stepList.get(i).getRoad() + "驾车";
                        }
                    }

                    String orientation = stepList.get(i).getOrientation();
                    int info_ID;

                    if (orientation.contains("东") && !orientation.contains("东北") && !orientation.contains("东南")) {
                        info_ID = 4;

                    } else {
                        info_ID = 0;

                    }
                    if (orientation.contains("西") && !orientation.contains("西北") && !orientation.contains("西南")) {
                        info_ID = 5;

                    }
                    if (orientation.contains("北")) {
                        info_ID = 6;

                    }
                    if (orientation.contains("南")) {
                        info_ID = 3;

                    }

                    mData.add(new RouteItem(info_ID, msg));
                }

                mData.add(new RouteItem(13, "目的地"));
                break;
            }

            //公交路线转换
            case 2: {

                // Each bus step is handled by its bus line if that is non-null, otherwise by its
                // walk part. A step with neither adds no row.
                List<BusStep> steps_bus = (List<BusStep>) dataInfo.getList();

                mData.add(new RouteItem(12, "我的位置"));

                for (int i = 0; i < steps_bus.size(); i++) {

                    if (steps_bus.get(i).getBusLine() != null) {

                        BusLineJsonParser busLine_Walk = new BusLineJsonParser();

                        try {
                            // The step is serialized to JSON text by JsonUtil and parsed again, so
                            // that BusLineJsonParser can pull the "busLine" section out as a
                            // colon-separated string.
                            JSONObject jobj = new JSONObject(JsonUtil.getJsonStrFromComplexObj(steps_bus.get(i)));
                            String busline = busLine_Walk.MapJsonParser(jobj, "busLine");

                            //看看返回的数组有多少个元素
                            String[] lineName = busline.split(":");
                            RouteItem routeItem = null;
                            RouteItem routeItem1 = null;
                            int j = lineName.length;
                            // With two parts, the second part is added first as code 8 and then
                            // the first part as code 7. For "A:B" the rows are (8, "B") then (7,
                            // "A"). One part adds only code 7, and three or more parts add
                            // nothing.
                            if (j == 2) {
                                routeItem = new RouteItem(8, lineName[1]);
                                routeItem1 = new RouteItem(7, lineName[0]);
                                mData.add(routeItem);
                                mData.add(routeItem1);
                            } else if (j == 1) {

                                routeItem1 = new RouteItem(7, lineName[0]);
                                mData.add(routeItem1);
                            }


                        } catch (Exception e) {
                            // A failure in serializing, parsing or splitting is printed, and the
                            // step contributes no row; the loop continues with the next step.
                            e.printStackTrace();
                        }
                    } else if (steps_bus.get(i).getWalk() != null) {

                        BusLineJsonParser busLine_Walk = new BusLineJsonParser();
                        RouteItem routeItem = null;

                        try {

                            JSONObject jobj = new JSONObject(JsonUtil.getJsonStrFromComplexObj(steps_bus.get(i)));
                            String busline = busLine_Walk.MapJsonParser(jobj, "walk");

                            String[] lineName = busline.split(":");

                            // Only the second colon-separated part is used. Text with no colon
                            // makes lineName[1] throw, which the catch below turns into a printed
                            // stack trace and no row.
                            routeItem = new RouteItem(8, lineName[1]);
                            mData.add(routeItem);


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
                mData.add(new RouteItem(13, "目的地"));

                break;
            }
        }
        return mData;
    }
}
