/*
 * Holds query rows split into two parallel lists: text columns in result, byte-array columns in
 * blobResult, where position i in one list belongs to position i in the other. The instance method
 * turns the row pairs into BlobDataInfo objects using column names the caller chooses. The static
 * parse methods read fixed column names instead and group rows by their "key" value through the
 * two add helpers.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: DataWithBlobInfo
 * @Description: 列表信息 <br/>
 * 			  如果需要将<b>常规数据</b>和<b>二进制数据</b>一并处理，<br />
 * 			  可以封装到此对象中<br />
 * 			  <code>result</code>里面是常规数据<br />
 * 			  <code>blobResult</code>里面是blob二进制数据<br />
 *         <b>ps:</b>两者的<code>map</code> 数据按下标一一对应,也就是<br />
 *            <code>result.get(0)</code>的数据对应着 <code>blobResult.get(0)</code> 里面的数据
 */
public class DataWithBlobInfo implements Serializable {

    private static final long serialVersionUID = 3892309309275970063L;
    //具体的数据,不包含byte二进制数据
    private List<Map<String, String>> result = new ArrayList<>();
    //byte二进制数据
    private List<Map<String, byte[]>> blobResult = new ArrayList<>();

    /**
     * 创建一个新的实例 DataWithBlobInfo.
     */
    public DataWithBlobInfo() {
        super();
    }

    /**
     * @Method: DataWithBlobInfo.java
     * @Description: 按照二进制字段名称获取二进制数据对象
     * @param idColumnName
     * @param nameColumnName
     * @param keyColumnName
     * @param blobColumnName
     * @return List<BlobDataInfo>
     */
    public List<BlobDataInfo> getBlobDataList(String idColumnName, String nameColumnName, String keyColumnName, String blobColumnName) {
        // Builds one BlobDataInfo per row. A column missing from a row leaves that field null; if
        // blobResult has fewer entries than result, blobResult.get throws
        // IndexOutOfBoundsException.
        List<BlobDataInfo> list = new ArrayList<>();
        // The loop count comes from result alone, so the two lists must be filled together, one
        // pair per row.
        for (int index = 0; index < result.size(); index++) {
            BlobDataInfo info = new BlobDataInfo();

            Map<String, String> map = result.get(index);
            Map<String, byte[]> blobMap = blobResult.get(index);
            String id = map.get(idColumnName);
            String name = map.get(nameColumnName);
            String key = map.get(keyColumnName);
            byte[] datas = blobMap.get(blobColumnName);
            info.setId(id);
            info.setKey(key);
            info.setName(name);
            info.setBlobData(datas);
            list.add(info);
        }
        return list;
    }

    /**
     * @return the result
     */
    public List<Map<String, String>> getResult() {
        return result;
    }

    /**
     * @Method: DataWithBlobInfo.java
     * @Description: 向<code>result</code>中添加一条常规数据
     * @param values
     * @return void
     */
    public void addResultValue(Map<String, String> values) {
        // Call this in step with addBlobResultValue, since rows are paired only by their position.
        result.add(values);
    }

    /**
     * @Method: DataWithBlobInfo.java
     * @Description: 向<code>blobResult</code>中添加二进制数据对象
     * @param values
     * @return void
     */
    public void addBlobResultValue(Map<String, byte[]> values) {
        blobResult.add(values);
    }

    /**
     * @return the blobResult
     */
    public List<Map<String, byte[]>> getBlobResult() {
        return blobResult;
    }

    /**
     * @param result the result to set
     */
    public void setResult(List<Map<String, String>> result) {
        // Replacing either list on its own can break the pairing by position that every parse
        // method depends on.
        this.result = result;
    }

    /**
     * @param blobResult the blobResult to set
     */
    public void setBlobResult(List<Map<String, byte[]>> blobResult) {
        this.blobResult = blobResult;
    }

    /**
     * @Method: DataWithBlobInfo.java
     * @Description: 按key分组,相同key的数据放入同一个列表.
     * @return Map<String, List<BlobDataInfo>>
     */
    public static Map<String, List<BlobDataInfo>> parse2BlobDataMap(DataWithBlobInfo obj) {
        Map<String, List<BlobDataInfo>> blobDataMap = new HashMap<String, List<BlobDataInfo>>();

        List<Map<String, String>> result = obj.getResult();
        List<Map<String, byte[]>> blobResult = obj.getBlobResult();

        for (int i = 0; i < result.size(); i++) {
            BlobDataInfo info = new BlobDataInfo();

            Map<String, String> resultMap = result.get(i);
            Map<String, byte[]> blobResultMap = blobResult.get(i);

            // The column names here are fixed as "id", "key", "name" and "data", unlike
            // getBlobDataList, which takes them as arguments.
            String id = resultMap.get("id");
            String key = resultMap.get("key");
            String name = resultMap.get("name");
            byte[] data = blobResultMap.get("data");
            info.setId(id);
            info.setKey(key);
            info.setName(name);
            info.setBlobData(data);
            // Rows whose keys are a, b, a become {a: [row0, row2], b: [row1]}, and each list keeps
            // the rows in their original order.
            addBlobDataMapValue(blobDataMap, key, info);
        }
        return blobDataMap;
    }

    /**
     * @Method: DataWithBlobInfo.java
     * @Description: 按key分组,相同key的数据放入同一个列表.
     * @return Map<String, List<byte[]>>
     */
    public static Map<String, List<byte[]>> parse2ByteArrayMap(DataWithBlobInfo obj) {
        Map<String, List<byte[]>> byteArrayMap = new HashMap<String, List<byte[]>>();

        List<Map<String, String>> result = obj.getResult();
        List<Map<String, byte[]>> blobResult = obj.getBlobResult();

        for (int i = 0; i < result.size(); i++) {

            Map<String, String> resultMap = result.get(i);
            Map<String, byte[]> blobResultMap = blobResult.get(i);

            String key = resultMap.get("key");
            byte[] data = blobResultMap.get("data");
            // Same grouping as parse2BlobDataMap, but only the raw bytes are kept; the id and name
            // columns are dropped.
            addByteArrayMapValue(byteArrayMap, key, data);
        }
        return byteArrayMap;
    }

    public static void addBlobDataMapValue(Map<String, List<BlobDataInfo>> blobDataMap, String key, BlobDataInfo blobData) {
        // A row with no "key" column gives a null key, which HashMap accepts, so such rows are
        // grouped together under null.
        if (blobDataMap.containsKey(key)) {
            blobDataMap.get(key).add(blobData);
        } else {
            List<BlobDataInfo> blobDataList = new ArrayList<BlobDataInfo>();
            blobDataList.add(blobData);
            blobDataMap.put(key, blobDataList);
        }
    }

    /**
     * Despite the parameter name, the map holds raw byte arrays; the logic matches
     * addBlobDataMapValue.
     */
    public static void addByteArrayMapValue(Map<String, List<byte[]>> blobDataMap, String key, byte[] blobData) {
        if (blobDataMap.containsKey(key)) {
            blobDataMap.get(key).add(blobData);
        } else {
            List<byte[]> blobDataList = new ArrayList<byte[]>();
            blobDataList.add(blobData);
            blobDataMap.put(key, blobDataList);
        }
    }

}
