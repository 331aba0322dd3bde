/*
 * Turns a route JSON object into one line of text. For "busLine" it joins the line name, the stop
 * count plus one and any walk step instructions. For "walk" it joins the walk instructions after a
 * colon. The text is stored in the result field, which persists between calls.
 */
package app.route;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusLineJsonParser {
	/**
	 * Starts empty and is returned even after an exception, so a failed call yields "" or the text
	 * of the previous call.
	 */
	private String result = "";

	public BusLineJsonParser() {

	}

	public String MapJsonParser(JSONObject jsonObj, String routeType) {
		String passStationNum;
		String ins = "";
		String busLineName;
		try {
			if (routeType.equals("busLine")) {
				JSONObject jObjBUS = jsonObj.getJSONObject(routeType);
				busLineName = jObjBUS.getString("busLineName");
				passStationNum = jObjBUS.getString("passStationNum");
				if (jsonObj.has("walk")) {
					JSONObject jObjWalk = jsonObj.getJSONObject("walk");
					JSONArray walk_array = (JSONArray) jObjWalk.get("steps");
					for (int i = 0; i < walk_array.length(); i++) {
						JSONObject walk_array_obj = (JSONObject) walk_array
								.get(i);
						String instruction = walk_array_obj
								.getString("instruction");
						// Appending keeps the order: steps a, b yield "ab".
						ins = ins + instruction;
					}
				}
				// passStationNum arrives as a string and is parsed before one is added, e.g. "5"
				// gives 6; a non-numeric value throws and leaves result unchanged.
				result = busLineName
						+ "经过"
						+ (Integer.parseInt(passStationNum) + 1)
						+ "站:"
						+ ins;
			} else if (routeType.equals("walk")) {
				JSONObject jObjWalk = jsonObj.getJSONObject(routeType);
				JSONArray walk_array = jObjWalk.getJSONArray("steps");
				for (int i = 0; i < walk_array.length(); i++) {
					JSONObject walk_array_obj = (JSONObject) walk_array.get(i);
					String instruction = walk_array_obj
							.getString("instruction");
					// Each step is appended, so result holds every instruction in order.
					ins = ins + instruction;
					result = ":" + ins;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
