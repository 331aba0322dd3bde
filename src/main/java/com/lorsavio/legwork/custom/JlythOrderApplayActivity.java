/*
 * Shows one order line passed in through the "dataInfo" extra and lets the user change quantity
 * and tax-inclusive price. It recalculates the derived prices and submits the line as a sales
 * order. onCreate refreshes the sales-mode table on a worker thread, then the handler runs initUI,
 * which binds views and calls showOrderInfo. The watchers on quantity and price store the edited
 * text and call fqtyAndPriceChange, which updates the other string fields and their views.
 * OrderInfoApplay checks and sends those fields plus ids copied from orderInfo; the sales-mode id
 * comes only from the picker result.
 */
package com.lorsavio.legwork.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

public class JlythOrderApplayActivity extends BaseStatusActivity
{

    /**
     * One table name serves both the refresh in onCreate and the picker in initUI, so the picker
     * lists the rows that were just refreshed.
     */
    private static final String TABNAME_CFX = "t_yth_exc_ct_cus_xiaoshumoshi";

    private TextView mFcustomName;
    private TextView mFmaterialName;

    private EditText mFqty;
    private TextView mFbizDate;
    /**
     * Business date string read from orderInfo and sent back unchanged on submit.
     */
    private String mFbizdate;
    private TextView mFsendDate;
    private TextView mCfxsms;
    private EditText mFtaxPrice;
    private TextView mFamount;
    private TextView mFtaxRate;
    private TextView mFtax;
    private TextView mFtaxmAount;
    private TextView mFprivice;

    /**
     * These strings hold the current value of each figure; the watchers and fqtyAndPriceChange
     * update them, and OrderInfoApplay submits them rather than the view text.
     */
    private String mFtaxpriceStr;
    private String mFtaxRateStr;
    private String mFamountStr;
    private String mFtaxStr;
    private String mFtaxAmount;
    private String mFpriceStr;
    private String mFqtyStr;
    /**
     * Set only from the picker result, so it stays null until a sales mode is chosen, and submit
     * is refused while it is empty.
     */
    private String mCfxsmsid = null;

    private String mSendDate;

    /**
     * Row passed in by the caller; showOrderInfo reads it for the first display and
     * OrderInfoApplay reads it for the ids it sends unchanged.
     */
    private Map<String, String> orderInfo = null;

    /**
     * Created with no looper argument while the activity is built on the main thread, so it binds
     * to the main looper and initUI runs there even though message 0 is sent from the worker
     * thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    initUI();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_jlyth_orderapplay);
        // Must be filled before the worker starts, since initUI, reached through the handler,
        // reads it.
        orderInfo = (Map<String, String>) ((DataInfo) this.getIntent().getParcelableExtra("dataInfo")).getMap();
        // The views are wired only after the sales-mode table refresh. If updateAction throws,
        // message 0 is still sent and the screen uses the table as it stands.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // 更新表t_yth_exc_ct_cus_xiaoshumoshi数据
                    DataMgr.updateAction(JlythOrderApplayActivity.this, TABNAME_CFX);
                    handler.sendEmptyMessage(0);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }

            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Request code 2 is the one selectDataInfo uses for the sales-mode picker; a null
            // intent or an empty name keeps the previous name and id.
            case 2:
                if (data == null)
                {
                    break;
                }
                String InfoName = data.getStringExtra("infoname");
                if (!StringUtils.isEmpty(InfoName))
                {
                    mCfxsms.setText(InfoName);
                    mCfxsmsid = data.getStringExtra("infoid");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Runs on the main thread after the table refresh attempt, whether or not that refresh
     * succeeded.
     */
    private void initUI()
    {
        mFcustomName = (TextView) this.findViewById(R.id.jlyth_customeName);
        mFmaterialName = (TextView) this.findViewById(R.id.jlyth_materialName);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        ImageView btnSubmit = (ImageView) findViewById(R.id.btn_temp);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        mFqty = (EditText) this.findViewById(R.id.jlyth_fqty);
        mFbizDate = (TextView) this.findViewById(R.id.jlyth_fbizdate);
        mFtaxPrice = (EditText) this.findViewById(R.id.jlyth_ftaxprice);
        mFtaxRate = (TextView) this.findViewById(R.id.jlyth_fTaxRate);
        mFamount = (TextView) this.findViewById(R.id.jlyth_fAmount);
        mFtax = (TextView) this.findViewById(R.id.jlyth_fTax);
        mFtaxmAount = (TextView) this.findViewById(R.id.jlyth_fTaxAmount);
        mFprivice = (TextView) this.findViewById(R.id.jlyth_fPrice);
        mFsendDate = (TextView) this.findViewById(R.id.jlyth_FSendDate);
        mCfxsms = (TextView) this.findViewById(R.id.jlyth_cfxsmsid);

        tvTitle.setText("订货上报");

        mCfxsms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectDataInfo(TABNAME_CFX, 2, "销售模式");
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OrderInfoApplay();
            }
        });
        // Called last so every view field is assigned before showOrderInfo writes to it.
        showOrderInfo();

    }

    /**
     * Opens the picker for the given table; the choice comes back through onActivityResult under
     * requestCode, in the "infoname" and "infoid" extras.
     */
    private void selectDataInfo(String tabname, int requestCode, String infoname)
    {
        Intent intent = new Intent(this, InfoSelectActivity.class);

        intent.putExtra("isBtnShow", false);
        intent.putExtra("tabname", tabname);
        intent.putExtra("infoname", infoname);

        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void showOrderInfo()
    {

        // The first display uses the stored figures as they are, and nothing is recomputed until
        // the user edits quantity or price.
        mFbizdate = orderInfo.get("fbizdate");
        mFqtyStr = orderInfo.get("fqty");
        mFtaxpriceStr = orderInfo.get("ftaxprice");
        mFtaxRateStr = orderInfo.get("fTaxRate");
        mFamountStr = orderInfo.get("fAmount");
        mFtaxStr = orderInfo.get("fTax");
        mFtaxAmount = orderInfo.get("fTaxAmount");
        mFpriceStr = orderInfo.get("fPrice");
        mSendDate = orderInfo.get("FSendDate");

        mFbizDate.setText(mFbizdate);
        mFqty.setText(mFqtyStr);
        mFtaxPrice.setText(mFtaxpriceStr);
        mFtaxRate.setText(mFtaxRateStr);
        mFamount.setText(mFamountStr);
        mFtax.setText(mFtaxStr);
        mFtaxmAount.setText(mFtaxAmount);
        mFprivice.setText(mFpriceStr);
        mFsendDate.setText(mSendDate);

        mFcustomName.setText(orderInfo.get("fcustomername"));
        mFmaterialName.setText(orderInfo.get("fmaterialname"));

        // The watchers are attached after the setText calls above, so loading the stored values
        // does not start a recalculation.
        mFqty.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                try
                {
                    // onTextChanged fires on every keystroke, so in-between text, such as an empty
                    // field after the last digit is deleted, is passed on and fails to parse in
                    // the recalculation.
                    mFqtyStr = s.toString();
                    fqtyAndPriceChange();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        mFtaxPrice.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                try
                {
                    mFtaxpriceStr = s.toString();
                    fqtyAndPriceChange();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

    }

    private void fqtyAndPriceChange()
    {
        // 当订货和含税单价发生改变时，重新对金额、税额、不含税单价、含税金额进行计算
        try
        {
            // Two fixed decimals with no grouping and no forced integer digit, so 0.5 formats as
            // ".50"; DecimalFormat rounds half-even by default.
            DecimalFormat format = new DecimalFormat("###.00");

            // Net price = tax-inclusive price / (1 + rate / 100), then rounded; for example, price
            // 113 at rate 13 gives 113 / 1.13 = 100.00.
            mFpriceStr = (Float.parseFloat(mFtaxpriceStr) / (1 + Float.parseFloat(mFtaxRateStr) / 100)) + "";
            mFpriceStr = format.format(Float.parseFloat(mFpriceStr)) + "";
            mFprivice.setText(mFpriceStr);

            // Amount uses the rounded net price: quantity 2 gives 2 * 100.00 = 200.00.
            mFamountStr = format.format(Float.parseFloat(mFqtyStr) * Float.parseFloat(mFpriceStr)) + "";
            mFamount.setText(mFamountStr);

            // Tax-inclusive total is taken from the inputs directly: 113 * 2 = 226.00.
            mFtaxAmount = format.format(Float.parseFloat(mFtaxpriceStr) * Float.parseFloat(mFqtyStr)) + "";
            mFtaxmAount.setText(mFtaxAmount);

            // Tax is the difference of the two rounded totals: 226.00 - 200.00 = 26.00.
            mFtaxStr = format.format(Float.parseFloat(mFtaxAmount) - Float.parseFloat(mFamountStr));
            mFtax.setText(mFtaxStr);
        } catch (Exception e)
        {
            // An empty or non-numeric quantity, price or tax rate throws before or between the
            // steps above. Views updated before the failing parse keep their new values, the rest
            // keep earlier ones, and submit sends whatever the string fields then hold.
            e.printStackTrace();
        }
    }

    /**
     * Checks the required inputs, then posts the line as form data for the sales-order model.
     */
    private void OrderInfoApplay()
    {
        RequestSuccListener succListener = new RequestSuccListener()
        {
            // Closes the wait dialog opened below, shows the success alert and leaves the screen.
            @Override
            public void doWhenSucc(String result)
            {
                closeWaitDialog();
                CommonTools.alert(JlythOrderApplayActivity.this, "数据上报成功", 1);
                back();
            }
        };

        try
        {
            // Checks run in this order and stop at the first gap, before the wait dialog opens.
            // The quantity must also parse as a number.
            if (StringUtils.isEmpty(mCfxsmsid))
            {
                CommonTools.alert(this, "销售模式不能为空", 2);
                return;
            }
            if (StringUtils.isEmpty(mFqtyStr))
            {
                CommonTools.alert(this, "数量不能为空", 2);
                return;
            }
            try
            {
                Float.parseFloat(mFqtyStr);
            } catch (NumberFormatException e)
            {
                CommonTools.alert(this, "数量格式不正确", 2);
                return;
            }
            if (StringUtils.isEmpty(mFtaxpriceStr))
            {
                CommonTools.alert(this, "含税单价不能为空", 2);
                return;
            }
            // Cannot be cancelled by the user; the success listener above closes it.
            showWaitDialog("数据提交中。。。", false);
            // Request shape: {code: SUBMIT_FORM_DATA, value: {model, values}}, where values holds
            // the sales-order fields.
            JSONObject object = new JSONObject();
            JSONObject content = new JSONObject();
            JSONObject values = new JSONObject();

            object.put("code", "SUBMIT_FORM_DATA");
            object.put("value", content);
            String model = "yth_exc_t_sd_saleorder";
            content.put("model", model);
            content.put("values", values);

            // The calculated figures come from the string fields, which hold either the stored
            // values or the latest successful recalculation.
            values.put("fAmount", mFamountStr);
            values.put("fnumber", orderInfo.get("fnumber"));
            values.put("fbiztypeid", orderInfo.get("fbiztypeid"));
            // The customer id goes out here as fordercustomerid and again under the delivery,
            // payment and receive customer keys below.
            values.put("fordercustomerid", orderInfo.get("fcustomerid"));

            // fid and fentrynumber link the new order back to its source row.
            values.put("fsourcebillid", orderInfo.get("fid"));
            values.put("fsourcebillentryId", orderInfo.get("fentrynumber"));
            values.put("fbizdate", mFbizdate);
            values.put("FSaleOrgUnitID", orderInfo.get("FSaleOrgUnitID"));
            values.put("FSalePersonID", orderInfo.get("FSalePersonID"));
            values.put("fPaymentTypeID", orderInfo.get("FPaymentTypeID"));
            values.put("fCurrencyID", orderInfo.get("fCurrencyID"));
            values.put("fDeliveryTypeID", orderInfo.get("fDeliveryTypeID"));
            values.put("fAdminOrgUnitID", orderInfo.get("FAdminOrgUnitID"));
            values.put("fmaterialid", orderInfo.get("fmaterialid"));
            values.put("fUnitID", orderInfo.get("fUnitID"));
            values.put("fBaseUnitID", orderInfo.get("FBaseUnitID"));

            values.put("fqty", mFqtyStr);
            values.put("fexchangerate", orderInfo.get("fexchangerate"));
            values.put("ftaxprice", mFtaxpriceStr);
            values.put("fTaxRate", mFtaxRateStr);
            values.put("fTax", mFtaxStr);

            values.put("fTaxAmount", mFtaxAmount);
            values.put("fPrice", mFpriceStr);
            values.put("FSendDate", mSendDate);

            values.put("FStorageOrgUnitID", orderInfo.get("FStorageOrgUnitID"));

            values.put("FDeliveryCustomerID", orderInfo.get("fcustomerid"));
            values.put("FPaymentCustomerID", orderInfo.get("fcustomerid"));
            values.put("FReceiveCustomerID", orderInfo.get("fcustomerid"));
            values.put("cfxsmsid", mCfxsmsid);
            values.put("ordertype", "1");

            // The reply goes to a ResultHandler that holds succListener.
            WorkLogic.requestJson(this, "NI_MOBILE", object, new ResultHandler(this, succListener, false, true), 0);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
