/*
 * Android screen for collecting one household record. It either starts blank for a new entry or,
 * when the launching intent carries an id, fills every field from intent extras and shows
 * read-only mirror text views. Each editable input has a paired display view, and AllTextShow and
 * AllEditerShow switch between the two sets. The submit button drives a small state machine held
 * in checkType, and picker fields open selection screens whose results onActivityResult routes by
 * request code. Submitting builds a JSON payload and uploads it with images and an optional video;
 * on success the returned id goes into shared preferences and the parent tab host is messaged.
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

//信息采集-家庭信息添加
public class FamilyInfoAddActivity extends PhotoGalleryActivity {
    /**
     * Holds the activity itself so the anonymous listeners below can pass a Context to intents,
     * dialogs, database queries and alerts.
     */
    private Context mContext = this;
    private ImageOperateView imageOperate;
    private VideoOperateView videoOperate;
    private MyLocateFrameView myLocate;
    private TextView title;
    private Button btnSubmit;
    private ImageView imgBcak;
    /**
     * Refreshed from videoOperate on every submit, but the video is attached to the upload only
     * when a new record is sent (checkType 0).
     */
    private FileDetailInfo videoFileDetailInfo;
    /**
     * Default shared preferences, assigned in onCreate before init runs, because init reads
     * sp_isneedtime and sp_base_image_url. A successful submit writes fp_home_id here, and a later
     * update reads it back.
     */
    private SharedPreferences mSP;
    /**
     * Created with the activity and handed to DataMgr.UpdateThread in onCreate together with the
     * runnable that closes the wait dialog.
     */
    private Handler handler = new Handler();

    /**
     * SignId, StandId, ProId, BankId and reasonId hold the selected codes that are sent to the
     * server. The matching TextViews hold only the display names, and submit checks the id rather
     * than the label, so a label that has no id is not sent.
     */
    private String SignId;//拖困标识
    private String StandId;//识别标志
    private String ProId;//普困户属性
    private String BankId;//开户行ID
    private String reasonId;//主要致贫原因
    private String familyId;//家庭信息id
    /**
     * The six area ids form a cascade from province down to group. The dialog resets all of them
     * each time it opens, each level's picker requires its parent id, and picking a level clears
     * every deeper level in onActivityResult.
     */
    private String areaid1;//所属地区-省
    private String areaid2;//所属地区-市
    private String areaid3;//所属地区-县
    private String areaid4;//所属地区-乡
    private String areaid5;//所属地区-村
    private String areaid6;//所属地区-组
    /**
     * The deepest confirmed area level: the group, village or township, whichever is the lowest
     * one chosen. In view mode it is loaded from the areaid extra. Submit sends it only when it is
     * non-empty.
     */
    private String currentAreaId;//最终取值
    private String currentAreaName;//最终取值地区名称
    /**
     * Filled by the locate callback. They are sent only for a new record and only when myLocate
     * reports location info; onCreate starts locating only while mLng is still null.
     */
    private String mLng;
    private String mLat;
    private String mAddr;
    /**
     * These are rebound to the views of a freshly inflated dialog each time the area dialog opens.
     * onActivityResult writes to them for request codes 300 to 350, which can only come back after
     * the dialog has been opened at least once.
     */
    private TextView tView1;//省
    private TextView tView2;//市
    private TextView tView3;//县
    private TextView tView4;//乡
    private TextView tView5;//村
    private TextView tView6;//组
    /**
     * init sets 0 or 1 from the id extra. The submit button moves 1 to 2, and a successful upload
     * sets 1 again.
     */
    private int checkType;//1:查看 2:修改中 0:提交
    /**
     * This view, tvTime, tvReason, tvCard, tvAveMoney, tvBank2, tvBankCard and the views with a 2
     * suffix are read-only mirrors shown in view mode. Submit copies each sent value into its
     * mirror so that the view mode shows what was uploaded.
     */
    private TextView tvWriter;//填表人
    /**
     * init defaults this to 1950-01-01. Submit skips the birthday only when the text equals the
     * placeholder string, so the default date is sent unless it is changed.
     */
    private MyDateView mDateView;//出生年月
    private TextView tvTime;
    private TextView tvReason;//主要致贫原因
    private TextView tvSex;//性别
    private TextView tvSign;//拖困标识
    private TextView tvSignYear;//拖困标识年份
    private TextView tvSign2;//拖困标识
    private TextView tvSignYear2;//拖困标识年份
    private TextView tvStand;//识别标识
    private TextView tvPro;//普困户属性
    private TextView tvSelectBank;//开户行
    private TextView tvBank2;//开户行
    private TextView tvBankCard;//银行卡
    private TextView tvReasonSelect;
    private TextView tvArea;//所属地区
    private TextView tvArea2;
    private TextView tvAveMoney;//年人均可支配收入
    private TextView tvCard;//身份证号码
    private TextView tvSex2;
    private TextView tvStand2;
    private TextView tvAddress2;
    private TextView tvPro2;
    private TextView tvName2;
    private TextView tvNumber2;//家庭分散人口
    private TextView tvNation2;//民族
    private TextView tvPhone2;//电话
    private TextView tvland1_2;
    private TextView tvland2_2;
    private TextView tvland3_2;
    private TextView tvland4_2;
    /**
     * The EditTexts, together with the picker labels tvSex, tvSign, tvStand, tvPro,
     * tvReasonSelect, tvSelectBank, tvArea and tvSignYear, make up the input set that
     * AllEditerShow toggles.
     */
    private EditText etWriter;//填表人
    private EditText etName;//姓名
    private EditText etNumber;//家庭分散人口
    private EditText etNation;//民族
    private EditText etPhone;//电话
    private EditText etland1;
    private EditText etland2;
    private EditText etland3;
    private EditText etland4;
    private EditText etCard;//身份证号码
    private EditText etAddress;//家庭住址
    private EditText etAveMoney;//年人均可支配收入
    private EditText etBankCard;//银行卡

    /**
     * Clears the image widget's images before the normal back handling. onDestroy does the same,
     * so images added here are discarded when the screen goes away by either route.
     */
    @Override
    public void back(){
        imageOperate.deleteAllImage();
        super.back();
    }

    /**
     * Binds the views, configures the image and video widgets, chooses between new mode and view
     * mode from the id extra, fills the fields in view mode and installs every click listener. It
     * must run after setContentView and after mSP is assigned, which is the order onCreate uses.
     */
    private void init(){
        Intent intent = getIntent();//获取家庭信息列表传过来的值

        btnSubmit = (Button) findViewById(R.id.btn_temp);
        //标题
        title = (TextView) findViewById(R.id.title);
        title.setText("信息采集");
        imgBcak = (ImageView) findViewById(R.id.btn_back);
        myLocate = (MyLocateFrameView) findViewById(R.id.locate);
        imageOperate = (ImageOperateView) findViewById(R.id.image);
        videoOperate = (VideoOperateView) findViewById(R.id.video);
        etWriter = (EditText) findViewById(R.id.etWriter);//填表人
        tvWriter = (TextView) findViewById(R.id.tvWriter) ;
        etName = (EditText) findViewById(R.id.etName);//姓名
        tvName2 = (TextView) findViewById(R.id.etName2) ;
        tvSex = (TextView) findViewById(R.id.etSex) ;//性别
        tvSex2 = (TextView) findViewById(R.id.etSex2) ;
        tvArea = (TextView) findViewById(R.id.etArea);//所属区域
        tvArea2 = (TextView) findViewById(R.id.tvArea) ;
        etNumber = (EditText) findViewById(R.id.etNumber);//家庭分散人口
        tvNumber2 = (TextView) findViewById(R.id.etNumber2) ;//家庭分散人口
        etNation = (EditText) findViewById(R.id.etNation);//民族
        tvNation2 = (TextView) findViewById(R.id.etNation2) ;
        mDateView = (MyDateView) findViewById(R.id.birthday);//出生日期
        // A new record starts with a fixed birthday value instead of an empty field.
        mDateView.setShowLastTime(true);
        mDateView.setText("1950-01-01");
        tvTime = (TextView) findViewById(R.id.birthday2) ;
        etPhone = (EditText) findViewById(R.id.etPhone);//电话
        tvPhone2 = (TextView) findViewById(R.id.etPhone2) ;
        etCard = (EditText) findViewById(R.id.etCard);//身份证号码
        etAveMoney = (EditText) findViewById(R.id.etAvemoney);//年人均可支配收入
        tvCard = (TextView) findViewById(R.id.etCard2) ;
        tvAveMoney = (TextView) findViewById(R.id.etAvemoney2) ;
        tvStand = (TextView) findViewById(R.id.tvStand);//识别标准
        tvStand2 = (TextView) findViewById(R.id.tvStand2) ;
        etAddress = (EditText) findViewById(R.id.etAddress);//家庭住址
        tvAddress2 = (TextView) findViewById(R.id.etAddress2) ;
        tvPro = (TextView) findViewById(R.id.tvProperty);//普困属性
        tvPro2 = (TextView) findViewById(R.id.tvProperty2) ;
        tvSign = (TextView) findViewById(R.id.tvSign);//拖困标识
        tvSign2 = (TextView) findViewById(R.id.tvSign2) ;
        tvSignYear = (TextView) findViewById(R.id.tvSignYear);//拖困标识年份
        tvSignYear2 = (TextView) findViewById(R.id.tvSignYear2) ;
        tvReasonSelect = (TextView) findViewById(R.id.tvReason);//致贫原因
        tvReason = (TextView) findViewById(R.id.etReason2) ;
        etland1 = (EditText) findViewById(R.id.etLand1);
        tvland1_2 = (TextView) findViewById(R.id.etLand1_2) ;
        etland2 = (EditText) findViewById(R.id.etLand2);
        tvland2_2 = (TextView) findViewById(R.id.etLand2_2) ;
        etland3 = (EditText) findViewById(R.id.etLand3);
        tvland3_2 = (TextView) findViewById(R.id.etLand3_2) ;
        etland4 = (EditText) findViewById(R.id.etLand4);
        tvland4_2 = (TextView) findViewById(R.id.etLand4_2) ;
        tvSelectBank = (TextView) findViewById(R.id.etBankName);//开户行
        tvBank2 = (TextView) findViewById(R.id.etBankName2) ;
        etBankCard = (EditText) findViewById(R.id.etBankCard);//银行卡
        tvBankCard = (TextView) findViewById(R.id.etBankCard2) ;


        // The first arguments, 0 here and 1000 for videoOperate, equal the request codes that
        // onActivityResult hands back to afterCamera and videoOperate.onActivityResult, so the two
        // must be kept in step.
        imageOperate.setData(0);
        // The preference defaults to true, so image time info stays on unless sp_isneedtime has
        // been stored as false.
        if (!mSP.getBoolean("sp_isneedtime", true)) {
            imageOperate.setNeedTimeInfo(false);
        }
        videoOperate.setData(1000, 1);

        // An empty or missing id extra means a new entry (checkType 0); anything else opens the
        // record for viewing.
        familyId = intent.getStringExtra("id");//用户点击的家庭信息传过来的id
        if(StringUtils.isEmpty(familyId)){
            checkType = 0;
            btnSubmit.setText("提交");
        }else {
            // View mode hides the video and locate widgets, locks the image widget so it only
            // shows images, and relabels the button so the first press enters edit mode.
            checkType = 1;
            videoOperate.setVisibility(View.GONE);
            btnSubmit.setText("修改");
            myLocate.setVisibility(View.GONE);
            imageOperate.setCanUpdate(false);//是否可以选择或拍摄图片,只查看状态
            //将传过来的值赋给对应的输入框
            if(!StringUtils.isEmpty(intent.getStringExtra("name"))) {
                // Each present extra is written both to the input and to its mirror, so switching
                // to edit mode later shows the same value. Absent or empty extras leave the
                // defaults from above.
                etName.setText(intent.getStringExtra("name"));
                tvName2.setText(intent.getStringExtra("name"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("idcard"))) {
                etCard.setText(intent.getStringExtra("idcard"));
                tvCard.setText(intent.getStringExtra("idcard"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("avemoney"))) {
                etAveMoney.setText(intent.getStringExtra("avemoney"));
                tvAveMoney.setText(intent.getStringExtra("avemoney"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("sex"))) {
                tvSex.setText(intent.getStringExtra("sex"));
                tvSex2.setText(intent.getStringExtra("sex"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("jdrk"))) {
                etNumber.setText(intent.getStringExtra("jdrk"));
                tvNumber2.setText(intent.getStringExtra("jdrk"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("nation"))) {
                etNation.setText(intent.getStringExtra("nation"));
                tvNation2.setText(intent.getStringExtra("nation"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("birthday"))) {
                mDateView.setText(intent.getStringExtra("birthday"));
                tvTime.setText(intent.getStringExtra("birthday"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("mobile"))) {
                etPhone.setText(intent.getStringExtra("mobile"));
                tvPhone2.setText(intent.getStringExtra("mobile"));
            }
            // Coded fields arrive as two extras: the code goes into the id field and a separate
            // name extra goes into the label. For example, tpbs sets SignId and tpbsname sets both
            // sign labels. The labels are filled only when the code extra is present.
            if(!StringUtils.isEmpty(intent.getStringExtra("tpbs"))) {
                SignId = intent.getStringExtra("tpbs");
                tvSign.setText(intent.getStringExtra("tpbsname"));
                tvSign2.setText(intent.getStringExtra("tpbsname"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("sbbz"))) {
                StandId = intent.getStringExtra("sbbz");
                tvStand.setText(intent.getStringExtra("sbbzname"));
                tvStand2.setText(intent.getStringExtra("sbbzname"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("year"))) {
                String years = intent.getStringExtra("year");
                tvSignYear.setText(years);
                tvSignYear2.setText(years);
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("pkhsx"))) {
                ProId = intent.getStringExtra("pkhsx");
                tvPro.setText(intent.getStringExtra("pkhsxname"));
                tvPro2.setText(intent.getStringExtra("pkhsxname"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("jtzz"))) {
                etAddress.setText(intent.getStringExtra("jtzz"));
                tvAddress2.setText(intent.getStringExtra("jtzz"));
            }
            // The reason code may be a comma-joined list, the same form the multi-select result
            // builds for request code 1111.
            if(!StringUtils.isEmpty(intent.getStringExtra("zyzpyy"))) {
                reasonId = intent.getStringExtra("zyzpyy");
                tvReasonSelect.setText(intent.getStringExtra("zyzpyycaption"));
                tvReason.setText(intent.getStringExtra("zyzpyycaption"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("gdmj"))) {
                etland1.setText(intent.getStringExtra("gdmj"));
                tvland1_2.setText(intent.getStringExtra("gdmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("ldmj"))) {
                etland2.setText(intent.getStringExtra("ldmj"));
                tvland2_2.setText(intent.getStringExtra("ldmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("mcdmj"))) {
                etland3.setText(intent.getStringExtra("mcdmj"));
                tvland3_2.setText(intent.getStringExtra("mcdmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("zfmj"))) {
                etland4.setText(intent.getStringExtra("zfmj"));
                tvland4_2.setText(intent.getStringExtra("zfmj"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("lururen"))) {
                etWriter.setText(intent.getStringExtra("lururen"));
                tvWriter.setText(intent.getStringExtra("lururen"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("khh"))) {
                BankId = intent.getStringExtra("khh");
                tvSelectBank.setText(intent.getStringExtra("khhcaption"));
                tvBank2.setText(intent.getStringExtra("khhcaption"));
            }
            if(!StringUtils.isEmpty(intent.getStringExtra("yhk"))) {
                etBankCard.setText(intent.getStringExtra("yhk"));
                tvBankCard.setText(intent.getStringExtra("yhk"));
            }
            // The area label shows the deepest non-empty name among level6, level5 and level4. For
            // example, with level4 set, level5 set and level6 empty, the level5 name is shown;
            // with only level4 set, level4 is shown.
            if(!StringUtils.isEmpty(intent.getStringExtra("areaid"))) {
                currentAreaId = intent.getStringExtra("areaid");
                String ss = intent.getStringExtra("level4");//地区
                String s5 = intent.getStringExtra("level5");//村
                String s6 = intent.getStringExtra("level6");//组
                if(!StringUtils.isEmpty(s6)){
                    tvArea.setText(s6);
                    tvArea2.setText(s6);
                } else if(!StringUtils.isEmpty(s5)){
                    tvArea.setText(s5);
                    tvArea2.setText(s5);
                }else {
                    tvArea.setText(ss);
                    tvArea2.setText(ss);
                }
            }
            // imgid is a comma-separated list of image names. Each name maps to a file named after
            // it with a .jpg suffix, so "a,b" gives the entries a to a.jpg and b to b.jpg. The
            // download base is the stored image URL plus a slash, and the local folder sits under
            // the application root path.
            if (!StringUtils.isEmpty(intent.getStringExtra("imgid"))) {
                String s = intent.getStringExtra("imgid");
                String[] split = s.split(",");
                imageOperate.setDownloadParam(mSP.getString("sp_base_image_url", "") + "/", MyApplication.instance.rootPath + "cbsfp");
                Map<String, File> map = new HashMap<>();
                for (String ss : split) {
                    map.put(ss, new File(ss + ".jpg"));
                }
                imageOperate.showImgs(map);
            }
            // In view mode the mirrors are visible and the inputs are hidden; the edit branch of
            // the submit handler reverses this.
            AllTextShow(View.VISIBLE);//文本框显示
            AllEditerShow(View.GONE);//编辑框隐藏
        }
        //拖困标识点击事件
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back under request code 200, and onActivityResult stores infoid
                // in SignId and the name in tvSign.
                Intent i = new Intent(mContext, InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fptkbs");
                startActivityForResult(i, 200);
            }
        });
        //年
        tvSignYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year choices form a fixed list from 2016 to 2021. Request code 1123 returns
                // only the chosen text, with no id, so submit sends the trimmed label itself under
                // the year key.
                List<String> list = new ArrayList<String>();
                list.add("2016");list.add("2017");list.add("2018");list.add("2019");list.add("2020");list.add("2021");
                Intent i = new Intent(mContext, InfoSelectWithSetActivity.class);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(list);
                i.putExtra("data", dataInfo);
                startActivityForResult(i, 1123);
            }
        });
        //主要致贫原因
        tvReasonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select over the poverty-reason table. showIdKey and showNameKey name the
                // columns, and the result under 1111 is read back by exactly those keys, id and
                // name.
                Intent i = new Intent(mContext, MultiSelectWithConditionActivity.class);
                i.putExtra("sql", "select * from t_tenant_fpzyzpyx where 1=1");
                i.putExtra("showIdKey", "id");
                i.putExtra("showNameKey", "name");
                startActivityForResult(i, 1111);
            }
        });
        //开户行
        tvSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank picker result comes back under 1122, which sets BankId and the label
                // tvSelectBank.
                Intent i = new Intent(mContext, InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fpkhh");
                startActivityForResult(i, 1122);
            }
        });
        // Opens the six-level area dialog. Nothing outside the dialog changes until its confirm
        // button succeeds, so cancelling leaves currentAreaId and tvArea as they were.
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog view is inflated on every open and all six ids are cleared, so no
                // levels picked in an earlier, cancelled dialog carry over.
                final View view = LayoutInflater.from(mContext).inflate(R.layout.fp_familyinfo_dialog, null);
                areaid1 = "";
                areaid2 = "";areaid3 = "";areaid4 = "";areaid5 = "";areaid6 = "";
                tView1 = (TextView) view.findViewById(R.id.sheng);
                tView2 = (TextView) view.findViewById(R.id.shi);
                tView3 = (TextView) view.findViewById(R.id.xian);
                tView4 = (TextView) view.findViewById(R.id.xiang);
                tView5 = (TextView) view.findViewById(R.id.cun);
                tView6 = (TextView) view.findViewById(R.id.zu);
                //当前位置
                LocationInfo locationInfo = LocateManager.INSTANCE.getLastLocation();
                // Prefills up to three levels from the last known location. The province is
                // matched by name containment among rows with value_type '0', then the city among
                // that province's children, then the district among the city's children. Each step
                // takes the first row returned and stops at the first level with no match. For
                // example, a province named P matches any province row whose name contains P.
                if(locationInfo != null && locationInfo.getProvince() != null){
                    String sql = "select * from t_fp_area where value_type='0' and name like ?";
                    List<Map<String, String>> list = Database.execQuery(mContext, sql, new String[]{"%"+locationInfo.getProvince()+"%"});
                    if(list!=null&&list.size()!=0){
                        areaid1 = list.get(0).get("id");
                        String ss = list.get(0).get("name");
                        tView1.setText(ss);
                        String sql1 = "select * from t_fp_area where parent_id=? and name like ?";
                        List<Map<String, String>> list1 = Database.execQuery(mContext, sql1, new String[]{areaid1, "%"+locationInfo.getCity()+"%"});
                        if(list1!=null&&list1.size()!=0){
                            areaid2 = list1.get(0).get("id");
                            ss = list1.get(0).get("name");
                            tView2.setText(ss);
                            String sql2 = "select * from t_fp_area where parent_id=? and name like ?";
                            List<Map<String, String>> list2 = Database.execQuery(mContext, sql2, new String[]{areaid2, "%"+locationInfo.getDistrict()+"%"});
                            if(list2!=null&&list2.size()!=0){
                                areaid3 = list2.get(0).get("id");
                                ss = list2.get(0).get("name");
                                tView3.setText(ss);
                            }
                        }
                    }
                }
                // Level one lists all top-level rows (value_type '0') and returns under request
                // code 300.
                tView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, InfoSelectWithConditionActivity.class);
                        i.putExtra("tabname","t_fp_area");
                        i.putExtra("sql","select * from t_fp_area where value_type='0'");
                        startActivityForResult(i,300);
                    }
                });
                // Each lower level refuses to open until its parent id is set, and otherwise lists
                // the rows whose parent_id is that id. The request codes step by 10, from 310 for
                // the city to 350 for the group.
                tView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid1)){
                            CommonTools.alert(mContext, "请先选择省份", 2);
                        }else {
                            Intent i = new Intent(mContext, InfoSelectWithConditionActivity.class);
                            i.putExtra("tabname","t_fp_area");
                            i.putExtra("sql","select * from t_fp_area where parent_id='"+areaid1+"'");
                            startActivityForResult(i,310);
                        }
                    }
                });
                tView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid2)){
                            CommonTools.alert(mContext, "请先选择市区", 2);
                        }else {
                            Intent i = new Intent(mContext, InfoSelectWithConditionActivity.class);
                            i.putExtra("tabname","t_fp_area");
                            i.putExtra("sql","select * from t_fp_area where parent_id='"+areaid2+"'");
                            startActivityForResult(i,320);
                        }
                    }
                });
                tView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid3)){
                            CommonTools.alert(mContext, "请先选择县城", 2);
                        }else {
                            Intent i = new Intent(mContext, InfoSelectWithConditionActivity.class);
                            i.putExtra("tabname","t_fp_area");
                            i.putExtra("sql","select * from t_fp_area where parent_id='"+areaid3+"'");
                            startActivityForResult(i,330);
                        }
                    }
                });
                tView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid4)){
                            CommonTools.alert(mContext, "请先选择乡镇", 2);
                        }else {
                            Intent i = new Intent(mContext, InfoSelectWithConditionActivity.class);
                            i.putExtra("tabname","t_fp_area");
                            i.putExtra("sql","select * from t_fp_area where parent_id='"+areaid4+"'");
                            startActivityForResult(i,340);
                        }
                    }
                });
                tView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtils.isEmpty(areaid5)){
                            CommonTools.alert(mContext, "请先选择行政村", 2);
                        }else {
                            Intent i = new Intent(mContext, InfoSelectWithConditionActivity.class);
                            i.putExtra("tabname","t_fp_area");
                            i.putExtra("sql","select * from t_fp_area where parent_id='"+areaid5+"'");
                            startActivityForResult(i,350);
                        }
                    }
                });
                // The confirm action is attached to the negative button and cancel to the positive
                // one. Cancel has no listener, so it only closes the dialog.
                new AlertDialog.Builder(mContext).setTitle("区域信息")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // At least the fourth level must be chosen. Otherwise an alert is
                                // shown and the method returns; an AlertDialog button still
                                // dismisses the dialog, so the previous area is kept.
                                if(StringUtils.isEmpty(areaid4)){
                                    CommonTools.alert(mContext, "请选择所属区域镇信息", 2);
                                    return;
                                }
                                // The deepest chosen level wins. For example, with levels one to
                                // five set and level six empty, areaid5 and the text of tView5 are
                                // used.
                                if(!StringUtils.isEmpty(areaid6)){
                                    currentAreaId = areaid6;
                                    currentAreaName = tView6.getText().toString();
                                }else if(!StringUtils.isEmpty(areaid5)){
                                    currentAreaId = areaid5;
                                    currentAreaName = tView5.getText().toString();
                                }else {
                                    currentAreaId = areaid4;
                                    currentAreaName = tView4.getText().toString();
                                }
                                // Only the input label changes here; the mirror tvArea2 is updated
                                // when submit sends the area.
                                tvArea.setText(currentAreaName);
                            }
                        }).setPositiveButton("取消", null).setView(view).show();
            }
        });
        //普贫属性
        tvPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The household property picker returns under request code 150, which sets ProId
                // and tvPro.
                Intent i = new Intent(mContext, InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fphsgnxx");
                startActivityForResult(i, 150);
            }
        });

        //识别标准
        tvStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The standard picker returns under request code 120, which sets StandId and
                // tvStand.
                Intent i = new Intent(mContext, InfoSelectActivity.class);
                i.putExtra("tabname", "t_tenant_fpsbbz");
                startActivityForResult(i, 120);
            }
        });

        //性别
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list holds two entries, with the id 1 entry placed before the id 0 entry.
                // The result under request code 100 keeps only the name, and submit sends the
                // label text as the sex value, so these ids are not stored.
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                Map<String,String> map = new HashMap<String,String>();
                map.put("id","0");
                map.put("name","男");
                Map<String,String> map2 = new HashMap<String,String>();
                map2.put("id","1");
                map2.put("name","女");
                list.add(map2);
                list.add(map);
                Intent i = new Intent(mContext, InfoSelectWithSetActivity.class);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(list);
                i.putExtra("mapData", dataInfo);
                startActivityForResult(i, 100);
            }
        });

        //定位回调
        myLocate.setmListener(new MyLocateFrameView.OnLocatedListener() {
            @Override
            public void onLocated(String lng, String lat, String addr) {
                // Keeps the latest fix. Submit reads these fields directly, so a later callback
                // overwrites an earlier one.
                mLng = lng;
                mLat = lat;
                mAddr = addr;
            }
        });

        //返回键点击事件
        imgBcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish leads to onDestroy, which clears the images, so this path discards images
                // just as back() does.
                finish();
            }
        });

        //提交按键事件
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 0 and 2 build and send the form, state 1 switches to edit mode, and any
                // other value only shows an error alert.
                if (checkType == 0 || checkType == 2) {
                    List<FileDetailInfo> fileDetailInfoList = new ArrayList<FileDetailInfo>();
                    JSONObject jo = new JSONObject();
                    JSONObject joValue = new JSONObject();
                    JSONObject joValues = new JSONObject();
                    try {
                        // A new record uses SUBMIT_FORM_DATA2. An update uses UPDATE_FORM_DATA,
                        // with the record id taken from fp_home_id in preferences, which was
                        // written by the last successful submit, not from the id extra.
                        if (checkType == 0) {
                            jo.put("code", "SUBMIT_FORM_DATA2");
                        } else if (checkType == 2) {
                            joValues.put("id", mSP.getString("fp_home_id", ""));
                            jo.put("code", "UPDATE_FORM_DATA");
                        }
                        // The resulting shape is {"code":...,
                        // "value":{"model":"fp_jtxx","values":{...}}}. JSONObject keeps the
                        // reference it is given, so fields added to joValues later still appear in
                        // jo.
                        jo.put("value", joValue);
                        joValue.put("model", "fp_jtxx");
                        joValue.put("values", joValues);
                        //提交定位
                        if (!myLocate.isEmptyLocateInfo() && checkType == 0) {
                            // The location is attached only for a new record and only when the
                            // locate view holds info; updates never resend it.
                            joValues.put("addr", mAddr);
                            joValues.put("longitude", mLng);
                            joValues.put("latitude", mLat);
                        }
                        // The name is the only required field. It is checked before any other
                        // mirror is touched, so an empty name stops the submit with an alert and
                        // sends nothing.
                        if(!StringUtils.isEmpty(etName.getText().toString())){//户主姓名不能为空
                            tvName2.setText(etName.getText().toString());//将填表图片显示为输入框值
                            joValues.put("name",etName.getText().toString());
                        }else {
                            CommonTools.alert(mContext, "户主姓名不能为空", 2);
                            return;
                        }
                        // Optional text fields are added only when non-empty. An empty field is
                        // left out of the payload rather than sent blank, and its mirror keeps its
                        // earlier text.
                        if(!StringUtils.isEmpty(tvSex.getText().toString())){//性别不为空
                            joValues.put("sex", tvSex.getText().toString());
                            tvSex2.setText(tvSex.getText().toString());
                        }
                        if(!StringUtils.isEmpty(etNumber.getText().toString())){
                            tvNumber2.setText(etNumber.getText().toString());//将填表图片显示为输入框值
                            joValues.put("jdrk", etNumber.getText().toString());
                        }
                        if(!StringUtils.isEmpty(etNation.getText().toString())){
                            joValues.put("nation",etNation.getText().toString());
                            tvNation2.setText(etNation.getText().toString());
                        }
                        // The birthday is left out only when the date view shows the placeholder
                        // string; any other text, including the 1950-01-01 default, is sent.
                        if(!"点击选择".equals(mDateView.getText().toString())){
                            joValues.put("birthday", mDateView.getText().toString());
                            tvTime.setText(mDateView.getText().toString());
                        }
                        if(!StringUtils.isEmpty(etPhone.getText().toString())){
                            tvPhone2.setText(etPhone.getText().toString());
                            joValues.put("mobile",etPhone.getText().toString());
                        }
                        if(!StringUtils.isEmpty(etWriter.getText().toString())){//填表人
                            tvWriter.setText(etWriter.getText().toString());
                            joValues.put("lururen", etWriter.getText().toString());
                        }
                        // Coded fields are decided by their id, not their label. When the id is
                        // set, the code is sent and the label is mirrored; when it is unset, the
                        // mirror is cleared.
                        if(!StringUtils.isEmpty(StandId)){
                            tvStand2.setText(tvStand.getText().toString());
                            joValues.put("sbbz",StandId);
                        }else {
                            tvStand2.setText("");
                        }
                        if(!StringUtils.isEmpty(etAddress.getText().toString())){//家庭住址
                            joValues.put("jtzz", etAddress.getText().toString());
                            tvAddress2.setText(etAddress.getText().toString());
                        }
                        // The reason codes go out under the key mainreason, while view mode reads
                        // them from the zyzpyy extra.
                        if(!StringUtils.isEmpty(reasonId)){
                            joValues.put("mainreason", reasonId);
                            tvReason.setText(tvReasonSelect.getText().toString());
                        }else {
                            tvReason.setText("");
                        }

                        // TextUtils.isEmpty on the Editable checks only for zero length, so input
                        // made only of spaces is sent as typed.
                        if(!TextUtils.isEmpty(etland1.getText())){
                            joValues.put("gdmj",etland1.getText().toString());
                            tvland1_2.setText(etland1.getText().toString());
                        }
                        if(!TextUtils.isEmpty(etland2.getText())){
                            joValues.put("ldmj",etland2.getText().toString());
                            tvland2_2.setText(etland2.getText().toString());
                        }
                        if(!TextUtils.isEmpty(etland3.getText())){
                            joValues.put("mcdmj",etland3.getText().toString());
                            tvland3_2.setText(etland3.getText().toString());
                        }
                        if(!TextUtils.isEmpty(etland4.getText())){
                            joValues.put("zfmj",etland4.getText().toString());
                            tvland4_2.setText(etland4.getText().toString());
                        }
                        if(!StringUtils.isEmpty(BankId)){
                            joValues.put("khh",BankId);
                            tvBank2.setText(tvSelectBank.getText().toString());
                        }else {
                            tvBank2.setText("");
                        }
                        if(!TextUtils.isEmpty(etBankCard.getText())){
                            joValues.put("yhk",etBankCard.getText().toString());
                            tvBankCard.setText(etBankCard.getText().toString());
                        }
                        // The area is sent only after a successful dialog confirm or when it was
                        // loaded from the areaid extra.
                        if (!StringUtils.isEmpty(currentAreaId)) {
                            joValues.put("areaid", currentAreaId);
                            tvArea2.setText(tvArea.getText().toString());
                        }
                        if(!StringUtils.isEmpty(etCard.getText().toString())){//身份证号码
                            tvCard.setText(etCard.getText().toString());
                            joValues.put("idcard",etCard.getText().toString());
                        }
                        if(!StringUtils.isEmpty(etAveMoney.getText().toString())){//年人均可支配收入
                            joValues.put("avemoney", etAveMoney.getText().toString());
                            tvAveMoney.setText(etAveMoney.getText().toString());
                        }
                        if(!StringUtils.isEmpty(SignId)){//拖困标识
                            joValues.put("tpbs",SignId);
                            tvSign2.setText(tvSign.getText().toString());
                        }else {
                            tvSign2.setText("");
                        }
                        // The year has no id, so the trimmed label text is both the sent value and
                        // the mirror text; blank text clears the mirror.
                        if(!StringUtils.isEmpty(tvSignYear.getText().toString().trim())){//年份
                            joValues.put("year",tvSignYear.getText().toString().trim());
                            tvSignYear2.setText(tvSignYear.getText().toString().trim());
                        }else {
                            tvSignYear2.setText("");
                        }
                        if(!StringUtils.isEmpty(ProId)){//普贫属性
                            joValues.put("pkhsx", ProId);
                            tvPro2.setText(tvPro.getText().toString());
                        }else {
                            tvPro2.setText("");
                        }
                        // When the image widget holds files, the name list goes out under imgid
                        // and each file is wrapped in a FileDetailInfo with submit type 3 for
                        // upload.
                        if (imageOperate.getAllFileList().length > 0) {
                            joValues.put("imgid", imageOperate.getAllFileNameList());
                            File[] file = imageOperate.getAllFileList();
                            for (File f : file) {
                                FileDetailInfo fi = new FileDetailInfo();
                                fi.initFile(f);
                                fi.setSubmitType(3);
                                fileDetailInfoList.add(fi);
                            }
                        }
                        //记下视频FileDetailInfo
                        videoFileDetailInfo = videoOperate.getFileInfo();
                        // Only a new record carries the video. Its unique name goes into the
                        // payload so the uploaded file can be linked to the record.
                        if (videoFileDetailInfo != null && checkType == 0) {
                            fileDetailInfoList.add(videoFileDetailInfo);
                            joValues.put("videoName", videoFileDetailInfo.getUniqueName());
                        }

                    } catch (JSONException e) {
                        // After a JSONException the stack trace is printed and control still
                        // reaches Submit with whatever fields were added before the exception.
                        e.printStackTrace();
                    }
                    Submit(jo, fileDetailInfoList);
                } else if (checkType == 1) {
                    // View to edit: the video stays hidden, image changes are allowed again, the
                    // button now submits, and the inputs replace the mirrors.
                    videoOperate.setVisibility(View.GONE);
                    checkType = 2;//设置为修改状态
                    imageOperate.setCanUpdate(true);//是否可以选择或拍摄图片
                    btnSubmit.setText("提交");
                    //隐藏文本框  展示编辑框
                    AllTextShow(View.GONE);
                    AllEditerShow(View.VISIBLE);

                } else {
                    CommonTools.alert(mContext, "当前状态错误", 2);
                }
            }
        });
    }
    /**
     * Order matters: setContentView before init's view lookups, mSP before init's preference
     * reads. The six lookup tables used by the pickers are refreshed on a background thread while
     * the wait dialog shows, and its runnable closes the dialog. init runs right away without
     * waiting for that thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.familyinfosubmit);
        mSP = PreferenceManager.getDefaultSharedPreferences(mContext);
        String[] tabNames = {"t_tenant_fpsbbz", "t_tenant_fphsgnxx", "t_tenant_fptkbs",
                "t_fp_area", "t_tenant_fpzyzpyx", "t_tenant_fpkhh"};
        Thread updateThread = new DataMgr.UpdateThread(mContext,
                tabNames, handler, new Runnable() {
            @Override
            public void run() {
                closeWaitDialog();
            }
        });
        showWaitDialog("更新数据中...");
        updateThread.start();
        init();//初始化
        // Locating starts only for a new record; view mode hides the locate widget and never sends
        // a location.
        if(mLng == null&&checkType == 0){
            //开启定位
            myLocate.startLocate();
        }
    }
    /**
     * Clears the image widget's images whenever the screen is destroyed, including after finish
     * from the back image.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除所有图片
        imageOperate.deleteAllImage();
    }
    /**
     * resParam is the request code and comParam the result code. The outer guard lets a null
     * intent through only for request code 0, the camera path; every other branch reads extras
     * from the intent.
     */
    @Override
    protected void onActivityResult(int resParam, int comParam, Intent intent) {
        super.onActivityResult(resParam, comParam, intent);
        if (intent != null || resParam == 0) {
            // Single-select pickers return infoid and infoname. Sex keeps only the name; the other
            // pickers store the id in the matching field and show the name in the label.
            if (resParam == 100) {
                String s2 = intent.getStringExtra("infoname");
                tvSex.setText(s2);
            } else if (resParam == 120) {
                StandId = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tvStand.setText(s2);
            } else if (resParam == 150) {
                ProId = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tvPro.setText(s2);
            } else if (resParam == 200) {
                SignId = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tvSign.setText(s2);
            }else if (resParam == 300) {
                // Picking an area level resets every deeper id to empty and its label to the
                // placeholder, so lower levels always belong to the current parent. For example, a
                // new city under 310 clears the county, township, village and group.
                areaid1 = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tView1.setText(s2);
                areaid2=""; tView2.setText("点击选择");
                areaid3=""; tView3.setText("点击选择");
                areaid4=""; tView4.setText("点击选择");
                areaid5=""; tView5.setText("点击选择");
                areaid6=""; tView6.setText("点击选择");
            }else if (resParam == 310) {
                areaid2 = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tView2.setText(s2);
                areaid3=""; tView3.setText("点击选择");
                areaid4=""; tView4.setText("点击选择");
                areaid5=""; tView5.setText("点击选择");
                areaid6=""; tView6.setText("点击选择");
            }else if (resParam == 320) {
                areaid3 = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tView3.setText(s2);
                areaid4=""; tView4.setText("点击选择");
                areaid5=""; tView5.setText("点击选择");
                areaid6=""; tView6.setText("点击选择");
            }else if (resParam == 330) {
                areaid4 = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tView4.setText(s2);
                areaid5=""; tView5.setText("点击选择");
                areaid6=""; tView6.setText("点击选择");
            }else if (resParam == 340) {
                areaid5 = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tView5.setText(s2);
                areaid6=""; tView6.setText("点击选择");
            }else if (resParam == 350) {
                areaid6 = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tView6.setText(s2);

            }else if (resParam == 0) {
                // Camera results go back to the image widget with the original codes and intent.
                imageOperate.afterCamera(resParam, comParam, intent);
            } else if (resParam == 1000) {
                // Video results are passed to the video widget unchanged.
                videoOperate.onActivityResult(resParam, comParam, intent);
            } else if (resParam == 1111 && intent != null) {
                // The multi-select returns a DataInfo whose object info is a list of maps, each
                // read by the id and name keys set when the picker was opened.
                DataInfo info = intent.getParcelableExtra("datainfo");
                List<Map<String, String>> list = (List<Map<String, String>>) info.getObjectInfo();
                StringBuilder sb = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).get("id"));
                    names.append(list.get(i).get("name"));
                    if (i != list.size() - 1) {
                        sb.append(",");
                        names.append(",");
                    }
                }
                // Multi-select result: the chosen ids are joined with commas in selection order.
                // For example, rows with ids 3 and 7 give "3,7". The label shows the matching
                // names. An empty selection gives "", which submit treats as no reason and clears
                // the mirror.
                reasonId = sb.toString().trim();
                tvReasonSelect.setText(names.toString().trim());
            } else if (resParam == 1122 && intent != null) {
                // Bank result: the code goes to BankId, which submit sends as khh, and the name
                // goes to the label.
                BankId = intent.getStringExtra("infoid");
                String s2 = intent.getStringExtra("infoname");
                tvSelectBank.setText(s2);
            } else if (resParam == 1123 && intent != null) {
                // Year result: only the chosen text is kept, with no id.
                String s = intent.getStringExtra("infoname");
                tvSignYear.setText(s);
            }
        }
    }
    /**
     * Shows or hides every mirror view. Callers always pair it with AllEditerShow given the
     * opposite visibility, so exactly one of the two sets is visible.
     */
    private void AllTextShow(int i) {
        //显示文本框
        tvWriter.setVisibility(i);tvName2.setVisibility(i);tvNumber2.setVisibility(i);
        tvNation2.setVisibility(i);tvPhone2.setVisibility(i);tvAddress2.setVisibility(i);
        tvSex2.setVisibility(i);tvSign2.setVisibility(i);tvStand2.setVisibility(i);tvPro2.setVisibility(i);
        tvReason.setVisibility(i);tvland1_2.setVisibility(i);tvland2_2.setVisibility(i);tvland3_2.setVisibility(i);
        tvland4_2.setVisibility(i);tvBank2.setVisibility(i);tvBankCard.setVisibility(i);tvTime.setVisibility(i);
        tvArea2.setVisibility(i);tvCard.setVisibility(i);tvAveMoney.setVisibility(i);tvSignYear2.setVisibility(i);
    }
    /**
     * Shows or hides every input, including the picker labels. Hidden labels still keep their text
     * and ids, so switching back restores them.
     */
    private void AllEditerShow(int i) {
        etWriter.setVisibility(i);etName.setVisibility(i);tvSex.setVisibility(i);
        etNumber.setVisibility(i);etNation.setVisibility(i);mDateView.setVisibility(i);
        etPhone.setVisibility(i);tvSex.setVisibility(i);tvSign.setVisibility(i);
        tvStand.setVisibility(i);tvPro.setVisibility(i);etAddress.setVisibility(i);
        tvReasonSelect.setVisibility(i);
        etland1.setVisibility(i);etland2.setVisibility(i);etland3.setVisibility(i);etland4.setVisibility(i);
        tvSelectBank.setVisibility(i);etBankCard.setVisibility(i);tvArea.setVisibility(i);
        etAveMoney.setVisibility(i);etCard.setVisibility(i);tvSignYear.setVisibility(i);
    }
    /**
     * Shows the wait dialog and picks the upload route by state. An update goes through
     * WorkLogic.upload with the JSON as a string and the fp_jtxx model; a new record goes through
     * uploadBigFile with the JSONObject and files.
     */
    private void Submit(final JSONObject jo, final List<FileDetailInfo> fileDetailInfoList) {
        ResultHandler rh = new ResultHandler(mContext,
                new RequestSuccListener() {
                    @Override
                    public void doWhenSucc(String returnValue) {
                        // On success the screen returns to view mode. The returned value becomes
                        // the stored household id, and a message with what 8085 goes to the parent
                        // tab host.
                        closeWaitDialog();
                        CommonTools.alert(mContext, "提交成功", 1);
                        AllTextShow(View.VISIBLE);
                        AllEditerShow(View.GONE);
                        btnSubmit.setText("修改");
                        // INVISIBLE hides the button but keeps its layout space, and no other code
                        // shown here makes it visible again.
                        btnSubmit.setVisibility(View.INVISIBLE);
                        imageOperate.setCanUpdate(false);
                        checkType = 1;
                        myLocate.setVisibility(View.GONE);//提交成功后隐藏定位
                        // commit writes synchronously, so the new id is stored before the parent
                        // is notified and is available to any later UPDATE_FORM_DATA request.
                        SharedPreferences.Editor edit = mSP.edit();
                        edit.putString("fp_home_id", returnValue);
                        edit.commit();
                        System.out.println("提交后的家庭信息id是"+returnValue);
                        // getParent is cast to TabHostInfoAddActivity, so this screen is expected
                        // to run embedded in that host, which receives the message on its
                        // mHandler.
                        TabHostInfoAddActivity tabHost = (TabHostInfoAddActivity) getParent();
                        Message message = new Message();
                        message.what = 8085;
                        tabHost.mHandler.sendMessage(message);
                    }
                });
        showWaitDialog("数据提交中...");
        if (checkType == 2) {
            WorkLogic.upload(mContext, "NI_MOBILE", jo.toString(), fileDetailInfoList, rh, 0, false, false, false, "fp_jtxx", "家庭信息修改", "", "", null, 0L, null, false, false, false, null);
        } else if (checkType == 0) {
            WorkLogic.uploadBigFile(mContext, "NI_MOBILE", jo, fileDetailInfoList, rh);
        }
    }
    /**
     * Wraps a file for upload as a big file, with the full-name flag set, in contrast to the
     * submit-type-3 wrapping used for images in the submit handler.
     */
    private FileDetailInfo getFileInfo(File f) {
        FileDetailInfo fi = new FileDetailInfo();
        fi.initFile(f);
        fi.setBigFile(true);
        fi.setFullName(true);
        return fi;
    }

}
