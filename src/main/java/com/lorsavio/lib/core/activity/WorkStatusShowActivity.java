/*
 * Shows a locating view and, on submit, sends the current latitude and longitude as a server
 * request, then sets a status text to one of two fixed labels depending on the reply. initUI
 * starts locating at once so coordinates can be ready by the time submit reads them. submit sends
 * nothing until GpsLocateUtil accepts the coordinates. The reply reaches a ResultHandler, whose
 * success callback compares it with "1".
 */
package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.info.CommonTools;
import app.util2.GpsLocateUtil;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkStatusShowActivity extends BaseStatusActivity {

    /**
     * Initialized with this at construction, so the activity itself serves as the context for
     * alerts.
     */
    private Context context = this;
    private MyLocateFrameView locateView;
    private TextView statusView;

    private void initUI() {
        ImageView backButton = (ImageView) findViewById(DrawableIds.backImage);
        TextView titleView = (TextView) findViewById(DrawableIds.titleText);
        Button submitButton = (Button) findViewById(DrawableIds.submitButton);
        locateView = (MyLocateFrameView) findViewById(DrawableIds.locateView);
        statusView = (TextView) findViewById(DrawableIds.statusText);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        // Locating starts as soon as the view is found, before any listener is set, giving it time
        // before the first submit.
        locateView.startLocate();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    /**
     * Reads the latest coordinates from locateView, checks them, then builds the nested request
     * body and sends it.
     */
    private void submit() {
        String lat = locateView.getmLat();
        String lng = locateView.getmLng();
        // Invalid coordinates show an alert and return before the wait dialog opens, so no dialog
        // is left showing.
        if (!GpsLocateUtil.isLocateValid(lat, lng)) {
            CommonTools.alert(context, "\u8bf7\u5148\u91c7\u96c6\u4f4d\u7f6e\u4fe1\u606f!", 2);
            return;
        }
        showWaitDialog("\u67e5\u8be2\u72b6\u6001\u4e2d...", true);

        // The body nests as
        // {"code":"SUBMIT_FORM_DATA2","value":{"model":"emp_enclosure_check","values":{"longitude":lng,"latitude":lat}}}.
        JSONObject juserParam = new JSONObject();
        JSONObject jvalueJson = new JSONObject();
        JSONObject jvaluesJson = new JSONObject();
        try {
            juserParam.put("code", "SUBMIT_FORM_DATA2");
            jvalueJson.put("model", "emp_enclosure_check");
            jvaluesJson.put("longitude", lng);
            jvaluesJson.put("latitude", lat);
            jvalueJson.put("values", jvaluesJson);
            juserParam.put("value", jvalueJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // Only the exact string "1" selects the first label; any other reply, including
                // null or empty, selects the second.
                if ("1".equals(result)) {
                    statusView.setText("\u5728\u5c97");
                } else {
                    statusView.setText("\u4e0d\u5728\u5c97");
                }
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", juserParam, resultHandler, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.workStatusShow);
        initUI();
    }
}
