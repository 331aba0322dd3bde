/*
 * Turns rows of string data into grouped chart data and sets up achartengine renderers and
 * datasets for bar and line charts. First, initDataSet or initDataSet2 sums the rows into a sorted
 * list of group labels, a list of item names, and one value list per item that lines up with those
 * labels. buildRenderer then builds the renderer from the cell's settings. After that,
 * initBarChart or initLineChart adds one colored series per item, places the group labels at x =
 * 1, 2, …, and sets both axis maxima from the data. The nested types supply a null-tolerant
 * composite map key and the orderings used to sort groups and items.
 */
package com.lorsavio.lib.configuration.util;

import android.graphics.Color;
import android.graphics.Paint;

import com.lorsavio.legwork.configuration.domain.cell.KeyName;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.AbstractBarChartGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.BarChartGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.BarChartGroupCell2;
import com.lorsavio.lib.configuration.fragment.chart.ChartFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import app.util.StringUtils;

public class ChartUtil {
    /**
     * Builds the renderer from the cell's settings; strSumY is text added to the chart title, and
     * chartCount feeds into the bar spacing.
     */
    public static XYMultipleSeriesRenderer buildRenderer(AbstractBarChartGroupCell chartCell,String strSumY,int chartCount) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.setPanEnabled(chartCell.isPanabledX(), chartCell.isPanabledY());
        // Zoom works along the X axis only, whatever the cell's pan settings are.
        renderer.setZoomEnabled(true, false);
        renderer.setChartTitleTextSize(25);
        renderer.setAxisTitleTextSize(20);
        renderer.setLabelsTextSize(20);
        renderer.setLegendTextSize(20);
        renderer.setPointSize(5f);
        int []margins = new int[4];
        margins[0] = 50;
        margins[1] = 60;
        margins[2] = 50;
        margins[3] = 30;
        renderer.setMargins(margins);

        // Title rules: with no caption, the title is strSumY alone, and only if the sum is to be
        // shown. With a caption, the title is caption plus strSumY whatever the sum flag says.
        // With neither, no title is set.
        boolean bEmpty = StringUtils.isEmpty(chartCell.getCaption());
        if(bEmpty && chartCell.isShowSumYValue()){
            renderer.setChartTitle(strSumY);
        }else if(!bEmpty){
            renderer.setChartTitle(chartCell.getCaption()+strSumY);
        }
        renderer.setClickEnabled(chartCell.isCanClick());
        renderer.setXTitle(chartCell.getXaxisTitle());
        renderer.setYTitle(chartCell.getYaxisTitle());
        renderer.setXAxisMin(chartCell.getXaxisMin());
        renderer.setYAxisMin(chartCell.getYaxisMin());
        renderer.setAxesColor(0xffbebebe);
        renderer.setXLabelsColor(0xff595959);
        renderer.setYLabelsColor(0, 0xff595959);
        renderer.setLabelsColor(0xff595959);
        renderer.setZoomButtonsVisible(chartCell.isZoomBtnVisible());
        renderer.setShowGrid(chartCell.isShowGrid());

        // These label settings are the horizontal default; the vertical branch below puts the
        // angle back to 0 and changes the alignment.
        renderer.setXLabelsAngle(45);
        renderer.setXLabelsPadding(30);
        renderer.setXLabelsAlign(Paint.Align.LEFT);

        if(chartCell.isVERTICALOrientation()){
            renderer.setXLabelsAngle(0);
            renderer.setXLabelsAlign(Paint.Align.RIGHT);
            renderer.setYLabelsAlign(Paint.Align.CENTER);
            renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.VERTICAL);
        }else{
            renderer.setYLabelsAlign(Paint.Align.RIGHT);
        }

        renderer.setMarginsColor(Color.WHITE);
        // Zero numeric X labels, so the only labels on the X axis are the text labels that the
        // init methods add at each group's position.
        renderer.setXLabels(0);

        //柱间距 = 图表数 + 配置间距
        renderer.setBarSpacing(chartCount + chartCell.getBarSpacing());
        // A configured width of 0 leaves the renderer's default bar width in place.
        if (chartCell.getBarWidth() != 0) {
            renderer.setBarWidth(chartCell.getBarWidth());
        }

        // Limits are applied only when at least one of the four is nonzero. The same array, in the
        // order x-min, x-max, y-min, y-max, bounds both panning and zooming.
        if (chartCell.getXaxisMinLimits() != 0.0
                || chartCell.getXaxisMaxLimits() != 0
                || chartCell.getYaxisMinLimits() != 0
                || chartCell.getYaxisMaxLimits() != 0) {
            renderer.setPanLimits(new double[]{chartCell.getXaxisMinLimits(),
                    chartCell.getXaxisMaxLimits(), chartCell.getYaxisMinLimits(),
                    chartCell.getYaxisMaxLimits()});

            renderer.setZoomLimits(new double[]{chartCell.getXaxisMinLimits(),
                    chartCell.getXaxisMaxLimits(), chartCell.getYaxisMinLimits(),
                    chartCell.getYaxisMaxLimits()});
        }
        return renderer;
    }

    /**
     * Fills the dataset and renderer for a bar chart: one category series per item, where
     * valueList.get(i) holds item i's values in groupNameList order. valueList must have at least
     * as many entries as itemNameList.
     */
    public static void initBarChart(AbstractBarChartGroupCell chartCell, XYMultipleSeriesDataset chartDataSet, XYMultipleSeriesRenderer mRenderer,
                                    List<String> itemNameList, List<String> groupNameList, List<List<Double>> valueList) {
        int itemCount = itemNameList.size();
        int colr[] = new int[itemCount];
        //颜色list
        List<String> colorList = chartCell.getColorList();
        // Picks a color per item. With no configured colors, it cycles through the palette by
        // index. Otherwise it cycles through the configured hex strings, so with 2 colors and 3
        // items, item 2 reuses color 0.
        for (int i = 0; i < itemCount;) {
            if (colorList.isEmpty()) {
                colr[i] = ChartFragment.COLORS[i % ChartFragment.COLORS.length];
            } else {
                int dftColor = ChartFragment.COLORS[i % ChartFragment.COLORS.length];

                try {
                    // Reads the string as hex through a long so that 8-digit values with an alpha
                    // byte still fit. Strings of 6 or fewer digits get full opacity: "FF0000"
                    // becomes 0xFFFF0000, while "80FF0000" keeps its 0x80 alpha. If parsing fails,
                    // the palette color at the same index is used instead.
                    int iColor = Long.valueOf(colorList.get(i % colorList.size()), 16).intValue();
                    if (colorList.get(i % colorList.size()).length() <= 6)
                        iColor |= 0xFF000000;
                    colr[i] = iColor;
                } catch (Exception e) {
                    e.printStackTrace();
                    colr[i] = dftColor;
                }
            }
            i++;
        }

        for (int index = 0; index < groupNameList.size(); ) {
            // Group i is labeled at x = i + 1, matching the x positions of the series points.
            mRenderer.addXTextLabel(index + 1, groupNameList.get(index));
            index++;
        }
        //设定x轴最大显示刻度个数
        double xMax = groupNameList.size() + 1 - chartCell.getXaxisMin();
        final double MaxGroupDisplay = 10;
        if (xMax > MaxGroupDisplay) {
            xMax = MaxGroupDisplay;
        }
        if(xMax > 5) {
            xMax = xMax / itemNameList.size();
        }
        mRenderer.setXAxisMax(xMax);

        // maxY stays at 0 unless a value is positive, so the Y axis always reaches at least 0.
        // Each value is scaled by 1.1 for headroom: a largest value of 50 gives an axis maximum of
        // 55.
        double maxY = 0;
        for (int i = 0; i < itemCount; i++) {
            CategorySeries series = new CategorySeries(itemNameList.get(i));
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setDisplayChartValues(chartCell.isDisplayChartValues());
            // The first item's value labels are right-aligned and every later item's labels are
            // centered.
            if(i == 0) {
                r.setChartValuesTextAlign(Paint.Align.RIGHT);
            }else {
                r.setChartValuesTextAlign(Paint.Align.CENTER);
            }
            r.setChartValuesTextSize(18);
            r.setDisplayChartValuesDistance(30);
            r.setShowLegendItem(chartCell.isShowLegendItem());
            r.setColor(colr[i]);
            // Renderers are added in the same order as the series, so renderer i styles series i.
            mRenderer.addSeriesRenderer(r);

            for (double value : valueList.get(i)) {
                series.add(value);
                double dMaxValue = value * 1.1;
                if (maxY < dMaxValue) {
                    maxY = dMaxValue;
                }
            }
            // Converted to an XY series because the multi-series dataset holds XY series.
            chartDataSet.addSeries(series.toXYSeries());
        }
        //设定y轴最大显示值
        mRenderer.setYAxisMax(maxY);
    }

    /**
     * Composite map key for one (group, item) pair. Either part may be null; two keys are equal
     * when both parts match, with null equal only to null.
     */
    protected static class Key {
        private String groupValue;
        private String itemValue;

        public Key(String groupValue, String itemValue) {
            this.groupValue = groupValue;
            this.itemValue = itemValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Key other = (Key) obj;
            if (groupValue == null) {
                if (other.groupValue != null)
                    return false;
            } else if (!groupValue.equals(other.groupValue))
                return false;
            if (itemValue == null) {
                if (other.itemValue != null)
                    return false;
            } else if (!itemValue.equals(other.itemValue))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((groupValue == null) ? 0 : groupValue.hashCode());
            result = prime * result + ((itemValue == null) ? 0 : itemValue.hashCode());
            return result;
        }
    }

    /**
     * Compares numerically when both strings parse as doubles, so "9" sorts before "10". Numbers
     * sort before other strings, which use plain string order. "1" and "1.0" compare as equal.
     */
    protected static class MyComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            // Nulls sort before any string, and two nulls compare equal.
            if (lhs == null || rhs == null) {
                return (lhs == rhs) ? 0 : ((lhs == null) ? -1 : 1);
            }
            // Identical strings return 0 without being parsed.
            if (lhs.equals(rhs)) {
                return 0;
            }

            boolean isNumber = false;
            boolean isRhsNumber = false;
            double dlft = 0;
            double drht = 0;
            try {
                dlft = Double.parseDouble(lhs);
                isNumber = true;
            } catch (Exception e) {
                // 非数字时按字符串比较
            }
            try {
                drht = Double.parseDouble(rhs);
                isRhsNumber = true;
            } catch (Exception e) {
                // 非数字时按字符串比较
            }

            if (isNumber && isRhsNumber) {
                return (dlft > drht) ? 1 : ((dlft < drht) ? -1 : 0);
            } else if (isNumber != isRhsNumber) {
                return isNumber ? -1 : 1;
            } else {
                return lhs.compareTo(rhs);
            }

        }

    }

    /**
     * Sorts doubles in descending order: 5 against 3 gives -1, so 5 comes first. Both arguments
     * must be non-null.
     */
    protected static class DoubleComparator implements Comparator<Double> {

        @Override
        public int compare(Double dlft, Double drht) {
            return (dlft.doubleValue() == drht.doubleValue()) ? 0 : ((dlft < drht) ? 1 : -1);
        }
    }

    /**
     * Orders group names by the value stored for each group under the first configured item key,
     * largest first.
     */
    protected static class GroupComparator implements Comparator<String> {
        private BarChartGroupCell2 barCell;
        private Map<Key, Double> dataMap;

        public GroupComparator(BarChartGroupCell2 barCell, Map<Key, Double> dataMap) {
            this.barCell = barCell;
            this.dataMap = dataMap;
        }

        @Override
        public int compare(String lhs, String rhs) {
            double dlft = 0.0d;
            double drht = 0.0d;

            try {
                // Any failure here, such as an empty item key list or a missing map entry, is
                // caught and makes the two groups compare equal.
                String key = barCell.getItemKeyList().get(0).getKey();
                Key keyLHS = new Key(lhs, key);
                Key keyRHS = new Key(rhs, key);

                dlft = dataMap.get(keyLHS);
                drht = dataMap.get(keyRHS);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

            return (dlft == drht) ? 0 : ((dlft < drht) ? 1 : -1);
        }
    }


    /**
     * Sums each row's Y value into its (group, item) pair and appends the results to the three
     * output lists. It also records the grand total on the cell. An empty value counts as 0; a
     * non-numeric value makes parseDouble throw.
     */
    public static void initDataSet(BarChartGroupCell chartCell, List<Map<String, String>> dataList, List<String> groupNameList, List<List<Double>> valueList, List<String> itemNameList) {
        // The total is reset first, so calling this again recounts the rows instead of adding to
        // an old total.
        chartCell.setSumYValue(0.0);
        Set<String> set1 = new HashSet<String>();
        Set<String> set2 = new HashSet<String>();
        Map<Key, Double> sourceMap = new HashMap<Key, Double>();
        for (Map<String, String> map : dataList) {
            String key1 = map.get(chartCell.getGroupIdKey());
            set1.add(key1);
            String key2 = map.get(chartCell.getItemIdKey());
            set2.add(key2);
            String value = map.get(chartCell.getYaxisValueKey());
            double v = StringUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
            Key key = new Key(key1, key2);
            // Rows that repeat a pair add to it. For example, (A, x, 2) and (A, x, 3) store 5
            // under (A, x).
            if (sourceMap.containsKey(key)) {
                v += sourceMap.get(key);
            }
            sourceMap.put(key, v);
            chartCell.setSumYValue(chartCell.getSumYValue() + v);
        }

        //一级名称
        List<String> key1List = new ArrayList<String>();
        key1List.addAll(set1);
        // key1List and groupNameList start from the same set, and later the same comparator sorts
        // them both. That keeps their positions aligned, so value j belongs to label j. Sorting is
        // needed because HashSet order is arbitrary.
        groupNameList.addAll(set1);
        List<String> key2List = new ArrayList<String>();
        key2List.addAll(set2);
        Comparator comp = new MyComparator();

        //group排序
        Collections.sort(key1List, comp);
        //item排序
        Collections.sort(key2List, comp);
        //显示排序
        Collections.sort(groupNameList, comp);
        // Y-value sorting orders the groups by the first item's value, largest first, and their
        // labels with them, so every item's values stay under their own labels.
        if (chartCell.isSortYValue() && !key2List.isEmpty()) {
            final String firstItem = key2List.get(0);
            Comparator<String> byValue = new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    // A group with no entry for the first item counts as 0 in this ordering.
                    Double dlft = sourceMap.get(new Key(lhs, firstItem));
                    Double drht = sourceMap.get(new Key(rhs, firstItem));
                    return new DoubleComparator().compare(dlft == null ? 0 : dlft, drht == null ? 0 : drht);
                }
            };
            // Both lists were in the same order before this, and Collections.sort is stable, so
            // groups with tied values stay in the same relative order in both lists.
            Collections.sort(key1List, byValue);
            Collections.sort(groupNameList, byValue);
        }

        // Builds one row per item across the sorted groups, with 0 for missing pairs. For example,
        // rows (A,x,2), (A,x,3), (B,y,4) give groups [A,B], items [x,y], x = [5,0], y = [0,4], and
        // a total of 9.
        for (String key2 : key2List) {
            List<Double> valueList1 = new ArrayList<Double>();
            for (String key1 : key1List) {
                Key key = new Key(key1, key2);
                Double value = sourceMap.get(key);
                value = value == null ? 0 : value;
                valueList1.add(value);
            }

            valueList.add(valueList1);
            itemNameList.add(key2);
        }
    }

    /**
     * Handles wide rows: each row names a group and holds one column per configured item key. The
     * values are summed per (group, key) pair, and each key's total is stored on its KeyName. Item
     * names come from the display names, not the keys.
     */
    public static void initDataSet2(BarChartGroupCell2 chartCell, List<Map<String, String>> dataList, List<String> groupNameList, List<List<Double>> valueList, List<String> itemNameList) {
        Set<String> set1 = new HashSet<String>();
        Map<Key, Double> sourceMap = new HashMap<Key, Double>();

        for (Map<String, String> map : dataList) {
            String group = map.get(chartCell.getGroupIdKey());
            set1.add(group);

            // Every row stores an entry for every item key, so each group found has a value under
            // each key, possibly 0.
            List<KeyName> itemKeyList = chartCell.getItemKeyList();
            for (KeyName keyName : itemKeyList) {
                String key2 = keyName.getKey();
                String value = map.get(key2);
                double v = StringUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
                Key key = new Key(group, key2);
                if (sourceMap.containsKey(key)) {
                    v += sourceMap.get(key);
                }
                sourceMap.put(key, v);
            }
        }


        List<String> sortUsedGroupList = new ArrayList<String>();
        sortUsedGroupList.addAll(set1);
        // With Y-value sorting, groups are ordered by the first key's total, largest first;
        // otherwise they use the number-aware string order.
        if (chartCell.isSortYValue()) {
            Collections.sort(sortUsedGroupList, new GroupComparator(chartCell, sourceMap));
        } else {
            Comparator comp = new MyComparator();
            Collections.sort(sortUsedGroupList, comp);
        }

        groupNameList.addAll(sortUsedGroupList);
        List<KeyName> itemKeyList = chartCell.getItemKeyList();
        for (KeyName keyName : itemKeyList) {
            List<Double> values = new ArrayList<Double>();
            // The per-key total is reset before summing, so repeated calls do not add to stale
            // sums.
            keyName.setSumValue(0.0d);
            for (String group : sortUsedGroupList) {
                Key key = new Key(group, keyName.getKey());
                Double value = sourceMap.get(key);
                values.add(value);
                keyName.setSumValue(keyName.getSumValue() + value);
            }
            valueList.add(values);
            itemNameList.add(keyName.getName());
        }
    }


    /**
     * Fills the dataset and renderer for a line chart with one series per item. The series are
     * tied to scale i, the index of the Y axis they are drawn against. Points sit at x = 1, 2, …
     * to match the group labels.
     */
    public static void initLineChart(AbstractBarChartGroupCell chartCell, XYMultipleSeriesDataset chartDataSet, XYMultipleSeriesRenderer mRenderer,
                                     List<String> itemNameList, List<String> groupNameList, List<List<Double>> valueList, int i) {

        int itemCount = itemNameList.size();
        int colr[] = new int[itemCount];
        PointStyle pst[] = new PointStyle[itemCount];
        //颜色list
        List<String> colorList = chartCell.getColorList();
        for (int j = 0; j < itemCount; j++) {
            // Point styles cycle through the shared list by item index, in the same way colors do.
            pst[j] = ChartFragment.STYLES[j % ChartFragment.STYLES.length];
            if (colorList.isEmpty()) {
                colr[j] = ChartFragment.COLORS[j % ChartFragment.COLORS.length];
            } else {
                int dftColor = ChartFragment.COLORS[j % ChartFragment.COLORS.length];

                try {
                    int iColor = Long.valueOf(colorList.get(j % colorList.size()), 16).intValue();
                    if (colorList.get(j % colorList.size()).length() <= 6)
                        iColor |= 0xFF000000;
                    colr[j] = iColor;
                } catch (Exception e) {
                    e.printStackTrace();
                    colr[j] = dftColor;
                }
            }
        }

        for (int index = 0; index < groupNameList.size(); index++) {
            mRenderer.addXTextLabel(index + 1, groupNameList.get(index) + "");
        }
        //设定x轴最大显示刻度个数
        double xMax = groupNameList.size() + 1 - chartCell.getXaxisMin();
        mRenderer.setXAxisMax(xMax);

        double maxY = 0;
        for (int j = 0; j < itemCount; j++) {
            XYSeries series = new XYSeries(itemNameList.get(j), i);// i相当于Y轴的序号
            XYSeriesRenderer r = new XYSeriesRenderer();

            r.setDisplayChartValues(chartCell.isDisplayChartValues());
            r.setShowLegendItem(chartCell.isShowLegendItem());
            r.setColor(colr[j]);
            r.setPointStyle(pst[j]);
            r.setChartValuesTextSize(18);
            mRenderer.addSeriesRenderer(r);

            List<Double> dobucleValues = valueList.get(j);
            for (int x = 0; x < dobucleValues.size(); x++) {
                series.add(x + 1, valueList.get(j).get(x));
                // A 1.2 headroom factor here: a largest value of 50 gives a Y maximum of 60, and
                // the axis still starts at 0.
                double dMaxValue = valueList.get(j).get(x) * 1.2;
                if (maxY < dMaxValue) {
                    maxY = dMaxValue;
                }
            }
            chartDataSet.addSeries(series);
        }
        //设定y轴最大显示值
        mRenderer.setYAxisMax(maxY);

    }
}
