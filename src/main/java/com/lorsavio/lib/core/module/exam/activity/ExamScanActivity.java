/*
 * Shows the result of one finished exam. It reads a record id from the launching intent, fills the
 * title, grade, time used and submission time from local tables, then fetches the bank's questions
 * and the recorded answers from the server. Control runs onCreate → initUI → loadRecordInfo, which
 * sets bankId and imageUrl, → loadQuestions, whose success callback sorts the questions and calls
 * loadAnswers. loadAnswers merges answers into the shared questions list and only then attaches
 * the adapter. The order matters: loadQuestions does nothing unless loadRecordInfo found a bank
 * id, and answers are placed by position in the sorted list.
 */
package com.lorsavio.lib.core.module.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ExamQuestionInfo;

import res.LayoutIds;
import res.ViewIds;

import app.exam.ExamInfoAdapter;
import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>标题: 考试结果界面</p>
 */
public class ExamScanActivity extends BaseActivity{

	private final String TAG = "ExamScanActivity";
	/**
	 * Kept so the anonymous request listeners can pass the activity to the adapter and alerts.
	 */
	private ExamScanActivity context = this;
	private TextView titleText;
	private ListView questionList;
	private ExamInfoAdapter adapter;
	private TextView gradeText,usedTimeText, endTimeText;
	
	/**
	 * Set only by loadRecordInfo; while it is empty, loadQuestions returns without requesting
	 * anything.
	 */
	private String bankId = null;
	private String recordId = null;
	/**
	 * Taken from img_url in t_exam_list and handed to the adapter; stays null when no bank row is
	 * found.
	 */
	private String imageUrl = null;
	
	/**
	 * Replaced wholesale in the loadQuestions callback with ExamQuestionInfo items sorted by qid;
	 * loadAnswers indexes into it.
	 */
	private List questions = new ArrayList();
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.exam_scan_activity);
		try {
			String param = getIntent().getStringExtra("param");
			
			//解析app带过来的数据
			if(!StringUtils.isEmpty(param)){
				// Only record_id is read from the parsed param; without a param, recordId stays
				// null and the record query below finds nothing.
				String record_id = StringUtils.parseParams2(param).get("record_id");
				this.recordId = record_id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initUI must run before loadRecordInfo, which writes into the text views it looks up.
		initUI();
		loadRecordInfo();
		loadQuestions();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adapter != null){
			adapter.cancelAllTasks();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(adapter != null){
			adapter.fluchCache();
		}
	}

	private void initUI(){
		this.titleText = (TextView) this.findViewById(ViewIds.title_text);
		this.backButton = (ImageView) this.findViewById(ViewIds.back_button);
		this.questionList = (ListView) this.findViewById(ViewIds.question_list);
		this.gradeText = (TextView) this.findViewById(ViewIds.grade_text);
		this.usedTimeText = (TextView) this.findViewById(ViewIds.used_time_text);
		this.endTimeText = (TextView) this.findViewById(ViewIds.end_time_text);
		
		this.backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
	}
	
	/**
	 * 加载考卷记录和答案
	 */
	private void loadAnswers(){
		ResultHandler rh = new ResultHandler(this, new RequestSuccListener(){

			@Override
			public void doWhenSucc(String json) {
				try {
					//解析相应的数据
					String modelCode = "get_exam_answers";
					List<Map<String, String>> list = BusinessDataParser.parseInfo2(modelCode, json);
					for(Map<String, String> map : list){
						String n = map.get("n");
						String answer = map.get("s2");
						
						// n is 1-based: n "3" selects index 2, the third question after sorting; a
						// bad or out-of-range n throws and ends in the alert below.
						int position = Integer.parseInt(n);
						ExamQuestionInfo info = (ExamQuestionInfo) questions.get(position - 1);

						int qtype = Integer.parseInt(map.get("qtype"));
						// For qtype 0, s2 is read one digit per option: "0100" gives {0:false,
						// 1:true, 2:false, 3:false}, true wherever the digit parses to 1.
						if(qtype == 0){
							char[] values = answer.toCharArray();
							HashMap<Integer,Boolean> multi_answer = new HashMap<Integer,Boolean>();
							for(int i = 0;i < values.length;i++){
								if(NumberUtils.parseInt(String.valueOf(values[i])) == 1){
									multi_answer.put(i, true);
									
								}else{
									multi_answer.put(i, false);
								}
							}
							info.setMulti_answer(multi_answer);
						}else{
							// Any other qtype keeps the answeropen text instead of s2.
							info.setOpen_answer(map.get("answeropen"));
						}
						
					}
					// The adapter is built only here, after the answers are merged, so the list
					// never shows questions without them.
					adapter = new ExamInfoAdapter(context,questions,questionList,2,imageUrl);
					questionList.setAdapter(adapter);
					
				} catch (Exception e) {
					e.printStackTrace();
					CommonTools.alert(context, "解析试卷答题记录异常，请联系管理员！", 2);
					DebugLog.log(TAG, "解析试卷答题记录异常");
				}
			}}, false, true);
		
		//组织请求的JSON
		JSONObject json = new JSONObject();
		
		JSONObject value = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter = new JSONObject();
		try {
			json.put("code", "GET_QUERY_DATA");
			
			value.put("model", "get_exam_answers");
			filter.put("name", "record_id");
			filter.put("value", this.recordId);
			filters.put(filter);
			value.put("filters", filters);
			
			json.put("value", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//请求服务器
		WorkLogic.requestJson(this, "NI_MOBILE", json, rh, 0);
	}
	
	private void loadQuestions(){
		if(StringUtils.isEmpty(this.bankId)){
			return;
		}
		//提示加载
		this.showWaitDialog("加载数据信息中,请稍后...", true);
		ResultHandler rh = new ResultHandler(this, new RequestSuccListener(){

			@Override
			public void doWhenSucc(String json) {
				String modelCode = "get_exam_items";
				//解析模块信息
				String jdata = BusinessDataParser.parseInfo3(modelCode, json);
				
				// parseInfo3 yields the item array as a JSON string, which is mapped onto
				// ExamQuestionInfo objects.
				questions = JsonUtil.getListObjFromJsonStr(jdata, ExamQuestionInfo.class);
				//按题目编号排序
				Collections.sort(questions,new Comparator<ExamQuestionInfo>(){
					@Override
					public int compare(ExamQuestionInfo lhs, ExamQuestionInfo rhs) {
						int qid_left = lhs.getQid();
						int qid_right = rhs.getQid();
						
						if(qid_left < qid_right){
							return -1;
						}else if(qid_left > qid_right){
							return 1;
						}else{
							return 0;
						}
					}
				});
				//加载答案
				loadAnswers();
			}}, true, true);
		
		//组织请求的JSON
		JSONObject json = new JSONObject();
		
		JSONObject value = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter = new JSONObject();
		try {
			json.put("code", "GET_QUERY_DATA");
			
			value.put("model", "get_exam_items");
			filter.put("name", "bank_id");
			filter.put("value", this.bankId);
			filters.put(filter);
			value.put("filters", filters);
			
			json.put("value", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//请求服务器
		WorkLogic.requestJson(this, "NI_MOBILE", json, rh, 0);
	}
	
	private void loadRecordInfo(){
		// If no record matches, an alert is shown but the method goes on, leaving bankId null.
		Map<String, String> map = Database.getUniqueResult(context, "select * from t_exam_records where record_id = ?",new String[]{this.recordId});
		if(map == null){
			CommonTools.alert(context, "无考卷信息！", 2);
			DebugLog.log(TAG, "无考卷信息："+this.recordId);
		}else{
			String bank_caption = map.get("bank_caption");
			String grade = map.get("grade");
			String used_time = map.get("used_time");
			String end_time = map.get("end_time");
			this.bankId = map.get("bank_id");
			//考卷名称
			bank_caption = StringUtils.isEmpty(bank_caption)?"考试结果详情":bank_caption;
			this.titleText.setText(bank_caption);
			//分数
			this.gradeText.setText(grade);
			//用时
			used_time = DateUtils.getTimeCount((Long.parseLong(used_time)*1000));
			this.usedTimeText.setText(used_time);
			//交卷时间
			this.endTimeText.setText(end_time);
		}
		
		// Looked up by bankId, so this query only finds a row when the record above supplied one.
		Map<String, String> map1 = Database.getUniqueResult(context, "select * from t_exam_list where id = ?",new String[]{this.bankId});
		if(map1 == null){
			DebugLog.log(TAG, "无考卷信息："+this.bankId);
		}else{
			this.imageUrl = map1.get("img_url");
		}
	}
	
}
