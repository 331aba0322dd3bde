/*
 * Base fragment for the charts. It inflates a layout holding a chart container, asks the
 * subclass's drawView for a chart view and places that view in the container. Query results arrive
 * through onComplete, which keeps the rows and redraws, replacing any earlier chart.
 * onActivityCreated also draws once from the kept rows. Before any result these are null, and
 * every shown drawView returns null for null rows, so nothing is added. Chart fragments return no
 * field values.
 */
package com.lorsavio.lib.configuration.fragment.chart;

import app.util.DebugLog;
import res.DrawableRes2;
import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;

import java.util.List;
import java.util.Map;

import org.achartengine.chart.PointStyle;

/**
 * 图表基类
 */
public abstract class ChartFragment extends BasicFragment implements QueryCompleteListener {

	/** 日志标记 */
	private static final String TAG = "ChartFragment";
	/** 颜色列表 */
	public static final int[] COLORS = new int[] { -8409905, -998641, -3258973, -6820883, -6963650, -3962536, -2910977, -7367261, -13264677, -1422020, -15090277, -810337 };
	public static final PointStyle[] STYLES = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.TRIANGLE,
			PointStyle.SQUARE, PointStyle.POINT, PointStyle.X };

	/**
	 * Holds the rows from the last onComplete, and initUI draws from them once the activity
	 * exists.
	 */
	private List<Map<String, String>> mDataInfo;

	public ChartFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated with no parent. getView later returns this view, which must
		// contain chart_layout.
		return inflater.inflate(LayoutIds.fragment_chart, null);
	}

	@Override
	public Map<String, String> getDefaultFragmentValue(List<String> fieldNames) {
		// Both value getters return null, so a chart contributes no fields.
		return null;
	}

	@Override
	public Map<String, String> getFragmentValue(List<String> fieldNames) {
		return null;
	}

	abstract View drawView(Context context, List<Map<String, String>> dataInfo);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		log("onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// initUI calls getView(), which is only available after onCreateView has returned, so
		// drawing happens here.
		initUI();
	}

	@Override
	public boolean onComplete(List<Map<String, String>> dataInfo) {
		log("onComplete");
		try {
			// The rows are stored before drawing so that a later initUI draws the same data.
			mDataInfo = dataInfo;
			View view = drawView(mContext, dataInfo);
			if (view == null) {
				return false;
			}
			view.setBackgroundResource(DrawableRes2.chart_background);
			// RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it is valid for the
			// LinearLayout container, and both dimensions fill it.
			RadioGroup.LayoutParams layout = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
			LinearLayout lmain = (LinearLayout) getView().findViewById(ViewIds.chart_layout);
			// Clears the old chart so that repeated results replace it instead of stacking.
			lmain.removeAllViews();
			lmain.addView(view, layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false on every path, whether or not a chart was drawn.
		return false;
	}

	private void log(String msg) {
		DebugLog.log(TAG, msg);
	}

	private void initUI() {
		try {
			View view = drawView(mContext, mDataInfo);
			if (view == null) {
				return;
			}
			view.setBackgroundResource(DrawableRes2.chart_background);
			RadioGroup.LayoutParams layout = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
			LinearLayout lmain = (LinearLayout) getView().findViewById(ViewIds.chart_layout);
			// Unlike onComplete, nothing is removed first, because initUI only runs right after
			// the layout has been inflated.
			lmain.addView(view, layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
