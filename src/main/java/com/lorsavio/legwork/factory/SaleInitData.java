package com.lorsavio.legwork.factory;

import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.domain.BaseObject;
import com.lorsavio.lib.base.domain.GoodsInfo;
import com.lorsavio.lib.base.factory.initdata.IInitData;
import com.lorsavio.lib.im.entity.IMUser;

import app.click.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The saleManager model's setup (InitDataFactory): the tables that sign-in fetches with the data
 * version (GET_INFO2, key to row class), and no voices or custom data of its own.
 */
public class SaleInitData implements IInitData {

	@Override
	public Map<String, Class<? extends BaseObject>> getInitMapWithVersion() {
		Map<String, Class<? extends BaseObject>> map = new HashMap<>();
		map.put(Ag_ProductInfo.tabname, Ag_ProductInfo.class);
		map.put(GoodsInfo.tabname, GoodsInfo.class);
		map.put(IMUser.KEY, IMUser.class);
		return map;
	}

	@Override
	public Map<String, Integer> getVoiceAlarmResMap() {
		return new HashMap<>();
	}

	@Override
	public void initCustomDataOnUIThread(BaseStatusActivity statusActivity, ResultCallback resultCallback) {
		resultCallback.onCompleted();
	}

	@Override
	public void initCustomDataOnSubThread(BaseStatusActivity statusActivity) {
	}
}
