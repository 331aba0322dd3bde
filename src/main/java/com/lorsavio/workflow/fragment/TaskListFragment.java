package com.lorsavio.workflow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import request.CloudRequest;
import request.SuccListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.workflow.activity.ApproveDetailActivity;
import com.lorsavio.workflow.domain.TaskInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.WorkflowUrls;

import java.util.ArrayList;
import java.util.List;

import app.util2.NetWorkManager;

import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

import app.info.CommonTools;

import app.util.DateUtils;

/**
 * 
 * @description 审批中心审批列表
 */
public class TaskListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private int type;
	private String serviceUrl;
	private BaseStatusActivity activity;
	private TaskAdapter adapter;
	/**
	 * Backing list for the adapter: loaders append to it, initData clears it, and clicks index
	 * into it by row position.
	 */
	private List<TaskInfo> items = new ArrayList<TaskInfo>();
	/**
	 * A loader clears this when a page comes back shorter than pageSize or parses to null. After
	 * that, load-more shows a notice instead of sending a request.
	 */
	private boolean hasMore = true;
	private String userId;
	/**
	 * 1-based number of the page to request next; a loader advances it only after a full page
	 * arrives.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int defaultColor;
	private int processingColor;
	private int revokedColor;
	private int doneColor;

	public int getType() {
		return type;
	}

	/**
	 * Changing the type after the first load affects only later loads and rows inflated
	 * afterwards.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_task_list, null);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		serviceUrl = WorkflowUrls.getWorkflowServicePreUrl();
		
		this.activity = (BaseStatusActivity) getActivity();
		userId = MyApplication.getUserId_2();
		
		defaultColor = activity.getResources().getColor(ColorIds.state_default);
		processingColor = activity.getResources().getColor(ColorIds.state_processing);
		revokedColor = activity.getResources().getColor(ColorIds.state_revoked);
		doneColor = activity.getResources().getColor(ColorIds.state_done);
		
		initUI();
		// Passes null because no refresh animation is running on the first load. Pull-to-refresh
		// passes a Runnable instead, which the request receives as its done listener.
		initData(null);
	}

	private void initUI() {
		ListView listView = (ListView) getView().findViewById(ResourceIds.task_list);
		ImageView imgNoSearchCluesLayout = (ImageView) getView().findViewById(ResourceIds.empty_view);
		// The empty image shows whenever the adapter reports zero rows, which includes the time
		// while the first page is still in flight.
		listView.setEmptyView(imgNoSearchCluesLayout);
		adapter = new TaskAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		SmartRefreshLayout refreshLayout = (SmartRefreshLayout)getView().findViewById(ResourceIds.refresh_layout);
		// Keeps load-more from firing when the rows do not fill the screen, so a short first page
		// does not trigger a second request by itself.
		refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(activity));
		refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(activity));
		refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
				// Reloads from page 1. finishRefresh is handed to the request so the header closes
				// when the request is done, not when it starts.
				initData(new Runnable() {
					@Override
					public void run() {
						refreshLayout.finishRefresh();
					}
				});
			}
		});
		refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
				// 加载更多
				if (hasMore) {
					// Requests the pageIndex left by the previous full page; the footer closes
					// through the request's done listener.
					loadByType(new Runnable() {
						@Override
						public void run() {
							refreshLayout.finishLoadMore();
						}
					});
				} else {
					// The footer is closed at once, because no request is made while hasMore is
					// false.
					refreshLayout.finishLoadMore();
					CommonTools.alertNormal(activity, "无更多数据！");
				}
			}
		});
	}

	private void loadByType(Runnable r) {
		// Same dispatch as initData but without resetting paging, so the next page is appended.
		// Any other type value sends nothing, and r never runs.
		if (type == 0) {
			loadMyApplyList(r);
		} else if (type == 1) {
			loadTodoList(r);
		} else if (type == 2) {
			loadHaveDoneList(r);
		} else if (type == 3) {
			loadCcList(r);
		}
	}

	// 初始化数据
	public void initData(Runnable r) {
		// These are reset before dispatch so the loader builds its URL with pageIndex 1 and
		// appends into an empty list.
		pageIndex = 1;
		items.clear();
		hasMore = true;
		if (type == 0) {
			loadMyApplyList(r);
		} else if (type == 1) {
			loadTodoList(r);
		} else if (type == 2) {
			loadHaveDoneList(r);
		} else if (type == 3) {
			loadCcList(r);
		}
	}

	private void loadMyApplyList(final Runnable r) {
		activity.showWaitDialog("更新数据中...");
		CloudRequest request = new CloudRequest(activity);
		request.setSuccListener(new SuccListener() {

			@Override
			public void doWhenSucc(String respMsg) {
				// With pageSize 10, a first response of 10 items moves pageIndex to 2 and keeps
				// hasMore true. A following response of 4 items appends them, leaves pageIndex at
				// 2 and sets hasMore to false. Empty response text or an empty result field
				// changes nothing.
				if (!TextUtils.isEmpty(respMsg)) {
					JSONObject jsonObj = JSON.parseObject(respMsg);
					String resultStr = jsonObj.getString("result");
					if (!TextUtils.isEmpty(resultStr)) {
						// This local list shadows the field, which is why the append below is
						// qualified with TaskListFragment.this.
						List<TaskInfo> items = JSON.parseArray(resultStr, TaskInfo.class);
						if (items == null) {
							hasMore = false;
						} else {
							if (items.size() < pageSize) {
								hasMore = false;
							} else {
								pageIndex++;
							}
							TaskListFragment.this.items.addAll(items);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
		request.setDoneListener(r);
		// The URL is built when the call is made, so it carries the current pageIndex; pageIndex
		// moves only once the success listener runs.
		String url = "workflow-service2/wf/my_apply_list?pageSize=" + pageSize + "&pageIndex=" + pageIndex
				+ "&promoterId=" + userId;
		NetWorkManager.execCloudInterface(serviceUrl, url, false, request);
	}

	private void loadTodoList(final Runnable r) {
		activity.showWaitDialog("更新数据中...");
		CloudRequest request = new CloudRequest(activity);
		request.setSuccListener(new SuccListener() {

			@Override
			public void doWhenSucc(String respMsg) {
				if (!TextUtils.isEmpty(respMsg)) {
					JSONObject jsonObj = JSON.parseObject(respMsg);
					String resultStr = jsonObj.getString("result");
					if (!TextUtils.isEmpty(resultStr)) {
						List<TaskInfo> items = JSON.parseArray(resultStr, TaskInfo.class);
						if (items == null) {
							hasMore = false;
						} else {
							if (items.size() < pageSize) {
								hasMore = false;
							} else {
								pageIndex++;
							}
							TaskListFragment.this.items.addAll(items);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
		request.setDoneListener(r);
		// Parsing and paging work exactly as in loadMyApplyList; only the endpoint and the name of
		// the user parameter differ.
		String url = "workflow-service2/wf/todo_list?pageSize=" + pageSize + "&pageIndex=" + pageIndex + "&userId="
				+ userId;
		NetWorkManager.execCloudInterface(serviceUrl, url, false, request);
	}

	private void loadHaveDoneList(final Runnable r) {
		// Returns before the wait dialog or any request when the fragment has no activity, and r
		// then never runs.
		if (activity == null) {
			return;
		}
		activity.showWaitDialog("更新数据中...");
		CloudRequest request = new CloudRequest(activity);
		request.setSuccListener(new SuccListener() {

			@Override
			public void doWhenSucc(String respMsg) {
				if (!TextUtils.isEmpty(respMsg)) {
					JSONObject jsonObj = JSON.parseObject(respMsg);
					String resultStr = jsonObj.getString("result");
					if (!TextUtils.isEmpty(resultStr)) {
						List<TaskInfo> items = JSON.parseArray(resultStr, TaskInfo.class);
						if (items == null) {
							hasMore = false;
						} else {
							if (items.size() < pageSize) {
								hasMore = false;
							} else {
								pageIndex++;
							}
							TaskListFragment.this.items.addAll(items);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
		request.setDoneListener(r);
		String url = "workflow-service2/wf/havedone_list?pageSize=" + pageSize + "&pageIndex=" + pageIndex
				+ "&userId=" + userId;
		NetWorkManager.execCloudInterface(serviceUrl, url, false, request);
	}

	private void loadCcList(final Runnable r) {
		// Uses the same early exit as loadHaveDoneList.
		if (activity == null) {
			return;
		}
		activity.showWaitDialog("更新数据中...");
		CloudRequest request = new CloudRequest(activity);
		request.setSuccListener(new SuccListener() {

			@Override
			public void doWhenSucc(String respMsg) {
				if (!TextUtils.isEmpty(respMsg)) {
					JSONObject jsonObj = JSON.parseObject(respMsg);
					String resultStr = jsonObj.getString("result");
					if (!TextUtils.isEmpty(resultStr)) {
						List<TaskInfo> items = JSON.parseArray(resultStr, TaskInfo.class);
						if (items == null) {
							hasMore = false;
						} else {
							if (items.size() < pageSize) {
								hasMore = false;
							} else {
								pageIndex++;
							}
							TaskListFragment.this.items.addAll(items);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
		request.setDoneListener(r);
		String url = "workflow-service2/wf/cc_to_me_list?pageSize=" + pageSize + "&pageIndex=" + pageIndex + "&userId="
				+ userId;
		NetWorkManager.execCloudInterface(serviceUrl, url, false, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ApproveDetailActivity.class);
		// position indexes items directly because the ListView has no header rows. Four TaskInfo
		// fields go out as extras under these keys.
		intent.putExtra("EXTRA_KEY", items.get(position).getBizKey());
		intent.putExtra("taskId", items.get(position).getGuid());
		intent.putExtra("businessId",items.get(position).getBusinessId());
		intent.putExtra("rootProcessInstanceId", items.get(position).getRootProcessInstanceId());
		intent.putExtra("EXTRA_TYPE", (this.type == 1) ? 1 : 0);
		// The activity is started from the host activity, so the result with request code 999
		// arrives in the activity's onActivityResult, not in this fragment's.
		getActivity().startActivityForResult(intent, 999);
	}

	private class TaskAdapter extends BaseAdapter {

		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// The row position doubles as the ID, so IDs do not stay stable across refreshes that
			// clear and refill items.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.item_task, null);
				viewHolder.avatar = (CommonImageView) convertView.findViewById(ResourceIds.promoter_icon);
				viewHolder.promoterName = (TextView) convertView.findViewById(ResourceIds.promoter_name);
				viewHolder.subject = (TextView) convertView.findViewById(ResourceIds.subject);
				viewHolder.state = (TextView) convertView.findViewById(ResourceIds.state);
				viewHolder.ccTimeLabel = (TextView) convertView.findViewById(ResourceIds.create_date_label);
				viewHolder.createDate = (TextView) convertView.findViewById(ResourceIds.create_date);
				viewHolder.endDateRow = convertView.findViewById(ResourceIds.end_date_layout);
				viewHolder.endDate = (TextView) convertView.findViewById(ResourceIds.end_date);

				viewHolder.avatar.setCircularImage(true);
				viewHolder.avatar.setDefaultImageResId(DrawableIds.default_avatar);

				// Applied only when a row is first inflated. Since type is fixed for the fragment,
				// recycled rows already carry the changed label and the hidden end-date row.
				if (type == 3) {
					viewHolder.ccTimeLabel.setText("抄送时间：");
					viewHolder.endDateRow.setVisibility(View.GONE);
				}
				// The holder is stored on the row view so a recycled convertView skips the
				// findViewById lookups.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			TaskInfo item = items.get(position);
			String iconUrl = item.getPromoterIcon();
			viewHolder.avatar.showImage(iconUrl);

			viewHolder.promoterName.setText(item.getPromoterName());
			viewHolder.subject.setText(item.getSubject());

			String stateStr = item.getState();
			int stateColor = defaultColor;
			// The literal state text picks the color: the first string maps to doneColor, the next
			// two to processingColor and the last to revokedColor. Anything else, including null,
			// gets defaultColor.
			if ("已完成".equals(stateStr)) {
				stateColor = doneColor;
			} else if ("处理中".equals(stateStr) || "审批中".equals(stateStr)) {
				stateColor = processingColor;
			} else if ("已撤回".equals(stateStr)) {
				stateColor = revokedColor;
			}
			viewHolder.state.setText(stateStr);
			viewHolder.state.setTextColor(stateColor);

			String dateStr = item.getCreateDate();
			String endDateStr = item.getEndDate();
			// Both dates must be numeric strings or null. Null shows an empty field, while
			// non-numeric text makes Long.parseLong throw NumberFormatException during layout. The
			// end date is still set for type 3 even though its row is hidden.
			viewHolder.createDate.setText(dateStr == null ? "" : DateUtils.getDateStrWithPattern(Long.parseLong(dateStr), "yyyy-MM-dd HH:mm:ss"));
			viewHolder.endDate.setText(endDateStr != null ? DateUtils.getDateStrWithPattern(Long.parseLong(endDateStr), "yyyy-MM-dd HH:mm:ss") : "");
			return convertView;
		}

		private class ViewHolder {
			private CommonImageView avatar;
			private TextView promoterName;
			private TextView subject;
			private TextView state;
			private TextView ccTimeLabel;
			private TextView createDate;
			private View endDateRow;
			private TextView endDate;
		}
	}
}
