/*
 * Enumerates the component kinds a cell can be: plain and editable views, selectors, date pickers,
 * picture, barcode and video views, query-only views, and container fragments such as list, tab,
 * map and chart fragments.
 */
package com.lorsavio.legwork.configuration.domain.cell;

/**
 * @Description:控件类型分类
 */
public enum CellType {
    /**
     * The constant names double as identifiers. Because enum ordinals follow declaration order,
     * inserting a constant in the middle shifts every later ordinal, which matters to any code
     * that stores ordinals instead of names.
     */
    TextView, TextMapView, DbTextView, EditView, TableLayoutView, SelectView, SelectWithSqlView, SelectWithSetView,
    MultiSelectWithSetView, SelectWithWebView, SelectBarcodeView, DateView, DateAndTimeView, DateWheelView,
    TakePictureView, PictureShowView, LocateFrameView, Button, SubmitAndAddMultiButtonCell, CheckBoxView,
    HiddenFormView, StoreIdHiddenView, TreeSelectView, TreeSelectWithWebView, MultiSelectShowView, RemindView,
    ShrinkableViewContainer, ImgUrlShowView, BarcodeView, VideoOperateView, RadioTakePicButton, MultiSelectView,
    SingleDateQueryView, DoubleDateQueryView, WheelableDateQueryView, SelectQueryView, SelectWithWebQueryView,
    TreeSelectQueryView, TreeSelectWithWebQueryView, HiddenQueryView, StoreIdHiddenQueryView, EditQueryView,
    FastEditQueryView, QueryButton, BarCodeQueryView, MultiFragment, QueryMultiFragment, WorkflowMultiFragment,
    TabGroupMultiFragment, ListSubmitMultiFragment, TableViewFragment, QueryHeaderFragment, WorkflowBtnFragment,
    MapViewFragment, ListViewFragment,
    ListViewSubmitFragment, TabItemFragment, PieChartFragment, BarChartFragment, BarChartFragment2, LineChartFragment,
    LineChartFragment2, RefreshableListFragment
}
