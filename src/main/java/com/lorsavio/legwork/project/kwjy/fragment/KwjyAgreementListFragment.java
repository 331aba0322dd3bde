/*
 * Shows the current store's contracts for one contract category and reloads them on every resume.
 * Each row either opens a confirm screen for that category or downloads and opens the contract
 * PDF. onActivityCreated reads the store id from default SharedPreferences and builds the adapter
 * in initUI. onResume then calls initData, whose success callback fills that adapter. A download
 * first checks the storage permission, then reuses a cached file or fetches it on a background
 * thread, and finally opens it through an Intent.
 */
package com.lorsavio.legwork.project.kwjy.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.databinding.KwjyFragmentAgreementListBinding;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity1;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity2;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity21;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity3;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity31;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity32;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity33;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgreementConfirmActivity34;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.File;
import java.util.List;

import app.click.DebouncedClickListener;
import app.click.ResultCallback;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.FileDownloader;
import app.util2.FileOpenUtils;
import app.util2.PermissionHelper;

import pub.devrel.easypermissions.EasyPermissions;

import request.CloudRequest;
import request.SuccListener;

public class KwjyAgreementListFragment extends Fragment {

    private BaseStatusActivity activity;
    private KwjyFragmentAgreementListBinding binding;
    private CommonAdapter adapter;
    /**
     * Picks both the ctype filter value sent to the server and the confirm activity a row opens.
     * Only 0 to 3 are handled.
     */
    private int type;
    /**
     * Read from the "shop_id_2" preference, falling back to an empty string when absent.
     */
    private String storeId;

    /**
     * Must be called before the fragment resumes, because initData reads type to build its filter.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KwjyFragmentAgreementListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a BaseStatusActivity; any other host throws
        // ClassCastException here.
        activity = (BaseStatusActivity) getActivity();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        storeId = pref.getString("shop_id_2", "");
        // Runs before onResume, so the adapter exists by the time initData's success callback uses
        // it.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment comes back to the foreground,
        // for example after a confirm activity closes.
        initData();
    }

    private void initData() {
        activity.showWaitDialog("加载界面中...");
        // Builds {"code":"GET_QUERY_DATA","value":{"model":"kwjy_contract_list","filters":[...]}}.
        // The nested objects are put in first and filled afterwards, which works because the
        // parent keeps a reference to them rather than a copy.
        JSONObject reqJson = new JSONObject();
        JSONObject condition = new JSONObject();
        JSONArray filterArray = new JSONArray();
        reqJson.put("code", "GET_QUERY_DATA");
        reqJson.put("value", condition);
        condition.put("model", "kwjy_contract_list");
        condition.put("filters", filterArray);

        JSONObject filter1 = new JSONObject();
        filter1.put("name", "storeid");
        filter1.put("operation", FilterOperation.EQUAL);
        filter1.put("value", storeId);
        filterArray.add(filter1);

        JSONObject filter2 = new JSONObject();
        filter2.put("name", "ctype");
        filter2.put("operation", FilterOperation.EQUAL);
        // For a type outside 0 to 3, filter2 is still added, but it has no "value" key.
        if(type == 0){
            filter2.put("value", "LM店");
        }else if(type == 1){
            filter2.put("value", "餐饮");
        }else if(type == 2){
            filter2.put("value", "流通");
        }else if(type == 3){
            filter2.put("value", "M店");
        }
        filterArray.add(filter2);

        CloudRequest request = new CloudRequest(activity);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String s) {
                JSONObject rspJson = JSON.parseObject(s);
                // The rows come back under a key equal to the model name, as a JSON array string.
                // Every parsed item must be a JSONObject, because convert casts each one.
                String respArray = rspJson.getString("kwjy_contract_list");
                List dataList = JsonUtil.parseFastJsonArray(respArray);
                adapter.refreshData(dataList);
            }
        });
        WorkLogic.requestJson(activity, "NI_MOBILE", reqJson, request);
    }

    private void initUI() {
        // The empty view replaces the list whenever the adapter holds no rows, including before
        // the first response arrives.
        binding.listview.setEmptyView(binding.emptyView);
        adapter = new CommonAdapter(activity, R.layout.kwjy_item_agreement_list){
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                // Bridges the untyped callback of CommonAdapter to the typed overload below.
                convert(viewHolder, (JSONObject) item, position);
            }

            protected void convert(ViewHolder viewHolder, final JSONObject jsonItem, int position) {
                TextView titleView = (TextView) viewHolder.getView(R.id.titleView);
                TextView btn = (TextView) viewHolder.getView(R.id.btn);
                final String id = jsonItem.getString("id");
                final String title = jsonItem.getString("title");
                final String sales = jsonItem.getString("sales");
                titleView.setText(title);
                // The download URL is built from id, so rows without an id hide the button.
                if(TextUtils.isEmpty(id)){
                    btn.setVisibility(View.GONE);
                }else{
                    btn.setVisibility(View.VISIBLE);
                }
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The saved file is named "title-id.pdf". For example, title "A" and id
                        // "7" give "A-7.pdf".
                        String downloadUrl = MyApplication.getBasePreUrl()+"salesmanage/kwjy/econtract.mvc?id=" + id;
                        downloadAndScanFile(downloadUrl, title + "-" + id + ".pdf");
                    }
                });

                viewHolder.getConvertView().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Routing works as follows. Type 0 opens Activity1. Type 1 opens
                        // Activity21 when sales is "0" and Activity2 otherwise. Type 2 maps "0" to
                        // 31, "1" to 33, "2" to 32, "3" to 34, and anything else, including null,
                        // to 3. Type 3 does nothing on a row click.
                        if(type == 0){
                            KwjyAgreementConfirmActivity1.gotoAction(activity, "LM店", sales);
                        }else if(type == 1){
                            if("0".equals(sales)){
                                KwjyAgreementConfirmActivity21.gotoAction(activity, "餐饮", sales);
                            }else {
                                KwjyAgreementConfirmActivity2.gotoAction(activity, "餐饮", sales);
                            }
                        }else if(type == 2){
                            if("0".equals(sales)){
                                KwjyAgreementConfirmActivity31.gotoAction(activity, "流通", sales);
                            }else if("1".equals(sales)){
                                KwjyAgreementConfirmActivity33.gotoAction(activity, "流通", sales);
                            }else if("2".equals(sales)){
                                KwjyAgreementConfirmActivity32.gotoAction(activity, "流通", sales);
                            }else if("3".equals(sales)){
                                KwjyAgreementConfirmActivity34.gotoAction(activity, "流通", sales);
                            }else {
                                KwjyAgreementConfirmActivity3.gotoAction(activity, "流通", sales);
                            }
                        }else if(type == 3){

                        }
                    }
                });
            }

        };
        binding.listview.setAdapter(adapter);
    }

    /**
     * The permission Runnable checks the permission again and does nothing if it is still not
     * granted.
     */
    private void downloadAndScanFile(final String downloadUrl, final String codeName) {
        PermissionHelper.init(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "存储权限被禁止影响程序正常使用,是否申请", new Runnable() {
            @Override
            public void run() {
                if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (sdDir != null) {
                        String pkgName = activity.getPackageName();
                        // The target is Downloads/<package>/<codeName>. An existing file with that
                        // name is opened without downloading, so a contract whose title changes
                        // gets a new file.
                        final File file = new File(sdDir.getPath() + File.separator + pkgName + File.separator + codeName);
                        if (file.exists()) {
                            startScanFile(file);
                        } else {
                            startDownloadFile(downloadUrl, file, new ResultCallback() {
                                @Override
                                public void onCompleted() {
                                    startScanFile(file);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    } else {
                        activity.alertError("SD卡不可用！");
                    }
                }
            }
        });
    }

    /**
     * A null URL fails at once with an alert and onError. Otherwise the download runs on the
     * AsyncTask thread pool and the result is handed back on the UI thread. The listener may be
     * null.
     */
    private void startDownloadFile(final String downloadUrl, final File file, final ResultCallback listener) {
        if (downloadUrl == null) {
            activity.alertError("文件下载失败！");
            if (listener != null)
                listener.onError();
            return;
        }
        activity.showWaitDialog("下载文件中...");
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A URL starting with "http" (which includes https) is used as is; any other URL
                // is treated as relative and joined to the base URL.
                String url = downloadUrl.startsWith("http") ? downloadUrl : StringUtils.joinUrl(MyApplication.getBaseUrl(), downloadUrl);
                final boolean succ = FileDownloader.download(
                        url,
                        file
                );
                // Closing the dialog, showing alerts and calling the listener all touch the UI, so
                // they are posted back to the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.closeWaitDialog();
                        if (succ) {
                            activity.alertSucc("文件已下载到" + file.getPath());
                            if (listener != null)
                                listener.onCompleted();
                        } else {
                            activity.alertError("文件下载失败！");
                            if (listener != null)
                                listener.onError();
                        }
                    }
                });
            }
        });
    }

    /**
     * A null file only shows an alert. A null Intent silently does nothing. An exception while
     * opening, such as no app able to handle the file, is caught and reported as an alert.
     */
    private void startScanFile(File file) {
        if (file == null) {
            activity.alertError("文件加载失败！");
            return;
        }
        try {
            Intent intent = FileOpenUtils.getOpenFileIntent(activity, file);
            if (intent != null)
                activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.alertError("无对应程序！");
        }
    }
}
