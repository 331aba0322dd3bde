/*
 * Edits an existing store record: it loads dictionary lists and the stored row for the id in the
 * launching intent, fills the form, lets the user change the picker-backed fields, contact
 * details, location and photos, then uploads the changes with the photos and writes the same
 * values back to the local table. onCreate calls initData, which refreshes the "t_common_dict"
 * data and, in its finish callback, loads every list plus storeInfo and only then calls initUI to
 * bind the views. initDialog builds the pickers and dialogs once, up front. The selected ids live
 * in string fields shared by the picker listeners, initUI, submit and afterSubmit.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyDisplayInfo;
import com.lorsavio.legwork.domain.KwjyLineInfo;
import com.lorsavio.legwork.domain.KwjyTagInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.business.DataMgr;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.NumberUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KwjyShopUpdataActivity extends BaseStatusActivity implements View.OnClickListener {

    private EditText shop_name,contacts_name,remark,contacts_phone;
    private TextView line_type,terminal_type,channel_name,contacts_birthday,display_name,statusView,protocolView;

    private MyLocateFrameView locateView;
    private ImageOperateView imageView;

    /**
     * Holds the last birthday chosen in the date dialog; it starts at the current date, which also
     * seeds the dialog's initial selection.
     */
    private Calendar instance=Calendar.getInstance();
    /**
     * The currently selected dictionary ids start empty, are seeded from storeInfo in initUI and
     * are then overwritten by the picker listeners; submit and afterSubmit read them as they stand
     * at that moment.
     */
    private String line_id="",displayId="",tag_id="",status_id ="",protocol_id = "";

    private OptionsPickerView<String> linepickerView,tagpickerView;

    private OptionsPickerView<String> dispickerView;

    /**
     * Each list starts empty and is replaced in initData's finish callback. The picker listeners
     * index into these fields at selection time, so they always read the current list.
     */
    private List<KwjyLineInfo> lineInfos=new ArrayList<>();
    private List<KwjyTagInfo> tagInfos=new ArrayList<>();
    private List<KwjyTagInfo> statusInfos = new ArrayList<>();
    private List<KwjyTagInfo> protocolInfos = new ArrayList<>();
    private List<KwjyDisplayInfo> displayInfos=new ArrayList<>();

    private AlertDialog alertDialog;
    private DatePickerDialog datePickerDialog;
    private OptionsPickerView<KwjyTagInfo> statuspickerView,protocolpickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_updata);
        // Without a store id there is nothing to load, so the screen reports an error and closes
        // instead of querying data.
        storeId=getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(storeId)){
            CommonTools.alertError(this, "客户端出现问题！请联系客服");
            back();
        }else {
            // initData only starts the load; views are bound later in its callback, while
            // initDialog builds the dialogs right away because they need no loaded data.
            this.initData();
            this.initDialog();
        }
    }

    private KwjyStoreInfo storeInfo;


    private String storeId;
    private void initData(){
        this.showWaitDialog("数据更新中");
        DataMgr.updateOnUiThread(this, "t_common_dict", new DataMgr.FinishListener() {
            @Override
            public void finishUpdate() {
                tagInfos = KwjyTagInfo.queryTagList(KwjyShopUpdataActivity.this);
                statusInfos = KwjyTagInfo.queryStatusList(KwjyShopUpdataActivity.this);
                protocolInfos = KwjyTagInfo.queryProtocolList(KwjyShopUpdataActivity.this);
                displayInfos = KwjyDisplayInfo.queryTagList(KwjyShopUpdataActivity.this);
                // storeInfo must be loaded before initUI runs, because initUI reads every form
                // value and selected id from it.
                storeInfo = KwjyStoreInfo.queryInfo(KwjyShopUpdataActivity.this,storeId);
                lineInfos= KwjyLineInfo.fetchDatas(KwjyShopUpdataActivity.this);

                // initUI is called only after every list and storeInfo has been fetched, so view
                // binding and click wiring never see the empty initial lists.
                initUI();
                closeWaitDialog();
            }
        },true);
    }


    /**
     * 弹出框初始化
     */
    private void initDialog() {

        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;//上下文
        pickerOptions.cancelable = true;//是否被取消
        pickerOptions.cyclic1 = false;//第一级分类是否循环滚动
        pickerOptions.cyclic2 = false;//第二级分类是否循环滚动
        pickerOptions.cyclic3 = false;//第三级分类是否循环滚动
        pickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes displayInfos directly. This works because onClick builds the
                // names list from displayInfos in the same order. For example, picking the third
                // name reads displayInfos.get(2) for both the label and displayId.
                display_name .setText(displayInfos.get(options1).getName());

                KwjyShopUpdataActivity.this. displayId= displayInfos.get(options1).getId();
            }
        };

        //实例化OptionsPickerView对象
        dispickerView = new OptionsPickerView<>(pickerOptions);



        PickerOptions option = new PickerOptions(1);
        option.context = this;//上下文
        option.cancelable = true;//是否被取消
        option.cyclic1 = false;//第一级分类是否循环滚动
        option.cyclic2 = false;//第二级分类是否循环滚动
        option.cyclic3 = false;//第三级分类是否循环滚动
        option.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The same index pairing applies here: onClick fills the picker with lineInfos
                // names in list order, so options1 maps back to the matching line entry.
                line_type.setText(lineInfos.get(options1).getName());

                KwjyShopUpdataActivity.this.line_id= lineInfos.get(options1).getId();
            }
        };
        linepickerView = new OptionsPickerView<>(option);


        PickerOptions builder = new PickerOptions(1);
        builder.context = this;//上下文
        builder.cancelable = true;//是否被取消
        builder.cyclic1 = false;//第一级分类是否循环滚动
        builder.cyclic2 = false;//第二级分类是否循环滚动
        builder.cyclic3 = false;//第三级分类是否循环滚动
        builder.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // tagInfos is both the source of the picker names in onClick and the lookup here,
                // so an index refers to the same entry in both places.
                terminal_type.setText(tagInfos.get(options1).getName());

                KwjyShopUpdataActivity.this.tag_id=tagInfos.get(options1).getId();

            }
        };
        tagpickerView = new OptionsPickerView<>(builder);
        /*****************定义状态弹框事件   *********************/
        PickerOptions opstatus = new PickerOptions(1);
        opstatus.context = this;//上下文
        opstatus.cancelable = true;//是否被取消
        opstatus.cyclic1 = false;//第一级分类是否循环滚动
        opstatus.cyclic2 = false;//第二级分类是否循环滚动
        opstatus.cyclic3 = false;//第三级分类是否循环滚动
        opstatus.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The status picker is given the KwjyTagInfo list itself rather than a names list,
                // so options1 indexes statusInfos directly.
                KwjyTagInfo kwjyTagInfo = statusInfos.get(options1);
                statusView .setText(kwjyTagInfo.getName());
                KwjyShopUpdataActivity.this.status_id = kwjyTagInfo.getId();
            }
        };
        statuspickerView = new OptionsPickerView<>(opstatus);


        /*****************定义协议类型弹框事件   *********************/
        PickerOptions opprotocol = new PickerOptions(1);
        opprotocol.context = this;//上下文
        opprotocol.cancelable = true;//是否被取消
        opprotocol.cyclic1 = false;//第一级分类是否循环滚动
        opprotocol.cyclic2 = false;//第二级分类是否循环滚动
        opprotocol.cyclic3 = false;//第三级分类是否循环滚动
        opprotocol.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Like the status picker, this one is filled with protocolInfos objects, and the
                // chosen index reads back the same element for the label and protocol_id.
                KwjyTagInfo kwjyTagInfo = protocolInfos.get(options1);
                protocolView.setText(kwjyTagInfo.getName());
                KwjyShopUpdataActivity.this.protocol_id = kwjyTagInfo.getId();
            }
        };
        protocolpickerView = new OptionsPickerView<>(opprotocol);



        /*****************   选择流通，餐饮弹框事件     *********************/

        View view= LayoutInflater.from(this).inflate(R.layout.select_channel_dialog,null);
        // Both channel buttons route to this activity's onClick, which writes the channel text and
        // dismisses alertDialog.
        view.findViewById(R.id.select_curr).setOnClickListener(this);
        view.findViewById(R.id.select_cater).setOnClickListener(this);
        AlertDialog.Builder alertD=new AlertDialog.Builder(this);
        alertD.setView(view);
        alertDialog=alertD.create();

        /*****************   日期弹框事件     *********************/

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month from the dialog is zero-based, like Calendar.MONTH, so it is stored
                // unchanged. instance keeps the last chosen date.
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, day);
                // The formatted date becomes the visible label, and submit later reads the date
                // back from that label's text.
                String dateStr = DateUtils.getNormalDateStr(year, month, day);
                contacts_birthday.setText(dateStr);
            }
        }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));

    }


    private void initUI(){

        // Views are looked up here rather than in onCreate, so no click on these views can reach
        // onClick before the data has loaded.
        findViewById(R.id.btn_back).setOnClickListener(this);

        TextView title= (TextView) findViewById(R.id.title);

        shop_name=(EditText) findViewById(R.id.shop_name);


        TextView btn_text= (TextView) findViewById(R.id.btn_text);

        line_type= (TextView) findViewById(R.id.line_type);

        display_name= (TextView) findViewById(R.id.display_name);


        terminal_type= (TextView) findViewById(R.id.terminal_type);

        channel_name= (TextView) findViewById(R.id.channel_name);

        contacts_name= (EditText) findViewById(R.id.contacts_name);

        remark= (EditText) findViewById(R.id.remark);

        contacts_phone=(EditText) findViewById(R.id.contacts_phone);

        contacts_birthday=(TextView)findViewById(R.id.contacts_birthday);

        locateView= (MyLocateFrameView) findViewById(R.id.panel_locateview);

        imageView= (ImageOperateView) findViewById(R.id.panel_imageview);


        title.setText("门店信息修改");
        btn_text.setText("确认修改");


        btn_text.setVisibility(View.VISIBLE);
        btn_text.setOnClickListener(this);

        shop_name.setText(storeInfo.getName());

        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.address).setOnClickListener(this);

        // The same number is checked in onActivityResult to route camera results back to
        // imageView. Any other successful result is treated as a contact pick.
        imageView.setData(1433);
        String addr = storeInfo.getAddr();

        // Existing coordinates and address seed the locate view. submit later reads lat, lng and
        // address back from it, so unchanged values round-trip.
        locateView.showLocationInfo(storeInfo.getLongitude(), storeInfo.getLatitude(), addr);
        String imageIds = storeInfo.getImgid();
        // Existing photos are shown only when the stored image id string is non-empty.
        if(!StringUtils.isEmpty(imageIds))
        {
            imageView.showNormalNetImgs(imageIds);
        }



        String typeName =KwjyLineInfo.queryLine(this, storeInfo.getWine_line_id());
        // If no name is found for the stored id, the layout's default label stays, but line_id is
        // still set from storeInfo. An unresolved id is therefore submitted unchanged unless the
        // user picks a new line.
        if(!TextUtils.isEmpty(typeName))
        {
            line_type.setText(typeName);
        }
        line_id = storeInfo.getWine_line_id();
        line_type.setOnClickListener(this);


        String displayName =KwjyDisplayInfo.queryTag(this, storeInfo.getDisplayTypeId());
        if(!TextUtils.isEmpty(displayName))
        {
            display_name.setText(displayName);
        }
        // Like line_id, displayId keeps the stored value even when its name cannot be resolved.
        displayId = storeInfo.getDisplayTypeId();
        display_name.setOnClickListener(this);


        typeName =KwjyTagInfo.queryTag(this, storeInfo.getWine_tag_id());
        if(!TextUtils.isEmpty(typeName))
        {
            terminal_type.setText(typeName);
        }

        // tag_id is seeded the same way, from storeInfo, whether or not a name was found.
        tag_id= storeInfo.getWine_tag_id();
        terminal_type.setOnClickListener(this);


        channel_name.setText(storeInfo.getWine_channel_name());
        channel_name.setOnClickListener(this);

        contacts_name.setText(storeInfo.getStoremgr());
        remark.setText(storeInfo.getRemark());
        contacts_phone.setText(storeInfo.getStoremgrcontact());

        contacts_birthday.setOnClickListener(this);
        // An empty stored birthday shows the placeholder "点击选择". submit and afterSubmit both treat
        // that exact text as "no birthday".
        String birthday=storeInfo.getStoremgrbirthday_str();
        if(StringUtils.isEmpty(birthday)){
            contacts_birthday.setText("点击选择");
        }else {
            contacts_birthday.setText(birthday);
        }
        /*************************定义协议类型和状态点击事件*****************************/
        protocolView = (TextView) findViewById(R.id.protocol_name);
        statusView = (TextView) findViewById(R.id.status_name);
        protocol_id = storeInfo.getProtocol_type_id();
        // The store status is kept as its string form, for example 2 becomes "2". afterSubmit
        // parses it back with NumberUtils.parseInt before writing it locally.
        status_id = String.valueOf(storeInfo.getStore_status());

        // These lookups map the stored ids to display text for the two labels. The lists loaded in
        // initData are used only when the user opens a picker.
        String pro = KwjyTagInfo.getStoreProtocol(protocol_id);
        String sta = KwjyTagInfo.getStoreStatus(status_id);
        protocolView.setText(pro);
        statusView.setText(sta);

        protocolView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<KwjyTagInfo> protocolInfos =KwjyShopUpdataActivity.this.protocolInfos;
                // An empty protocol list shows an error instead of opening an empty picker. The
                // status click below simply does nothing in that case.
                if (protocolInfos.isEmpty()){
                    CommonTools.alertError(KwjyShopUpdataActivity.this,"无协议类型信息！");
                    return;
                }
                // setPicker is called on each open so the picker reflects the current
                // protocolInfos field.
                protocolpickerView.setPicker(KwjyShopUpdataActivity.this.protocolInfos);
                protocolpickerView.show();
            }
        });

        statusView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (KwjyShopUpdataActivity.this.statusInfos.isEmpty()) return;
                statuspickerView.setPicker(KwjyShopUpdataActivity.this.statusInfos);
                statuspickerView.show();
            }
        });

    }


    private void submit() {
        // Only the shop name is trimmed. A contact name of spaces alone passes the check below.
        final String name = shop_name.getText().toString().trim();
        final String contactsname = contacts_name.getText().toString();
        // At least one photo file is required. The file list is sent as the binary part of the
        // upload.
        List<File> files = imageView.getAllFileList1();
        if(TextUtils.isEmpty(name))
        {
            CommonTools.alertError(this, "门店联系人不能为空");
            return;
        }
        if(TextUtils.isEmpty(contactsname))
        {
            CommonTools.alertError(this, "门店联系人电话不能为空");
            return;
        }
        // Validation runs before showWaitDialog, so an early return leaves no wait dialog to
        // close.
        if (files.isEmpty()){
            CommonTools.alertError(this, "请拍照");
            return;
        }

        final String channel = channel_name.getText().toString();
        final String contactsphone = contacts_phone.getText().toString();
        // The birthday comes from the label text, so it may be the placeholder. The check when
        // building the JSON drops it in that case.
        final String contactsbirthday = contacts_birthday.getText().toString();
        final String remarks=remark.getText().toString();

        final String lat = locateView.getmLat();
        final String lng = locateView.getmLng();
        final String addr = locateView.getmAddr();
        final String imageId = imageView.getAllFileNameList();
        showWaitDialog("提交修改");

                    /*---------组装数据-------------*/
        JSONObject sendObject=new JSONObject();
        JSONObject valueObject=new JSONObject();
        JSONObject innerObject=new JSONObject();
        try {
            {
                innerObject.put("id",storeId);
                innerObject.put("name",name);
                innerObject.put("wineChannelName",channel);
                innerObject.put("storeMgr",contactsname);
                innerObject.put("storeMgrContact",contactsphone);
                innerObject.put("remark",remarks);
                innerObject.put("wineLineId", line_id);
                innerObject.put("wineTagId",tag_id);
                innerObject.put("protocolTypeId",protocol_id);
                innerObject.put("storeStatus",status_id);
                innerObject.put("displayTypeId", displayId);
                // storeMgrBirthday is added only for a real date. Empty text or the placeholder
                // "点击选择" leaves the key out rather than sending the placeholder.
                if(!TextUtils.isEmpty(contactsbirthday)&&!"点击选择".equals(contactsbirthday)) innerObject.put("storeMgrBirthday", contactsbirthday);
                innerObject.put("latitude", lat);
                innerObject.put("longitude", lng);
                innerObject.put("addr", addr);
                innerObject.put("imgid", imageId);
            }
            valueObject.put("model", "wine_store_info");
            valueObject.put("values", innerObject);
            sendObject.put("value", valueObject);
            sendObject.put("code", "UPDATE_FORM_DATA2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the user sees the success alert and afterSubmit writes the same values
        // locally and closes the screen.
        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String json) {
                CommonTools.alertSucc(KwjyShopUpdataActivity.this,"修改成功");
                afterSubmit(name,contactsname,contactsphone,channel,contactsbirthday,remarks,lat,lng,addr,imageId);

            }
        });

        // The data-caching path also calls afterSubmit, without the success alert, so the local
        // row and screen closing follow on that path as well.
        resultHandler.setOnDataCachingListener(new Runnable() {
            @Override
            public void run() {
                afterSubmit(name,contactsname,contactsphone,channel,contactsbirthday,remarks,lat,lng,addr,imageId);
            }
        });

        // files travels alongside sendObject, and name is passed as the last argument next to the
        // "wine_storeinfo_update" key and a display label.
        WorkLogic.uploadBinaryWithCaching(this, "NI_MOBILE", sendObject, files, resultHandler, true, true,
                "wine_storeinfo_update", "门店修改", name);
    }



    /**********修改成功后执行sqlite操作***************************************************************************/
    private void afterSubmit(String name,String contactsname,String contactsphone,String channel,String contactsbirthday,
                             String remarks,String lat, String lng, String addr, String imageId) {

        // A fresh KwjyStoreInfo is built and passed to updateData. Only the fields set here are
        // filled; nothing is copied from storeInfo.
        KwjyStoreInfo info = new KwjyStoreInfo();

        info.setId(storeId);
        info.setName(name);
        info.setStoremgr(contactsname);
        info.setStoremgrcontact(contactsphone);
        info.setWine_channel_name(channel);
        // The placeholder is stored as an empty string, matching how initUI shows the placeholder
        // for an empty birthday.
        info.setStoremgrbirthday_str("点击选择".equals(contactsbirthday) ? "" : contactsbirthday);
        // The five dictionary ids are read from the fields when this runs, not captured in submit
        // like the other values.
        info.setWine_line_id(line_id);
        info.setWine_tag_id(tag_id);
        info.setDisplayTypeId(displayId);
        info.setRemark(remarks);
        // Turns the string status id back into a number, the reverse of the String.valueOf in
        // initUI.
        info.setStore_status(NumberUtils.parseInt(status_id));
        info.setProtocol_type_id(protocol_id);
        info.setLatitude(lat);
        info.setLongitude(lng);
        info.setAddr(addr);
        info.setImgid(imageId);
        boolean b = KwjyStoreInfo.updateData(this, info);
        if(b){
            // Activity.RESULT_OK is set only when the local row was updated. On a
            // database failure the screen still closes but the caller gets no OK result.
            KwjyShopUpdataActivity.this.setResult(Activity.RESULT_OK);
            back();
        }else {
            CommonTools.alertSucc(KwjyShopUpdataActivity.this,"修改成功!但是数据库出现问题，请重新登陆避免数据出错！");
            back();
        }

    }
    /**********修改成功后执行sqlite操作***************************************************************************/


    @Override
    public void onClick(View view) {

        // Each view id matches at most one branch. The display_name test starts a second if-chain,
        // which the earlier ids fall through without matching.
        int id=view.getId();
        if(id==R.id.btn_back){
            back();
        }else if(id==R.id.channel_name){
            // The channel dialog was built once in initDialog; its two buttons come back here as
            // select_curr and select_cater.
            alertDialog.show();
        }else if(id==R.id.contacts_birthday){
            datePickerDialog.show();
        }else if(id==R.id.btn_text){
            submit();
        }else if(id==R.id.select_curr)
        {
            channel_name.setText("流通");
            alertDialog.dismiss();
        } else if(id==R.id.select_cater)
        {
            channel_name.setText("餐饮");
            alertDialog.dismiss();
        }
        else if (id==R.id.line_type)
        {
            // The names list is rebuilt from lineInfos on every open, in list order, which keeps
            // the picker index aligned with lineInfos in the selection listener.
            if(lineInfos!=null&&lineInfos.size()>0){
                List<String> names=new ArrayList<>();
                for (KwjyLineInfo info:lineInfos){
                    names.add(info.getName());
                }
                linepickerView.setPicker(names);
                linepickerView.show();

            }
        }

        if(id==R.id.display_name)
        {
            if(displayInfos!=null&&displayInfos.size()>0){
                List<String> names=new ArrayList<>();
                for (KwjyDisplayInfo info:displayInfos){
                    names.add(info.getName());
                }
                dispickerView.setPicker(names);
                dispickerView.show();
            }
        }
        else if (id==R.id.terminal_type)
        {
            if(tagInfos!=null&&tagInfos.size()>0){
                List<String> names=new ArrayList<>();
                for (KwjyTagInfo info:tagInfos){
                    names.add(info.getName());
                }


                tagpickerView.setPicker(names);
                tagpickerView.show();
            }
        }else if(id==R.id.phone){
            String phone=contacts_phone.getText().toString();
            if(!TextUtils.isEmpty(phone)){
                try{
                    // The dialer opens with the number from the field. Any exception from starting
                    // it is printed and otherwise ignored.
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phone));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if(id==R.id.address){
            try{
                // Opens the contacts picker with request code 0. Its result is handled by the
                // non-camera branch of onActivityResult.
                Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }


    @Override
    public void back() {
        // imageView is only set up once the data has loaded
        if (imageView != null) {
            // Photos held by the image view are deleted before leaving. onDestroy does the same
            // for exits that skip back().
            imageView.deleteAllImage();
        }
        super.back();
    }


    /**
     * The Range lint warning is suppressed because getColumnIndex results are passed straight to
     * getString.
     */
    @SuppressLint("Range")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);




        // Results under the image view's code 1433 go back to the image view. Any other successful
        // result, including the contact pick with code 0, is read as a contact URI.
        if (requestCode == 1433 && resultCode == Activity.RESULT_OK) {

            imageView.afterCamera(requestCode, resultCode, data);

        }else if (resultCode == Activity.RESULT_OK){
            // 获得ContentResolver
            ContentResolver cr = getContentResolver();
            // managedQuery resolves the picked contact's URI, and the first row supplies the
            // contact _ID used for the phone lookup.
            Cursor cursor = managedQuery(data.getData(),null, null, null, null);

            cursor.moveToFirst();
            // 取得所选联系人的id
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 取得phone号码
            Cursor phone = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{contactId}, null);
            if (phone != null) {
                // Every number row overwrites the field, so a contact with several numbers leaves
                // the last row's number in the field.
                while (phone.moveToNext()) {
                    String strPhoneNumber = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contacts_phone.setText(strPhoneNumber);
                }
                phone.close();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imageView is null if the screen closes before the data loads, which happens when the
        // store id is missing.
        if (imageView != null) {
            imageView.deleteAllImage();
        }
    }

}
