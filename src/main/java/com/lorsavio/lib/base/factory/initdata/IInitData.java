/*
 * Contract for project-specific initialisation data chosen by InitDataFactory: a versioned class
 * map, an alarm-voice map, and custom setup steps run on the UI thread and on a background thread.
 */
package com.lorsavio.lib.base.factory.initdata;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.domain.BaseObject;

import app.click.ResultCallback;

import java.util.Map;

public interface IInitData {
	
	Map<String,Class<? extends BaseObject>> getInitMapWithVersion();

	//获取警报类型和语音资源id的map， key 为警报类型， value为语音资源id
	Map<String, Integer> getVoiceAlarmResMap();

	void initCustomDataOnUIThread(BaseStatusActivity statusActivity, ResultCallback resultCallback);

	void initCustomDataOnSubThread(BaseStatusActivity statusActivity);
}
