/*
 * Runs one timed exam attempt for a question bank. onCreate reads the bank id from the launching
 * intent, and canStartExam checks the locally stored attempt count against the bank's limit in the
 * local exam table. Only if an attempt is left does loadQuestions fetch the questions, sort them,
 * bind them to the list and start a one-second timer. Submitting builds a JSON answer sheet from
 * every question and posts it; a returned grade triggers a records refresh on a worker thread,
 * then a main-thread bump of the stored attempt count and a score dialog. startTime is shared by
 * the timer display and the used_time sent with the answers.
 */
package com.lorsavio.lib.core.module.exam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ExamQuestionInfo;

import app.business.BusinessDataParser;
import app.business.DataMgr;
import app.exam.ExamInfoAdapter;
import app.info.CommonTools;
import app.util2.ActivityUtil;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamSubmitActivity extends BaseStatusActivity {
	private final String TAG = "ExamSubmitActivity";
	private ExamSubmitActivity activity = this;
	private TextView titleView;
	private ImageView backButton;
	private ImageView submitButton;
	private TextView timeView;
	private ListView listView;
	private ExamInfoAdapter adapter;

	/**
	 * Raw list of ExamQuestionInfo objects, replaced wholesale when the question response arrives;
	 * submit casts each element back.
	 */
	private List questions = new ArrayList();
	/**
	 * Seeded from or read out of preferences by canStartExam; submit stores examCount + 1 but
	 * leaves this field unchanged.
	 */
	private int examCount; // 已答题次数
	/**
	 * Taken from elapsedRealtime, so changes to the wall clock do not affect the elapsed time; set
	 * only once questions have loaded.
	 */
	private long startTime; // 开始答题的时间
	private String bankId; // 考卷ID
	private String imgUrl; // 图片地址
	private SharedPreferences prefs;

	/*
	 * 本实现采用两个handler
	 */
	// 用于从后台线程回到主线程的handler
	private Handler handler = new Handler();
	// 用于计时更新的handler
	private Handler timerHandler = new Handler(new Handler.Callback() {
		// Each message redraws the elapsed time and queues the next one a second later, so a
		// single queued message keeps the clock ticking until removeMessages(0) runs.
		public boolean handleMessage(Message msg) {
			// 获取开机以来的时间
			long now = SystemClock.elapsedRealtime();
			String timeStr = DateUtils.getTimeCount(now - startTime);
			timeView.setText(timeStr);

			// Only one chain should be pending, because a second sendEmptyMessage would make the
			// display tick twice per second; the empty-grade branch calls removeMessages first and
			// then restarts a single chain.
			timerHandler.sendEmptyMessageDelayed(0, 1000);
			return true;
		}
	});

	/**
	 * 判断是否还有剩余答题次数
	 */
	private boolean canStartExam() {
		// A missing row returns false here, which makes onCreate also show the no-chances dialog
		// after this alert.
		Map<String, String> info = Database.getUniqueResult(activity,
				"select * from t_exam_list where id = ?",
				new String[] { bankId });
		if (info == null) {
			CommonTools.alert(activity, "无考卷信息！", 2);
			DebugLog.log(TAG, "无考卷信息：" + bankId);
			return false;
		}

		String title = info.get("caption");
		if (StringUtils.isEmpty(title))
			title = "开始考试";
		titleView.setText(title);
		imgUrl = info.get("img_url");

		String allCountStr = info.get("can_exam_count");
		String haveCountStr = info.get("have_exam_count");
		int allCount = Integer.parseInt(allCountStr);
		int haveCount = Integer.parseInt(haveCountStr);

		// 判断可答题次数
		examCount = prefs.getInt("examcount_" + bankId, -1);
		if (examCount == -1) {
			// 初始化 已答题次数
			SharedPreferences.Editor editor = prefs.edit(); // 取得编辑器
			editor.putInt("examcount_" + bankId, haveCount);
			editor.commit();
			examCount = haveCount;
		}

		// With allCount 3, an examCount of 2 gives 3 <= 3, true (one attempt left); an examCount
		// of 3 gives false.
		return (examCount + 1) <= allCount;
	}

	/**
	 * 次数用完弹窗
	 */
	private void showNoChancesDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(DimenIds.dialogIcon);
		builder.setMessage("您此套试卷的剩余可答题次数为0！");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				activity.finish();
				// Called right after finish so the back transition animation replaces the default
				// one.
				overridePendingTransition(AttrIds.backEnterAnim, AttrIds.backExitAnim);
			}
		});
		builder.create().show();
	}

	/**
	 * 成绩弹窗
	 */
	private void showScoreDialog(String score) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(DimenIds.dialogIcon);
		builder.setMessage("您本次的考试得分为" + score + "分，您可以通过考试结果浏览模块来查询具体信息。");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				ActivityUtil.back(activity);
			}
		});
		builder.create().show();
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		titleView = (TextView) findViewById(DrawableIds.examTitle);
		backButton = (ImageView) findViewById(DrawableIds.backButton);
		submitButton = (ImageView) findViewById(DrawableIds.submitButton);
		timeView = (TextView) findViewById(DrawableIds.timeText);
		listView = (ListView) findViewById(DrawableIds.questionList);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The back arrow and back() both lead to the exit confirmation instead of closing
				// directly.
				back();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSubmitDialog();
			}
		});
	}

	/**
	 * 确认退出 弹出框
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(DimenIds.dialogIcon);
		builder.setTitle("确认停止考试?");
		builder.setMessage("考试未完成，退出考试无效");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				activity.finish();
				overridePendingTransition(AttrIds.backEnterAnim, AttrIds.backExitAnim);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		builder.create().show();
	}

	/**
	 * 确认提交 弹出框
	 */
	private void showSubmitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(DimenIds.dialogIcon);
		builder.setTitle("确认提交考试结果?");
		builder.setMessage("提交后答题记录不可更改！\n考试已完成，前往考试查询");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// submit can stop early on an unanswered question, in which case no request is
				// sent.
				submit();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		builder.create().show();
	}

	/**
	 * 提交考试结果
	 */
	private void submit() {
		// 响应处理对象
		ResultHandler rh = new ResultHandler(activity,
				new RequestSuccListener() {
					@Override
					public void doWhenSucc(String result) {
						// 关闭计时器
						timerHandler.removeMessages(0);

						DebugLog.log(TAG, "考试结果提交完毕，计时器清零。");

						// 解析json数据
						final String grade = JsonUtil.parseJsonObject(result).get("grade");
						// The timer is restarted here, and the attempt count is not
						// raised.
						if (StringUtils.isEmpty(grade)) {
							activity.closeWaitDialog();
							timerHandler.sendEmptyMessage(0);
							CommonTools.alert(activity, "考试结果处理异常，请联系管理员！",
									2);
							return;
						}

						// 更新考试列表
						new Thread(new Runnable() {
							public void run() {
								// 执行下载
								DataMgr.updateData(activity,
										"t_exam_records");
								handler.post(new Runnable() {
									public void run() {
										// 更新已答题次数
										SharedPreferences.Editor editor = prefs.edit(); // 取得编辑器
										// The value is based on the count read when the screen
										// opened, so each successful submit adds exactly one to
										// it.
										editor.putInt("examcount_" + bankId,
												examCount + 1);
										editor.commit();

										activity.closeWaitDialog();
										showScoreDialog(grade);
									}
								});
							}
						}).start();
					}
				}, true, true);

		JSONObject requestData = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray answers = new JSONArray();

		try {
			// requestData
			requestData.put("code", "SUBMIT_EXAM_RESULT");

			// value
			value.put("bank_id", bankId);
			// Whole seconds, truncated: 125400 ms elapsed is sent as "125".
			value.put("used_time",
					Long.toString((SystemClock.elapsedRealtime() - startTime) / 1000));

			for (int i = 0; i < questions.size(); i++) {
				ExamQuestionInfo q = (ExamQuestionInfo) questions.get(i);
				int qid = q.getQid();
				int selNum = q.getSelectNum();

				JSONObject answer = new JSONObject();

				// Type 0 covers choice questions, and selecttype splits them into single and
				// multiple choice; any other type is sent as free text.
				if (q.getQuestion_type() == 0) {
					// 单选题或多选题

					if (q.getSelecttype() == 1) {
						// 单选题
						if (selNum <= 0) {
							CommonTools.alert(activity, "您还有题没有答完！",
									2);
							listView.setSelection(qid - 1);
							return;
						}
						answer.put("n", Integer.toString(qid));
						answer.put("s", Integer.toString(selNum));
						// A six-digit flag string with a 1 at the chosen option: selNum 3 gives
						// "001000".
						int[] arr = { 0, 0, 0, 0, 0, 0 };
						arr[selNum - 1] = 1;
						StringBuilder sb = new StringBuilder();
						for (int i2 = 0; i2 < arr.length; i2++) {
							sb.append(arr[i2]);
						}
						answer.put("result", sb.toString());
					} else {
						answer.put("n", Integer.toString(qid));
						Map<Integer, Boolean> m_ans = q.getMulti_answer();
						StringBuilder sb = new StringBuilder();
						// Options 1 to 6 are each written as 1 only when mapped to true. For
						// example, {1:true, 2:false, 4:true} gives "100100".
						for (int i2 = 1; i2 <= 6; i2++) {
							if (m_ans.containsKey(i2)) {
								if (m_ans.get(i2)) {
									sb.append(1);
								} else {
									sb.append(0);
								}
							} else {
								sb.append(0);
							}
						}
						answer.put("result", sb.toString());
					}
				} else {
					// 开放题或填充题
					String result = q.getOpen_answer();
					if (TextUtils.isEmpty(result)) {
						CommonTools.alert(activity, "您还有题没有答完！",
								2);
						listView.setSelection(qid - 1);
						return;
					}
					answer.put("n", Integer.toString(qid));
					answer.put("answer_open", result);
				}
				answers.put(answer);
			}

			// Answers go out in list order, which is ascending qid after loadQuestions sorts the
			// list.
			value.put("answers", answers);
			requestData.put("value", value);

			// 测试输出数据
			System.out.println(requestData.toString());

		} catch (Exception e) {
			// A failure while building the request is only printed; the request below is still
			// sent with whatever was filled in.
			e.printStackTrace();
		}

		// 提交数据
		showWaitDialog("提交中,请稍后...", true);
		WorkLogic.requestJson(this, "NI_MOBILE", requestData, rh, 0);
	}

	/**
	 * 获取考试试题
	 */
	private void loadQuestions() {
		showWaitDialog("加载数据信息中,请稍后...", true);
		// 响应处理对象
		ResultHandler rh = new ResultHandler(this, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				// Pulls the question array for the get_exam_items model out of the response before
				// converting it into ExamQuestionInfo objects.
				String questionsStr = BusinessDataParser.parseInfo3(
						"get_exam_items", result);

				questions = JsonUtil.getListObjFromJsonStr(questionsStr,
						ExamQuestionInfo.class);
				// 排序处理
				Collections.sort(questions, new Comparator<ExamQuestionInfo>() {
					public int compare(ExamQuestionInfo q1, ExamQuestionInfo q2) {
						int qid1 = q1.getQid();
						int qid2 = q2.getQid();
						if (qid1 < qid2)
							return -1;
						else if (qid1 > qid2)
							return 1;
						return 0;
					}
				});

				adapter = new ExamInfoAdapter(activity, questions, listView,
						1, imgUrl);
				listView.setAdapter(adapter);

				// With no questions the timer never starts and startTime stays 0.
				if (questions.isEmpty()) {
					CommonTools.alert(activity, "无试题信息！", 2);
				} else {
					// 启动计时器
					startTime = SystemClock.elapsedRealtime();
					timerHandler.sendEmptyMessage(0);
				}
			}
		}, false, true);

		JSONObject requestData = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter = new JSONObject();

		try {
			// requestData
			requestData.put("code", "GET_QUERY_DATA");

			// value
			value.put("model", "get_exam_items");

			// filter
			filter.put("name", "bank_id");
			// Limits the query to the current bank's questions.
			filter.put("value", bankId);
			filters.put(filter);
			value.put("filters", filters);

			// value
			requestData.put("value", value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 发送数据请求
		WorkLogic.requestJson(this, "NI_MOBILE", requestData, rh, 0);
	}

	@Override
	public void back() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.examSubmitLayout);

		try {
			// prefs has to be assigned before canStartExam reads the attempt counter.
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);

			// 获取参数
			Intent intent = getIntent();
			String param = intent.getStringExtra("param");
			if (!StringUtils.isEmpty(param)) {
				// bankId is extra_id from the parsed param; if param is empty, bankId stays null.
				bankId = StringUtils.parseParams2(param).get("extra_id");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// 初始化界面
		initUI();

		// 判断次数是否用完
		if (canStartExam()) {
			loadQuestions();
		} else {
			showNoChancesDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the tick chain so no further messages update the views of this finished screen.
		timerHandler.removeMessages(0);
		DebugLog.log(TAG, "考试界面关闭，计时器清零。");

		// 取消所有任务
		if (adapter != null)
			adapter.cancelAllTasks();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 刷写缓存
		if (adapter != null)
			adapter.fluchCache();
	}
}
