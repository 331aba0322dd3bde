/*
 * Builds and migrates a sales-side SQLite schema made of text-only tables, and seeds several of
 * them with fixed lookup rows. onCreate makes the newest layout in one pass: it creates every
 * table, then calls the three private seeding helpers once their target tables exist. onUpgrade
 * reaches that same layout from an older version. It runs a chain of version-gated steps that
 * create tables, add columns, drop tables and seed rows, in ascending version order. Each seeding
 * helper expects its tables to be present already and inserts rows with no conflict clause.
 */
package com.lorsavio.legwork.factory;

import com.lorsavio.lib.base.database.IDbCreator;
import com.tencent.wcdb.database.SQLiteDatabase;

import app.util.DebugLog;

/**
 * Its only state is a constant log tag, so it holds nothing between the onCreate and onUpgrade
 * calls.
 */
public class SaleDbCreator implements IDbCreator {
    /**
     * Log tag used by insertAgencyEvalInfo; the other methods pass literal tags to DebugLog
     * instead.
     */
    public static final String TAG = "SaleDbCreator";

    /**
     * Seeds the dealer-evaluation questionnaire: ten question rows in agencyevalqueinfo and thirty
     * option rows in agencyevaloptinfo. The option counts per question are 4,4,3,4,4,2,2,3,1,3.
     * Neither table has a key or unique constraint, so calling this twice on one database leaves
     * every row duplicated. Both callers create the two tables immediately before calling it.
     */
    private void insertAgencyEvalInfo(SQLiteDatabase a_db){
        DebugLog.log(TAG,"经销商信息开始入库");
        // One builder is reused for every statement. Each execSQL is followed by setLength(0),
        // which empties it before the next append; without that, the next call would receive the
        // earlier statement text as well.
        StringBuilder sql = new StringBuilder();

        // Question rows store the same number in id and questionnum, both as text, e.g. '3','3'.
        // The option rows below join to these through questionnum.
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('1','1','一、合作意愿');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('2','2','二、行销意识');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('3','3','三、经销商实力');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('4','4','四、经销商营销能力');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('5','5','五、经销商管理之财务能力');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('6','6','六、经销商管理之物流配送能力');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('7','7','七、经销商管理之人力管理能力');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('8','8','八、经销商管理之信息管理能力');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('9','9','九、经销商口碑');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevalqueinfo (id,questionnum,questioninfo) values ('10','10','十、经销商代理的品牌');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        // Option ids follow 'a<question>to<option>', e.g. 'a4to2' is option 2 of question 4, and
        // questionnum repeats the question part. Score is text and selected starts as the text
        // 'false' for every option. The scores of all thirty options add up to 100, e.g. question
        // 1 gives 4 × 3 = 12 and question 2 gives 4+4+4+5 = 17.
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a1to1','1','1','有强烈的合作意愿','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a1to2','1','2','对厂家的产品及品牌高度认同','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a1to3','1','3','对公司制定的政策均能很好的配合执行完成','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a1to4','1','4','对市场发展前景充满信心','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a2to1','2','1','有先进的行销意识','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a2to2','2','2','有强烈的做终端意识','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a2to3','2','3','是行商而非坐商','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a2to4','2','4','希望厂家能够提供“渔”而非“鱼”','5','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a3to1','3','1','人力、运力充足','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a3to2','3','2','财力充裕','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a3to3','3','3','有2个以上在营业门店','2','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a4to1','4','1','有广泛健全的销售网络','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a4to2','4','2','有丰富的相关从业经验且做的很成功','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a4to3','4','3','有专业的背景知识','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a4to4','4','4','对当地市场有充分的了解','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a5to1','5','1','有充裕的流动资金','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a5to2','5','2','资金帐目管理清楚','2','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a5to3','5','3','应收帐款明细登记清楚准确','1','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a5to4','5','4','有基本的每日营业流水账、支出帐且能实行收支两线制度','1','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a6to1','6','1','完备的物流配送能力','5','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a6to2','6','2','有库房且库存统计准确、有序分类遵循先进先出原则、有完整的库房管理制度','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a7to1','7','1','人员分工明确','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a7to2','7','2','有明确的业绩考核细则和方法','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a8to1','8','1','有相对正规完整的客户资料','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a8to2','8','2','对下线客户的实力、面积、进货量等都有明确掌握','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a8to3','8','3','对竞品信息有清楚的了解','3','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a9to1','9','1','同业、同行及周围相关人士的口碑均非常好','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        // Question 10 has three options scored 2, 4 and 4, so its maximum is 10.
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a10to1','10','1','目前经销商代理1—2个品牌','2','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a10to2','10','2','经销商所代理品牌遵循“相容不违背”原则','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);
        sql.append("insert into agencyevaloptinfo (id,questionnum,optionsnum,optionsinfo,score,selected) values ('a10to3','10','3','经销商无代理优势竞品','4','false');");
        a_db.execSQL(sql.toString());
        sql.setLength(0);

        DebugLog.log(TAG,"经销商信息入库完毕");
    }

    /**
     * Seeds ezsp_unit_type as a two-level tree in which parentid holds the id of another row. The
     * caller must have created the table first. Ids are text and skip 11, so code must not assume
     * they are contiguous.
     */
    private void insertUnitTypeInfo(SQLiteDatabase database) {
        DebugLog.log("SaleDbCreator", "样例机构单位类型开始入库");
        // The seven top-level rows (ids 1 to 7) use parentid '-1' as the marker for having no
        // parent.
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('1','药品生产','-1');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('2','药品零售','-1');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('3','医疗机构','-1');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('4','保健品、化妆品、器械专营','-1');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('5','食品生产','-1');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('6','食品流通','-1');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('7','餐饮服务','-1');");
        // The child rows point at top-level ids 3, 4, 5 and 7. Ids 16 and 20 carry the same name
        // under parent 7, so a lookup by name under that parent can match two rows.
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('8','乡镇卫生院','3');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('9','村卫生室','3');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('10','保健品','4');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('12','化妆品','4');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('13','器械专营','4');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('14','生产企业','5');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('15','小作坊','5');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('16','餐馆','7');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('17','早点摊','7');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('18','单位食堂','7');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('19','学校','7');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('20','餐馆','7');");
        database.execSQL("insert into ezsp_unit_type (id,name,parentid) values ('21','幼儿园','7');");
        DebugLog.log("SaleDbCreator", "样例机构单位类型入库完毕");
    }

    /**
     * Seeds nine rows into hhds_leave_type; the table must already exist. Unlike ezsp_unit_type,
     * parentid here holds only '1' or '0' and never names another row's id.
     */
    private void insertLeaveTypeInfo(SQLiteDatabase database) {
        DebugLog.log("SaleDbCreator", "示例单位请假类型开始入库");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('1','公休假','1');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('2','探亲假','1');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('3','出差','1');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('4','丧婚产假','1');");
        // Rows 5 to 9 carry parentid '0', while rows 1 to 4 above carry '1'.
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('5','病假','0');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('6','事假','0');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('7','下基层','0');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('8','开会','0');");
        database.execSQL("insert into hhds_leave_type (id,name,parentid) values ('9','接待','0');");
        DebugLog.log("SaleDbCreator", "示例单位请假类型入库完毕");
    }


    /**
     * Builds a fresh database directly in its newest layout. Every table and column here matches
     * what onUpgrade produces by the end of its chain, so adding a table or column needs a
     * matching change in both methods. Tables that the upgrade path later drops, such as
     * agencyinfo and ag_categoryinfo, are never created here.
     */
    @Override
    public void onCreate(SQLiteDatabase a_db) {
        DebugLog.log("DatabaseHelper","SaleDbCreator onCreate");
        // The two questionnaire tables must exist before insertAgencyEvalInfo runs below.
        a_db.execSQL("CREATE TABLE agencyevalqueinfo (id text,questionnum text,questioninfo text);");
        a_db.execSQL("CREATE TABLE agencyevaloptinfo (id text,questionnum text,optionsnum text,optionsinfo text,score text,selected text);");

        // Created empty; nothing in this code writes to it.
        a_db.execSQL("CREATE TABLE agencyevalresult (agencyid text,questionnum text,optionid text);");

        // This column list equals the shorter definition in onUpgrade's oldVer < 4 step plus every
        // column later added to ag_productinfo there (point through categoryname).
        a_db.execSQL("CREATE TABLE ag_productinfo (id text,code text,name text,price text,spec text,barcode text,spell text,volume text,categoryid text,point text,warehouse_id text,brand_id text,brand_name text, cus_point text,sale_price text,stage text,categoryname text);");
        a_db.execSQL("CREATE TABLE ag_productimginfo (id text,name text,imgpath text,productid text);");
        a_db.execSQL("CREATE TABLE ag_distributorinfo (id text,name text,funds text,credit text,address text,phonenum text,contactor text);");
        a_db.execSQL("CREATE TABLE ag_fundsflowinfo (id text,fundsflow text,currentfunds text,time text,remark text,agencyid text);");
        a_db.execSQL("CREATE TABLE ag_orderinfo (id text,title text,state text,totalprice text,remark text,ordertime text,agencyid text);");
        a_db.execSQL("CREATE TABLE ag_ordergoodsinfo (id text,goodsid text,num text,sumprice text,orderid text);");

        // Called only after both agencyeval tables have been created above; inserting into a
        // missing table would make execSQL fail.
        insertAgencyEvalInfo(a_db);


        // Two small lookup tables, each seeded with two id/name/remark rows; the same statements
        // appear in onUpgrade's oldVer < 8 step.
        a_db.execSQL("CREATE TABLE bxtyy_saletype_info (id text,name text,remark text);");
        a_db.execSQL("insert into bxtyy_saletype_info (id,name,remark) values ('1','电话','电话');");
        a_db.execSQL("insert into bxtyy_saletype_info (id,name,remark) values ('2','手机','手机');");

        a_db.execSQL("CREATE TABLE bxtyy_visittype_info (id text,name text,remark text);");
        a_db.execSQL("insert into bxtyy_visittype_info (id,name,remark) values ('1','电话','电话');");
        a_db.execSQL("insert into bxtyy_visittype_info (id,name,remark) values ('2','上门','上门');");

        // The full wine_product_info layout. onUpgrade builds it in three steps: the first four
        // columns at oldVer < 49, code at < 68 and the five price and ratio columns at < 69.
        a_db.execSQL("CREATE TABLE wine_product_info (id text primary key,name text,wine_series text,specification text,code text,wine_curr_mobile_price text,wine_curr_agency_price text,wine_cater_mobile_price text,wine_cater_agency_price text,wine_unit_rat text);");

        a_db.execSQL("CREATE TABLE ezsp_unit_type (id text,name text,parentid text);");

        // store_id is the primary key, so this table holds at most one check_count row per store.
        a_db.execSQL("CREATE TABLE ezsp_store_check_count(store_id text primary key,check_count text)");

        // Must follow the CREATE TABLE for ezsp_unit_type just above.
        insertUnitTypeInfo(a_db);

        a_db.execSQL("CREATE TABLE t_ezsp_store_info(id text primary key,name text,longitude text,latitude text,hasgps text,addr text,address text,areaid text,createdate text,creator text,datatime text,factorymgr text,factorymgrcontact text,imgid text,license_end_date text,license_start_date text,store_category text,store_level text,storemgr text,storemgrcontact text,store_status text,store_system text,storetype text,certificate text)");

        a_db.execSQL("CREATE TABLE hhds_leave_type (id text,name text,parentid text);");

        // Must follow the CREATE TABLE for hhds_leave_type just above.
        insertLeaveTypeInfo(a_db);
    }

    /**
     * Migrates from oldVer in gated steps. Each if is independent, not an else-if, so every step
     * whose bound exceeds oldVer runs, in source order. For example, oldVer 70 runs the < 71, < 73
     * and < 75 blocks, and oldVer 1 runs them all. Only oldVer decides which steps run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase a_db, int oldVer, int newVer) {
        DebugLog.log("DatabaseHelper","SaleDbCreator onUpgrade");
        if (oldVer < 2) {
            // These two ALTERs expect saleactivityinfo and salebrandinfo to exist already;
            // onCreate never creates them. The oldVer < 25 step drops both tables later in the
            // same chain.
            a_db.execSQL("alter table saleactivityinfo add remark text;");
            a_db.execSQL("alter table salebrandinfo add remark text;");

            a_db.execSQL("CREATE TABLE agencyevalqueinfo (id text,questionnum text,questioninfo text);");
            a_db.execSQL("CREATE TABLE agencyevaloptinfo (id text,questionnum text,optionsnum text,optionsinfo text,score text,selected text);");
            // agencyinfo exists only on the upgrade path and is dropped again by the oldVer < 25
            // step.
            a_db.execSQL("CREATE TABLE agencyinfo (id text,name text,remark text);");

            a_db.execSQL("CREATE TABLE agencyevalresult (agencyid text,questionnum text,optionid text);");

            // Seeds the questionnaire right after its tables are created in this same step, so
            // versions 2 and above are never seeded a second time here.
            insertAgencyEvalInfo(a_db);
        } if(oldVer < 4){
            a_db.execSQL("CREATE TABLE ag_categoryinfo (id text,name text,remark text);");
            // Created with only the first nine columns of onCreate's definition. Steps < 17, < 20,
            // < 21, < 24, < 31 and < 45 add the rest, so this CREATE must stay ahead of them.
            a_db.execSQL("CREATE TABLE ag_productinfo (id text,code text,name text,price text,spec text,barcode text,spell text,volume text,categoryid text);");
            a_db.execSQL("CREATE TABLE ag_productimginfo (id text,name text,imgpath text,productid text);");
            a_db.execSQL("CREATE TABLE ag_distributorinfo (id text,name text,funds text,credit text,address text,phonenum text,contactor text);");
            a_db.execSQL("CREATE TABLE ag_fundsflowinfo (id text,fundsflow text,currentfunds text,time text,remark text,agencyid text);");
            a_db.execSQL("CREATE TABLE ag_orderinfo (id text,title text,state text,totalprice text,remark text,ordertime text,agencyid text);");
            a_db.execSQL("CREATE TABLE ag_ordergoodsinfo (id text,goodsid text,num text,sumprice text,orderid text);");
        }if(oldVer < 8){
            a_db.execSQL("CREATE TABLE bxtyy_saletype_info (id text,name text,remark text);");
            a_db.execSQL("insert into bxtyy_saletype_info (id,name,remark) values ('1','电话','电话');");
            a_db.execSQL("insert into bxtyy_saletype_info (id,name,remark) values ('2','手机','手机');");

            a_db.execSQL("CREATE TABLE bxtyy_visittype_info (id text,name text,remark text);");
            a_db.execSQL("insert into bxtyy_visittype_info (id,name,remark) values ('1','电话','电话');");
            a_db.execSQL("insert into bxtyy_visittype_info (id,name,remark) values ('2','上门','上门');");
        }if (oldVer < 17){
            // Column additions to ag_productinfo depend on oldVer. For example, oldVer 30 skips
            // the steps up to < 24 and runs only < 31 (stage) and < 45 (categoryname); each ALTER
            // fails if its column is already present.
            a_db.execSQL("alter table ag_productinfo add point text");
            a_db.execSQL("alter table ag_productinfo add warehouse_id text");
        }
        if (oldVer < 20){
            a_db.execSQL("alter table ag_productinfo add brand_id text");
            a_db.execSQL("alter table ag_productinfo add brand_name text");
        }
        if (oldVer < 21){
            a_db.execSQL("alter table ag_productinfo add cus_point text");
        }
        if (oldVer < 24){
            a_db.execSQL("alter table ag_productinfo add sale_price text");
        }
        if (oldVer < 25){
            // Drops six tables. agencyinfo and ag_categoryinfo came from earlier steps, and
            // saleactivityinfo and salebrandinfo were altered in the oldVer < 2 step.
            a_db.execSQL("drop table agencyinfo");
            a_db.execSQL("drop table salebrandinfo");
            a_db.execSQL("drop table saleactivityinfo");
            a_db.execSQL("drop table endpointinfo");
            a_db.execSQL("drop table giftsinfo");
            a_db.execSQL("drop table ag_categoryinfo");
        }
        if( oldVer < 31){
            a_db.execSQL("alter table ag_productinfo add stage text");
        }
        if (oldVer < 45) {
            a_db.execSQL("alter table ag_productinfo add categoryname text");
        }
        if (oldVer < 49) {
            // Only the first four columns; steps < 68 and < 69 add the rest to reach onCreate's
            // layout.
            a_db.execSQL("CREATE TABLE wine_product_info (id text primary key,name text,wine_series text,specification text);");
        }
        if (oldVer < 68) {
            a_db.execSQL("alter table wine_product_info add code text");
        }
        // Adds the five remaining wine_product_info columns in the order onCreate lists them.
        if(oldVer < 69){
            a_db.execSQL("alter table wine_product_info add wine_curr_mobile_price text");
            a_db.execSQL("alter table wine_product_info add wine_curr_agency_price text");
            a_db.execSQL("alter table wine_product_info add wine_cater_mobile_price text");
            a_db.execSQL("alter table wine_product_info add wine_cater_agency_price text");
            a_db.execSQL("alter table wine_product_info add wine_unit_rat text");
        }
        if (oldVer < 71) {
            // Same create-then-seed order as onCreate, so insertUnitTypeInfo finds its table.
            a_db.execSQL("CREATE TABLE ezsp_unit_type (id text,name text,parentid text);");
            insertUnitTypeInfo(a_db);
        }
        if (oldVer < 73) {
            // Both definitions are identical to onCreate's, including the primary keys on store_id
            // and id.
            a_db.execSQL("CREATE TABLE ezsp_store_check_count(store_id text primary key,check_count text)");
            a_db.execSQL("CREATE TABLE t_ezsp_store_info(id text primary key,name text,longitude text,latitude text,hasgps text,addr text,address text,areaid text,createdate text,creator text,datatime text,factorymgr text,factorymgrcontact text,imgid text,license_end_date text,license_start_date text,store_category text,store_level text,storemgr text,storemgrcontact text,store_status text,store_system text,storetype text,certificate text)");
        }
        if (oldVer < 75) {
            // Create-then-seed as in onCreate; this is the last step, so a database at version 75
            // or higher runs no step at all.
            a_db.execSQL("CREATE TABLE hhds_leave_type (id text,name text,parentid text);");
            insertLeaveTypeInfo(a_db);
        }
    }
}
