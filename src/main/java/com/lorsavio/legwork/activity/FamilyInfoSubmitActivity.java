/*
 * Lets a user enter or revise one household record in a form that switches between an editable
 * view and a read-only copy of the same fields. onCreate loads preferences, starts a background
 * refresh of six lookup tables and calls init. init binds every view, fills both copies of each
 * field from Intent extras when an id extra is present, and wires the pickers. Each picker starts
 * a selection activity with its own request code, and onActivityResult stores the returned id and
 * caption in fields that the submit button later reads. The submit button either unlocks a saved
 * record for editing, or gathers the form into a JSON body plus image and video files and passes
 * them to submit. On success, submit returns the screen to read-only mode and stores the server
 * response as the record id that the next update sends.
 */
package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.activity.MultiSelectWithConditionActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.PhotoGalleryActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyDateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.VideoOperateView;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *贫困户信息录入
 */
public class FamilyInfoSubmitActivity extends PhotoGalleryActivity {
    /**当前页面状态：0 提交，1 已提交且未修改，2 修改中*/
    private int checkType;
    /**
     * The activity itself, used as the Context for intents, dialogs, database queries and alerts,
     * including inside anonymous listeners where `this` would be the listener.
     */
    private Context mContext=this;
    private TextView title;
    private ImageView imgBcak;
    private MyLocateFrameView myLocate;
    private ImageOperateView imageOperate;
    private VideoOperateView videoOperate;
    /**
     * Inputs of the editable form; each has a read-only twin TextView, mostly named with a
     * trailing 2, and both are filled together.
     */
    private EditText etName,etNumber,etNation,etAddress,etPhone,etCard,etLand1,etLand2,etLand3,etLand4,etAveMoney,etWriter,etBankCard;
    private TextView tvSex,tvBank2,tvTime,tView1,tView2,tView3,tView4,tView5,tView6,tvName2,tvSex2,tvNumber2,tvNation2,tvSign2,tvSignYear,
    tvPro2,tvStand2,tvAddress2,tvPhone2,tvReason,tvArea,tvArea2,tvSelectBank,tvBankCard,tvland1_2,tvland2_2,tvland3_2,tvland4_2,
    tvCard,tvAveMoney,tvWriter,tvPro,tvStand,tvReasonSelect,tvSignYear2;
    private TextView tvSign;
    private MyDateView mDateView;
    private Button btnSubmit;
    private String familyId;
    /**
     * Ids of the picked sign, property, standard and bank entries. The body sends these ids, not
     * the visible captions, and when an id is empty the submit code clears the matching display
     * text.
     */
    private String SignId,ProId,StandId,BankId;
    private SharedPreferences mSP;
    /**
     * Location reported by myLocate's listener; it is added to the body only on a first
     * submission.
     */
    private String mAddr,mLng,mLat;
    /**
     * Created on the UI thread and handed to the lookup-table update thread started in onCreate.
     */
    private Handler handler=new Handler();
    /**
     * Id of the deepest area level confirmed in the area dialog, or the areaid extra of a loaded
     * record; it is sent as areaid only when non-empty.
     */
    private String currentAreaId;
    private String currentAreaName;
    /**
     * Working ids for the six area levels in the dialog, from province down to group. They are
     * cleared each time the dialog opens and set by request codes 300 to 350, and a level's parent
     * id must be set before that level can be picked. reasonId holds the comma-joined ids from the
     * reason multi-select.
     */
    private String areaid1,areaid2,areaid3,areaid4,areaid5,areaid6,reasonId;
    /**
     * Video attachment read from videoOperate when a submission is built; null when no video was
     * taken.
     */
    private FileDetailInfo videoFileDetailInfo;

    /**提交视图可控*/
    private void allEditerShow(int showType){
        // Every caller passes allTextShow the opposite value, so the screen shows either the
        // inputs or the read-only copies, never both sets.
        etWriter.setVisibility(showType);
        etName.setVisibility(showType);
        tvSex.setVisibility(showType);
        etNumber.setVisibility(showType);
        etNation.setVisibility(showType);
        mDateView.setVisibility(showType);
        etPhone.setVisibility(showType);
        tvSex.setVisibility(showType);
        tvSign.setVisibility(showType);
        tvStand.setVisibility(showType);
        tvPro.setVisibility(showType);
        etAddress.setVisibility(showType);
        tvReasonSelect.setVisibility(showType);
        etLand1.setVisibility(showType);
        etLand2.setVisibility(showType);
        etLand3.setVisibility(showType);
        etLand4.setVisibility(showType);
        tvSelectBank.setVisibility(showType);
        etBankCard.setVisibility(showType);
        tvArea.setVisibility(showType);
        etAveMoney.setVisibility(showType);
        etCard.setVisibility(showType);
        tvSignYear.setVisibility(showType);
    }

    /**展示视图可控*/
    private void allTextShow(int showType){
        // Read-only counterparts of the inputs; they get their text from Intent extras in init and
        // from the inputs each time a submission is built.
        tvWriter.setVisibility(showType);
        tvName2.setVisibility(showType);
        tvNumber2.setVisibility(showType);
        tvNation2.setVisibility(showType);
        tvPhone2.setVisibility(showType);
        tvAddress2.setVisibility(showType);
        tvSex2.setVisibility(showType);
        tvSign2.setVisibility(showType);
        tvStand2.setVisibility(showType);
        tvPro2.setVisibility(showType);
        tvReason.setVisibility(showType);
        tvland1_2.setVisibility(showType);
        tvland2_2.setVisibility(showType);
        tvland3_2.setVisibility(showType);
        tvland4_2.setVisibility(showType);
        tvBank2.setVisibility(showType);
        tvBankCard.setVisibility(showType);
        tvTime.setVisibility(showType);
        tvArea2.setVisibility(showType);
        tvCard.setVisibility(showType);
        tvAveMoney.setVisibility(showType);
        tvSignYear2.setVisibility(showType);
    }

    private  FileDetailInfo getFileInfo(File file){
        // Wraps a file as a FileDetailInfo flagged as a big file and sent under its full name.
        FileDetailInfo fileInfo=new FileDetailInfo();
        fileInfo.initFile(file);
        fileInfo.setBigFile(true);
        fileInfo.setFullName(true);
        return fileInfo;
    }

    /**初始化*/
    private void init(){
        // The Intent's extras decide between a new record, an existing record and query mode, and
        // they supply the prefilled values.
        Intent intent=getIntent();
        btnSubmit=(Button)findViewById(R.id.btn_temp);
        title=(TextView)findViewById(R.id.title);
        title.setText("贫困户信息");
        imgBcak=(ImageView)findViewById(R.id.btn_back);
        myLocate=(MyLocateFrameView)findViewById(R.id.locate);
        imageOperate=(ImageOperateView)findViewById(R.id.image);
        videoOperate=(VideoOperateView)findViewById(R.id.video);
        etName=(EditText)findViewById(R.id.etName);
        tvName2=(TextView)findViewById(R.id.etName2);
        tvSex=(TextView)findViewById(R.id.etSex);
        tvSex2=(TextView)findViewById(R.id.etSex2);
        tvArea=(TextView)findViewById(R.id.etArea);
        tvArea2=(TextView)findViewById(R.id.tvArea);
        etNumber=(EditText)findViewById(R.id.etNumber);
        tvNumber2=(TextView)findViewById(R.id.etNumber2);
        etNation=(EditText)findViewById(R.id.etNation);
        tvNation2=(TextView)findViewById(R.id.etNation2);
        mDateView=(MyDateView)findViewById(R.id.birthday);
        // The birthday starts at 1950-01-01, so a new record sends that date unless it is changed;
        // the submit code only skips the placeholder text 点击选择.
        mDateView.setShowLastTime(true);
        mDateView.setText("1950-01-01");
        tvTime=(TextView)findViewById(R.id.birthday2);
        etPhone=(EditText)findViewById(R.id.etPhone);
        tvPhone2=(TextView)findViewById(R.id.etPhone2);
        etCard=(EditText)findViewById(R.id.etCard);
        etAveMoney=(EditText)findViewById(R.id.etAvemoney);
        tvCard=(TextView)findViewById(R.id.etCard2);
        tvAveMoney=(TextView)findViewById(R.id.etAvemoney2);
        tvStand=(TextView)findViewById(R.id.tvStand);
        tvStand2=(TextView)findViewById(R.id.tvStand2);
        etAddress=(EditText)findViewById(R.id.etAddress);
        tvAddress2=(TextView)findViewById(R.id.etAddress2);
        tvPro=(TextView)findViewById(R.id.tvProperty);
        tvPro2=(TextView)findViewById(R.id.tvProperty2);
        tvSign=(TextView)findViewById(R.id.tvSign);
        tvSign2=(TextView)findViewById(R.id.tvSign2);
        tvSignYear=(TextView)findViewById(R.id.tvSignYear);
        tvSignYear2=(TextView)findViewById(R.id.tvSignYear2);
        tvReasonSelect=(TextView)findViewById(R.id.tvReason);
        tvReason=(TextView)findViewById(R.id.etReason2);
        etLand1=(EditText)findViewById(R.id.etLand1);
        tvland1_2=(TextView)findViewById(R.id.etLand1_2);
        etLand2=(EditText)findViewById(R.id.etLand2);
        tvland2_2=(TextView)findViewById(R.id.etLand2_2);
        etLand3=(EditText)findViewById(R.id.etLand3);
        tvland3_2=(TextView)findViewById(R.id.etLand3_2);
        etLand4=(EditText)findViewById(R.id.etLand4);
        tvland4_2=(TextView)findViewById(R.id.etLand4_2);
        tvSelectBank=(TextView)findViewById(R.id.etBankName);
        tvBank2=(TextView)findViewById(R.id.etBankName2);
        etBankCard=(EditText)findViewById(R.id.etBankCard);
        tvBankCard=(TextView)findViewById(R.id.etBankCard2);
        etWriter=(EditText)findViewById(R.id.etWriter);
        tvWriter=(TextView)findViewById(R.id.tvWriter);

        // The values 0 and 1000 match the request codes that onActivityResult forwards to
        // imageOperate.afterCamera and to videoOperate.onActivityResult.
        imageOperate.setData(0);
        // Image timestamp info stays on unless the sp_isneedtime preference is stored as false.
        if(!mSP.getBoolean("sp_isneedtime", true)){
            imageOperate.setNeedTimeInfo(false);
        }
        videoOperate.setData(1000,1);


        /**检查是从修改按钮那过来，还是提交按钮*/
        familyId=intent.getStringExtra("id");

        /**查询模式下隐藏提交按钮*/
        if(intent.getBooleanExtra(JzfpInfoSearchActivity.EXTRA_ISQUERY, false)){
            // INVISIBLE keeps the button's layout space; in query mode there is no way to submit
            // or switch into editing.
            btnSubmit.setVisibility(View.INVISIBLE);
        }else{
            btnSubmit.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isEmpty(familyId)){
            checkType=0; //处于提交状态
            btnSubmit.setText("提交");
        }else {
            checkType=1;//已提交且未修改
            // For an existing record, video capture and location are hidden and images are locked
            // until the user presses 修改.
            videoOperate.setVisibility(View.GONE);
            btnSubmit.setText("修改");
            myLocate.setVisibility(View.GONE);
            imageOperate.setCanUpdate(false);
            // Each block below copies one extra into both the input and its display twin, so
            // switching into editing starts from the saved values. An empty or missing extra
            // leaves both views unchanged.
            if(!StringUtils.isEmpty(intent.getStringExtra("name"))){
                etName.setText(intent.getStringExtra("name"));
                tvName2.setText(intent.getStringExtra("name"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("idcard"))){
                etCard.setText(intent.getStringExtra("idcard"));
                tvCard.setText(intent.getStringExtra("idcard"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("avemoney"))){
                etAveMoney.setText(intent.getStringExtra("avemoney"));
                tvAveMoney.setText(intent.getStringExtra("avemoney"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("sex"))){
                tvSex.setText(intent.getStringExtra("sex"));
                tvSex2.setText(intent.getStringExtra("sex"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("jdrk"))){
                etNumber.setText(intent.getStringExtra("jdrk"));
                tvNumber2.setText(intent.getStringExtra("jdrk"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("nation"))){
                etNation.setText(intent.getStringExtra("nation"));
                tvNation2.setText(intent.getStringExtra("nation"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("birthday"))){
                mDateView.setText(intent.getStringExtra("birthday"));
                tvTime.setText(intent.getStringExtra("birthday"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("mobile"))){
                etPhone.setText(intent.getStringExtra("mobile"));
                tvPhone2.setText(intent.getStringExtra("mobile"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("tpbs"))){
                // For coded fields the id extra decides whether to load. The id goes to the field
                // sent on resubmission, and the caption comes from a separate …name extra.
                SignId=intent.getStringExtra("tpbs");
                tvSign.setText(intent.getStringExtra("tpbsname"));
                tvSign2.setText(intent.getStringExtra("tpbsname"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("sbbz"))){
                StandId=intent.getStringExtra("sbbz");
                tvStand.setText(intent.getStringExtra("sbbzname"));
                tvStand2.setText(intent.getStringExtra("sbbzname"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("year"))){
                // The year has no id; only its text is stored and sent.
                String year=intent.getStringExtra("year");
                tvSignYear.setText(year);
                tvSignYear2.setText(year);
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("pkhsx"))){
                ProId=intent.getStringExtra("pkhsx");
                tvPro.setText(intent.getStringExtra("pkhsxname"));
                tvPro2.setText(intent.getStringExtra("pkhsxname"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("jtzz"))){
                etAddress.setText(intent.getStringExtra("jtzz"));
                tvAddress2.setText(intent.getStringExtra("jtzz"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("zyzpyy"))){
                // Loaded from the zyzpyy extra, but the submit code sends this value under the key
                // mainreason.
                reasonId=intent.getStringExtra("zyzpyy");
                tvReasonSelect.setText(intent.getStringExtra("zyzpyycaption"));
                tvReason.setText(intent.getStringExtra("zyzpyycaption"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("gdmj"))){
                etLand1.setText(intent.getStringExtra("gdmj"));
                tvland1_2.setText(intent.getStringExtra("gdmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("ldmj"))){
                etLand2.setText(intent.getStringExtra("ldmj"));
                tvland2_2.setText(intent.getStringExtra("ldmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("mcdmj"))){
                etLand3.setText(intent.getStringExtra("mcdmj"));
                tvland3_2.setText(intent.getStringExtra("mcdmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("zfmj"))){
                etLand4.setText(intent.getStringExtra("zfmj"));
                tvland4_2.setText(intent.getStringExtra("zfmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("lururen"))){
                etWriter.setText(intent.getStringExtra("lururen"));
                tvWriter.setText(intent.getStringExtra("lururen"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("khh"))){
                BankId=intent.getStringExtra("khh");
                tvSelectBank.setText(intent.getStringExtra("khhcaption"));
                tvBank2.setText(intent.getStringExtra("khhcaption"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("yhk"))){
                etBankCard.setText(intent.getStringExtra("yhk"));
                tvBankCard.setText(intent.getStringExtra("yhk"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("areaid"))){
                // The caption uses the deepest named level: level6, else level5, else level4. For
                // example, an empty level6 with level5 set shows level5's name.
                currentAreaId=intent.getStringExtra("areaid");

                String level4=intent.getStringExtra("level4");
                String level5=intent.getStringExtra("level5");
                String level6=intent.getStringExtra("level6");
                if(!StringUtils.isEmpty(level6)){
                    tvArea.setText(level6);
                    tvArea2.setText(level6);
                }else if(!StringUtils.isEmpty(level5)){
                    tvArea.setText(level5);
                    tvArea2.setText(level5);
                }else{
                    tvArea.setText(level4);
                    tvArea2.setText(level4);
                }

            }
            if(!StringUtils.isEmpty(intent.getStringExtra("imgid"))){
                String imgId=intent.getStringExtra("imgid");
                // imgid is a comma list, and each id maps to the relative file name id.jpg:
                // "a1,b2" gives {a1: a1.jpg, b2: b2.jpg}. Images come from the sp_base_image_url
                // preference plus a slash and are stored in the cbsfp folder under the app root
                // path.
                String[] ids=imgId.split(",");
                String url = mSP.getString("sp_base_image_url", "")
                        + "/";
                imageOperate.setDownloadParam(url, MyApplication.instance.rootPath+"cbsfp");
                Map<String, File> idWithFilePath = new HashMap<String, File>();
                for (String id : ids) {
                    idWithFilePath.put(id, new File(id+".jpg"));
                }
                imageOperate.showImgs(idWithFilePath);
            }
            // An existing record opens read-only; the first press of 修改 switches to the inputs.
            allTextShow(View.VISIBLE);
            allEditerShow(View.GONE);
        }

        /**扶贫标识*/
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection screen returns infoid and infoname, handled under request code
                // 200.
                Intent i = new Intent(mContext,InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fptkbs");
                startActivityForResult(i, 200);
            }
        });

        /**年份*/
        tvSignYear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The years are a fixed list from 2016 to 2021. Code 1123 reads only infoname, so
                // the year is sent as text.
                List<String> list = new ArrayList<String>();
                list.add("2016");
                list.add("2017");
                list.add("2018");
                list.add("2019");
                list.add("2020");
                list.add("2021");
                Intent i = new Intent(mContext, InfoSelectWithSetActivity.class);
                DataInfo data = new DataInfo();
                data.setList(list);
                i.putExtra("data", data);
                startActivityForResult(i, 1123);
            }
        });

        /**主要致贫原因*/
        tvReasonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Several reasons can be picked; code 1111 joins their ids and names with commas.
                Intent i = new Intent(mContext,MultiSelectWithConditionActivity.class);
                i.putExtra("sql", "select * from t_tenant_fpzyzpyx where 1=1");
                i.putExtra("showIdKey", "id");
                i.putExtra("showNameKey", "name");
                startActivityForResult(i, 1111);
            }
        });

        /**开户银行*/
        tvSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bank picker; its id and caption come back under code 1122.
                Intent i = new Intent(mContext,InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fpkhh");
                startActivityForResult(i, 1122);
            }
        });

        /**区域设定*/
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening inflates a fresh dialog view and clears all six level ids, so an
                // earlier choice inside the dialog is not kept. tView1 to tView6 are fields so
                // that onActivityResult can write into the open dialog.
                final View dialogView=LayoutInflater.from(mContext).inflate(R.layout.fp_familyinfo_dialog,null);
                areaid1="";
                areaid2="";
                areaid3="";
                areaid4="";
                areaid5="";
                areaid6="";
                    tView1=(TextView)dialogView.findViewById(R.id.sheng);
                    tView2=(TextView)dialogView.findViewById(R.id.shi);
                    tView3=(TextView)dialogView.findViewById(R.id.xian);
                    tView4=(TextView)dialogView.findViewById(R.id.xiang);
                    tView5=(TextView)dialogView.findViewById(R.id.cun);
                    tView6=(TextView)dialogView.findViewById(R.id.zu);
                // With a known province, the first three levels are prefilled by name. The
                // province is matched among value_type '0' rows, then city and district among the
                // children of the previous match, each with LIKE %name% and taking the first row.
                // A level is tried only if the level above matched.
                LocationInfo locationInfo=LocateManager.INSTANCE.getLastLocation();
                if(locationInfo!=null&&locationInfo.getProvince()!=null){
                    String sql="select * from t_fp_area where value_type='0' and name like ?";
                    String[] arg={"%"+locationInfo.getProvince()+"%"};
                    List<Map<String, String>> query=Database.execQuery(mContext,sql,arg);
                    if(query.size()!=0){
                        areaid1=query.get(0).get("id");
                        String name=query.get(0).get("name");
                        tView1.setText(name);
                        String sql1="select * from t_fp_area where parent_id=? and name like ?";
                        String[] arg1={areaid1,"%"+locationInfo.getCity()+"%"};
                        List<Map<String, String>> query1=Database.execQuery(mContext,sql1,arg1);
                        if(query1.size()!=0){
                            areaid2=query1.get(0).get("id");
                            String name1=query1.get(0).get("name");
                            tView2.setText(name1);//市区

                            String sql2="select * from t_fp_area where parent_id=? and name like ?";
                            String[] arg2={areaid2,"%"+locationInfo.getDistrict()+"%"};
                            List<Map<String, String>> query2=Database.execQuery(mContext,sql2,arg2);
                            if(query2.size()!=0){
                                areaid3=query2.get(0).get("id");
                                String name2=query2.get(0).get("name");
                                tView3.setText(name2);//县城
                            }
                        }
                    }
                }

                // The province picker needs no parent; every lower level checks that the level
                // above has an id.
                tView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext,InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname", "t_fp_area");
                        i.putExtra("sql", "select * from t_fp_area where value_type='0'");
                        startActivityForResult(i, 300);
                    }
                });
                tView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a parent id the user gets an alert and no picker opens. The
                        // parent id is placed directly inside the quoted SQL condition.
                        if(StringUtils.isEmpty(areaid1)){
                            CommonTools.alert(mContext,"请先选择省份",2);
                            return;
                        }
                        Intent i = new Intent(mContext,InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname", "t_fp_area");
                        i.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid1+"'");
                        startActivityForResult(i, 310);
                    }
                });
                tView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid2)){
                            CommonTools.alert(mContext,"请先选择市区",2);
                            return;
                        }
                        Intent i = new Intent(mContext,InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname", "t_fp_area");
                        i.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid2+"'");
                        startActivityForResult(i, 320);
                    }
                });
                tView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid3)){
                            CommonTools.alert(mContext,"请先选择县城",2);
                            return;
                        }
                        Intent i = new Intent(mContext,InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname", "t_fp_area");
                        i.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid3+"'");
                        startActivityForResult(i, 330);
                    }
                });
                tView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid4)){
                            CommonTools.alert(mContext,"请先选择乡镇",2);
                            return;
                        }
                        Intent i = new Intent(mContext,InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname", "t_fp_area");
                        i.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid4+"'");
                        startActivityForResult(i, 340);
                    }
                });
                tView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid5)){
                            CommonTools.alert(mContext,"请先选择行政村",2);
                            return;
                        }
                        Intent i = new Intent(mContext,InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname", "t_fp_area");
                        i.putExtra("sql", "select * from t_fp_area where parent_id='"+areaid5+"'");
                        startActivityForResult(i, 350);
                    }
                });

            // 确定 is set as the negative button and 取消 as the positive one; only 确定 has a handler.
            new AlertDialog.Builder(mContext)
                    .setTitle("区域信息")
                    .setNegativeButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Township (level 4) is the minimum. The deepest non-empty level
                            // becomes currentAreaId: with a township and a village picked but no
                            // group, the village id and name are used. Dialog buttons close the
                            // dialog anyway, so after this alert the user must reopen it, which
                            // clears all levels.
                            if(StringUtils.isEmpty(areaid4)){
                                CommonTools.alert(mContext,"请选择所属区域镇信息",2);
                                return;
                            }

                            if(!StringUtils.isEmpty(areaid6)){
                                currentAreaId=areaid6;
                                currentAreaName=tView6.getText().toString();
                            }else if(!StringUtils.isEmpty(areaid5)){
                                currentAreaId=areaid5;
                                currentAreaName=tView5.getText().toString();
                            }else{
                                currentAreaId=areaid4;
                                currentAreaName=tView4.getText().toString();
                            }
                            tvArea.setText(currentAreaName);
                        }
                    })
                    .setPositiveButton("取消", null)
                    .setView(dialogView)
                    .show();


            }
        });

        /**贫困户属性*/
        tvPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Property picker, answered under code 150.
                Intent i = new Intent(mContext,InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fphsgnxx");
                startActivityForResult(i, 150);
            }
        });

        /**标准*/
        tvStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Standard picker, answered under code 120.
                Intent i = new Intent(mContext,InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fpsbbz");
                startActivityForResult(i, 120);
            }
        });

        /**性别*/
        tvSex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Two fixed entries, with 女 listed before 男. Code 100 reads only the name, so sex
                // is stored and sent as the text 男 or 女, not as an id.
                List<Map<String, String>> sexList = new ArrayList<Map<String, String>>();
                Map<String, String> m1 = new HashMap<String, String>();
                m1.put("id", "0");
                m1.put("name", "男");
                Map<String, String> m2 = new HashMap<String, String>();
                m2.put("id", "1");
                m2.put("name", "女");
                sexList.add(m2);
                sexList.add(m1);
                Intent i = new Intent(mContext, InfoSelectWithSetActivity.class);
                DataInfo data = new DataInfo();
                data.setList(sexList);
                i.putExtra("mapData", data);
                startActivityForResult(i, 100);
            }
        });


        myLocate.setmListener(new MyLocateFrameView.OnLocatedListener() {

            @Override
            public void onLocated(String lng, String lat, String addr) {
                // Only stored here; the values are read when a new record is submitted.
                mLng = lng;
                mLat = lat;

                mAddr = addr;
            }
        });
        imgBcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with finish() rather than back(), so the image deletion in back() is not
                // run on this path; onDestroy still deletes the images.
                FamilyInfoSubmitActivity.this.finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // State 1 only switches to editing; states 0 and 2 build and send the data.
                if(!(checkType==0||checkType==2)){
                    if(checkType==1){
                        // Moving from 1 to 2 unlocks video and images, relabels the button 提交 and
                        // shows the inputs; nothing is sent on this press, and location stays
                        // hidden.
                        videoOperate.setVisibility(View.VISIBLE);
                        checkType=2;
                        imageOperate.setCanUpdate(true);
                        btnSubmit.setText("提交");
                        allTextShow(View.GONE);
                        allEditerShow(View.VISIBLE);
                    }else{
                        CommonTools.alert(mContext,"当前状态错误",2);
                        return;
                    }

                }else{
                    // The request has the shape {code, value: {model: "fp_jtxx", values: body}};
                    // code is SUBMIT_FORM_DATA2 for a new record and UPDATE_FORM_DATA for an edit.
                    List<FileDetailInfo> files = new ArrayList<FileDetailInfo>();
                    JSONObject json= new JSONObject();
                    JSONObject json2 = new JSONObject();
                    JSONObject body = new JSONObject();
                    try {
                        if(checkType==0){
                            json.put("code", "SUBMIT_FORM_DATA2");
                        }else if(checkType==2){
                            // The record id sent with an update comes from the fp_home_id
                            // preference written after a successful submit, not from familyId.
                            body.put("id", mSP.getString("fp_home_id", ""));
                            json.put("code", "UPDATE_FORM_DATA");
                        }

                        json.put("value", json2);
                        json2.put("model", "fp_jtxx");
                        json2.put("values", body);
                        // Location is added only for a new record and only when myLocate holds a
                        // result.
                        if(!myLocate.isEmptyLocateInfo()&&checkType==0){
                            body.put("addr", mAddr);
                            body.put("longitude", mLng);
                            body.put("latitude", mLat);
                        }

                        /**户主姓名*/
                        if(StringUtils.isEmpty(etName.getText().toString())){
                            CommonTools.alert(mContext,"户主姓名不能为空",2);
                            return;
                        }else{
                            tvName2.setText(etName.getText().toString());
                            body.put("name", etName.getText().toString());
                        }

                        /**性别*/
                        if(!StringUtils.isEmpty(tvSex.getText().toString())){
                            body.put("sex", tvSex.getText().toString());
                            tvSex2.setText(tvSex.getText().toString());
                        }

                        /**人口数*/
                        if(!StringUtils.isEmpty(etNumber.getText().toString())){
                            tvNumber2.setText(etNumber.getText().toString());
                            body.put("jdrk", etNumber.getText().toString());
                        }

                        /**民族*/
                        if(!StringUtils.isEmpty(etNation.getText().toString())){
                            body.put("nation", etNation.getText().toString());
                            tvNation2.setText(etNation.getText().toString());
                        }

                        /**户主出生日期*/
                        if(!"点击选择".equals(mDateView.getText().toString())){
                            body.put("birthday", mDateView.getText().toString());
                            tvTime.setText(mDateView.getText().toString());
                        }

                        /**户主电话号码*/
                        if(!StringUtils.isEmpty(etPhone.getText().toString())){
                            tvPhone2.setText(etPhone.getText().toString());
                            body.put("mobile", etPhone.getText().toString());
                        }

                        /**录入人员*/
                        if(!StringUtils.isEmpty(etWriter.getText().toString())){
                            tvWriter.setText(etWriter.getText().toString());
                            body.put("lururen", etWriter.getText().toString());
                        }

                        /**标准*/
                        if(!StringUtils.isEmpty(StandId)){
                            tvStand2.setText(tvStand.getText().toString());
                            body.put("sbbz", StandId);
                        }else{
                            tvStand2.setText("");
                        }

                        /**地址*/
                        if(!StringUtils.isEmpty(etAddress.getText().toString())){
                            body.put("jtzz", etAddress.getText().toString());
                            tvAddress2.setText(etAddress.getText().toString());
                        }

                        /**主要致贫原因*/
                        if(!StringUtils.isEmpty(reasonId)){
                            body.put("mainreason", reasonId);
                            tvReason.setText(tvReasonSelect.getText().toString());
                        }else{
                            tvReason.setText("");
                        }

                        /**土地及住房面积*/
                        if(!TextUtils.isEmpty(etLand1.getText())){
                            body.put("gdmj", etLand1.getText().toString());
                            tvland1_2.setText(etLand1.getText().toString());
                        }
                        if(!TextUtils.isEmpty(etLand2.getText())){
                            body.put("ldmj", etLand2.getText().toString());
                            tvland2_2.setText(etLand2.getText().toString());
                        }
                        if(!TextUtils.isEmpty(etLand3.getText())){
                            body.put("mcdmj", etLand3.getText().toString());
                            tvland3_2.setText(etLand3.getText().toString());
                        }
                        if(!TextUtils.isEmpty(etLand4.getText())){
                            body.put("zfmj", etLand4.getText().toString());
                            tvland4_2.setText(etLand4.getText().toString());
                        }

                        /**银行卡开户行*/
                        if(!StringUtils.isEmpty(BankId)){
                            body.put("khh", BankId);
                            tvBank2.setText(tvSelectBank.getText().toString());
                        }else{
                            tvBank2.setText("");
                        }
                        if(!TextUtils.isEmpty(etBankCard.getText())){
                            body.put("yhk", etBankCard.getText().toString());
                            tvBankCard.setText(etBankCard.getText().toString());
                        }
                        /**户主所属区域*/
                        if(!StringUtils.isEmpty(currentAreaId)){
                            body.put("areaid", currentAreaId);
                            tvArea2.setText(tvArea.getText().toString());
                        }

                        /**户主身份证号码*/
                        if(!StringUtils.isEmpty(etCard.getText().toString())){
                            tvCard.setText(etCard.getText().toString());
                            body.put("idcard", etCard.getText().toString());
                        }
                        /**户均年收入*/
                        if(!StringUtils.isEmpty(etAveMoney.getText().toString())){
                            body.put("avemoney", etAveMoney.getText().toString());
                            tvAveMoney.setText(etAveMoney.getText().toString());
                        }

                        /**扶贫标识*/
                        if(!StringUtils.isEmpty(SignId)){
                            body.put("tpbs", SignId);
                            tvSign2.setText(tvSign.getText().toString());
                        }else{
                            tvSign2.setText("");
                        }
                        /**年份*/
                        if(!StringUtils.isEmpty(tvSignYear.getText().toString().trim())){
                            body.put("year", tvSignYear.getText().toString().trim());
                            tvSignYear2.setText(tvSignYear.getText().toString().trim());
                        }else{
                            tvSignYear2.setText("");
                        }

                        /**贫困户属性*/
                        if(!StringUtils.isEmpty(ProId)){
                            body.put("pkhsx", ProId);
                            tvPro2.setText(tvPro.getText().toString());
                        }else{
                            tvPro2.setText("");
                        }
                        /**附件部分*/
                        if (imageOperate.getAllFileList().length > 0) {
                            body.put("imgid", imageOperate.getAllFileNameList());
                            for (File file : imageOperate.getAllFileList()) {
                                FileDetailInfo info = new FileDetailInfo();
                                info.initFile(file);
                                info.setSubmitType(3);
                                files.add(info);
                            }
                        }

                        // The video's unique name is sent as videoName next to the attached file.
                        videoFileDetailInfo = videoOperate.getFileInfo();
                        if(videoFileDetailInfo != null){
                            files.add(videoFileDetailInfo);
                            body.put("videoName",videoFileDetailInfo.getUniqueName());
                        }

                    } catch (JSONException e) {
                        // A JSON error is only logged; submit still runs with whatever was built
                        // up to that point.
                        e.printStackTrace();
                    }
                    // This runs for both new records and edits; submit picks the upload method
                    // from checkType.
                    submit(json,files);
                }
            }
        });
    }

    /**数据传输*/
    private void submit(final JSONObject json, List<FileDetailInfo> files) {
        ResultHandler resultHandler = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String response) {
                // On success the screen goes back to read-only state 1 with the saved values
                // showing.
                closeWaitDialog();
                CommonTools.alert(mContext, "提交成功",1);
                allTextShow(View.VISIBLE);
                allEditerShow(View.GONE);
                btnSubmit.setText("修改");
                imageOperate.setCanUpdate(false);
                checkType=1;
                myLocate.setVisibility(View.GONE);
                SharedPreferences.Editor editor = mSP.edit();
                // The response is stored as fp_home_id; the next update sends it as the record id.
                editor.putString("fp_home_id", response);
                editor.commit();
                // The cast requires this activity to run inside a TabHostInfoSubmit, whose
                // mHandler receives a message with what 8085.
                TabHostInfoSubmit tab = (TabHostInfoSubmit) getParent();
                Message msg = new Message();
                msg.what = 8085;
                tab.mHandler.sendMessage(msg);
            }
        });
        // The wait dialog is closed in the success listener above.
        showWaitDialog("数据提交中...");

        // Edits go through WorkLogic.upload with model fp_jtxx and the label 家庭信息修改; new records
        // go through uploadBigFile, which takes the JSONObject itself.
        if(checkType==2){
            WorkLogic.upload(mContext, "NI_MOBILE",json.toString(),files, resultHandler,
                    0,false,false,false,"fp_jtxx","家庭信息修改",
                    "", "", null, 0L,
                    null,false,false,false,null);
        }else if(checkType==0){
            WorkLogic.uploadBigFile(mContext, "NI_MOBILE", json,files, resultHandler);
        }
    }

    @Override
    public void back() {
        // Images held by imageOperate are deleted before the screen is left.
        imageOperate.deleteAllImage();
        super.back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data may be null only for request code 0, the camera result, so the branches above code
        // 0 can read extras from data without another check.
        if (data != null || requestCode == 0) {
            // 性别
            if (requestCode == 100) {
                // Only the caption is kept; there is no sex id field.
                String sex=data.getStringExtra("infoname");
                tvSex.setText(sex);
            } else if(requestCode==120){
                StandId=data.getStringExtra("infoid");
                String Text=data.getStringExtra("infoname");
                tvStand.setText(Text);
            }else if(requestCode==150){
                ProId=data.getStringExtra("infoid");
                String Text=data.getStringExtra("infoname");
                tvPro.setText(Text);
            }else if(requestCode==200){
                SignId=data.getStringExtra("infoid");
                String Text=data.getStringExtra("infoname");
                tvSign.setText(Text);
            }else if(requestCode==300){
                // A new province resets every lower level to empty and the placeholder. Changing
                // the province after picking a village clears city, county, township, village and
                // group. Each deeper code clears only the levels below it.
                areaid1=data.getStringExtra("infoid");
                String text=data.getStringExtra("infoname");
                tView1.setText(text);
                areaid2="";
                tView2.setText("点击选择");
                areaid3="";
                tView3.setText("点击选择");
                areaid4="";
                tView4.setText("点击选择");
                areaid5="";
                tView5.setText("点击选择");
                areaid6="";
                tView6.setText("点击选择");
            }else if(requestCode==310){
                areaid2=data.getStringExtra("infoid");
                String text=data.getStringExtra("infoname");
                tView2.setText(text);
                areaid3="";
                tView3.setText("点击选择");
                areaid4="";
                tView4.setText("点击选择");
                areaid5="";
                tView5.setText("点击选择");
                areaid6="";
                tView6.setText("点击选择");
            }else if(requestCode==320){
                areaid3=data.getStringExtra("infoid");
                String text=data.getStringExtra("infoname");
                tView3.setText(text);
                areaid4="";
                tView4.setText("点击选择");
                areaid5="";
                tView5.setText("点击选择");
                areaid6="";
                tView6.setText("点击选择");
            }else if(requestCode==330){
                areaid4=data.getStringExtra("infoid");
                String text=data.getStringExtra("infoname");
                tView4.setText(text);
                areaid5="";
                tView5.setText("点击选择");
                areaid6="";
                tView6.setText("点击选择");
            }else if(requestCode==340){
                areaid5=data.getStringExtra("infoid");
                String text=data.getStringExtra("infoname");
                tView5.setText(text);
                areaid6="";
                tView6.setText("点击选择");
            }else if(requestCode==350){
                areaid6=data.getStringExtra("infoid");
                String text=data.getStringExtra("infoname");
                tView6.setText(text);
            }else if (requestCode == 0) {
                // Camera results go to imageOperate, which was set up with request code 0.
                imageOperate.afterCamera(requestCode, resultCode, data);
            } else if(requestCode==1000){
                // Video results go to videoOperate, which was set up with request code 1000.
                videoOperate.onActivityResult(requestCode, resultCode, data);
            }else if(requestCode==1111&&data!=null){
                DataInfo dataInfo = data.getParcelableExtra("datainfo");
                @SuppressWarnings("unchecked")
                List<Map<String,String>> sexList = (List<Map<String, String>>) dataInfo.getObjectInfo();
                StringBuilder sb = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Picking {id 3, name A} and {id 7, name B} gives "3,7" and "A,B", and a single
                // pick has no comma. An empty selection gives empty strings, so the reason is not
                // sent and its display text is cleared on submit.
                for(int i=0;i<sexList.size();i++){
                    Map<String, String> stringStringMap = sexList.get(i);
                    sb.append(stringStringMap.get("id"));//选中数据的主键值
                    names.append(stringStringMap.get("name"));
                    if (i!=sexList.size()-1){
                        sb.append(",");
                        names.append(",");
                    }
                }
                // The joined ids become reasonId, and the joined names the selector's visible text.
                String ids =sb.toString().trim();
                reasonId=ids;
                tvReasonSelect.setText(names.toString().trim());
            }else if(requestCode==1122&&data!=null){
                // The bank id is sent as khh; the caption is only displayed.
                BankId=data.getStringExtra("infoid");
                String Text=data.getStringExtra("infoname");
                tvSelectBank.setText(Text);
            }else if(requestCode==1123&&data!=null){
                // The year comes back as its text only.
                String year=data.getStringExtra("infoname");
                tvSignYear.setText(year);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.familyinfosubmit);
        // Preferences must be loaded before init, which reads sp_isneedtime and sp_base_image_url.
        this.mSP = PreferenceManager.getDefaultSharedPreferences(mContext);

        // These lookup tables feed the standard, property, sign, area, reason and bank pickers.
        String[] updateTableNames = new String[]{"t_tenant_fpsbbz","t_tenant_fphsgnxx","t_tenant_fptkbs","t_fp_area","t_tenant_fpzyzpyx",
                "t_tenant_fpkhh"};
        // The runnable closes the wait dialog shown just below once the update thread is done with
        // it.
        Thread updateThread = new DataMgr.UpdateThread(mContext, updateTableNames, handler, new Runnable() {
            @Override
            public void run() {
                closeWaitDialog();
            }
        });

        showWaitDialog("更新数据中...");
        updateThread.start();

        // init runs right after the thread starts rather than after it finishes.
        init();
        // Location is started only for a new record, and only while no longitude has been
        // received.
        if(mLng == null && checkType ==0){
            myLocate.startLocate();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Images are deleted here as well as in back(), so leaving by either path removes them.
        imageOperate.deleteAllImage();
    }
}
