/*
 * Maps id/name rows of t_common_dict to picker entries and offers static lookups that each filter
 * on one fixed dictionary code: t043 for tags, t070 for protocols and t066 for statuses. The list
 * queries return every row of one code. The single lookups return the name for an id, or null when
 * no row matches. Status handling adds built-in entries on top of the t066 rows: queryStatusList
 * prepends id "0", and getStoreStatus answers "0" and "1" without a query.
 */
package com.lorsavio.legwork.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Describe:
 * 标签对象
 */
@Table(name="t_common_dict")
public class KwjyTagInfo implements Serializable, IPickerViewData {

    private static final long serialVersionUID = 6442967663744114213L;

    public final static String tabname="t_common_dict";

    @Column(name="id")
    private String id;

    @Column(name="name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The picker shows this text, so the entry label is the dictionary name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Both id and name are selected so that queryList can fill both fields of each entry.
     */
    public static List<KwjyTagInfo> queryTagList(Context context){
        String sql=" select id,name from " + tabname + " where code='t043'";
        List<KwjyTagInfo> list = Database.queryList(context, KwjyTagInfo.class, sql, null);
        return list;
    }

    public static List<KwjyTagInfo> queryProtocolList(Context context){
        String sql=" select id,name from " + tabname + " where code='t070'";
        List<KwjyTagInfo> list = Database.queryList(context, KwjyTagInfo.class, sql, null);
        return list;
    }

    /**
     * The synthetic entry with id "0" and name 正常 is inserted at index 0, so it is always the
     * first option, ahead of the t066 rows. This relies on queryList returning a list that accepts
     * add.
     */
    public static List<KwjyTagInfo> queryStatusList(Context context){
        String sql=" select id,name from " + tabname + " where code='t066'";
        List<KwjyTagInfo> list = Database.queryList(context, KwjyTagInfo.class, sql, null);
        KwjyTagInfo ki=new KwjyTagInfo();
        ki.setId("0");
        ki.setName("正常");
        list.add(0,ki);
        return list;
    }

    /**
     * The id is bound as a parameter, and a missing row gives null rather than an empty string.
     */
    public static String queryTag(Context context,String id){
        String sql=" select id,name from " + tabname + " where code='t043' and id=?";
        String[] params=new String[]{id};
        Map<String, String> map=Database.getUniqueResult(context,sql,params);
        if(map==null){
            return null;
        }else{
            return map.get("name");
        }
    }

    /**
     * Same lookup as queryTag, but against code t070.
     */
    public static String getStoreProtocol(String id){
        String sql=" select id,name from " + tabname + " where code='t070' and id=?";
        String[] params=new String[]{id};
        Map<String, String> map=Database.getUniqueResult(null,sql,params);
        if(map==null){
            return null;
        }else{
            return map.get("name");
        }
    }

    /**
     * Example: "1" returns 关闭 without touching the database, while "5" returns the name of the
     * t066 row with id 5, or null if there is none.
     */
    public static String getStoreStatus(String s){
        if("0".equals(s)){
            return "正常";
        }else if("1".equals(s)){
            return "关闭";
        }else{
            String sql=" select id,name from " + tabname + " where code='t066' and id=?";
            String[] params=new String[]{"" + s};
            Map<String, String> map=Database.getUniqueResult(null,sql,params);
            if(map==null){
                return null;
            }else{
                return map.get("name");
            }
        }

    }

}
