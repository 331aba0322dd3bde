/*
 * Builds a vertical layout of a hidden header, a ListView and a thin gray divider, and turns drags
 * on the list into pull-down refresh and pull-up show-more gestures. After the first layout,
 * onTouch receives every list touch, updates the atTop and atBottom flags, and then either moves
 * the header's top margin through handleTouch or switches to the show-more state. ReleaseTask and
 * ResetTask slide the header by publishing margins from a background thread to the UI thread. A
 * shared state field links all of this; the host ends a cycle with finishRefreshing or
 * finishShowMore. The last refresh time is kept in default shared preferences.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StringRes;
import app.util.DensityUtil;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {


    /**
     * Gesture states held in state and lastState; they are only compared for equality, so the
     * value 6 simply keeps show-more apart from the header states.
     */
    private static final int STATE_PULL_TO_REFRESH = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_SHOWING_MORE = 6;


    private OnRefreshListener refreshListener;
    private SharedPreferences prefs;

    private View headerView;
    private ProgressBar headerProgress;
    private ImageView arrowView;
    private TextView statusText;
    private TextView updatedText;

    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;


    private ListView listView;

    private boolean pullEnabled; // 可下拉刷新
    private boolean showMoreEnabled; // 可上拉查看更多
    /**
     * Set on each touch by setIsAbleToPull: atTop when the first row sits flush at the list top,
     * atBottom when the last row sits flush at the bottom of a scrollable list.
     */
    private boolean atTop;
    private boolean atBottom;
    /**
     * Raw screen Y that the current drag is measured from; it is reset on ACTION_DOWN and whenever
     * the list first reaches its top or bottom, so the gesture starts from zero there.
     */
    private float startY;
    private int state = STATE_DONE;
    private int lastState = STATE_DONE;
    /**
     * Minus the header height, measured after the first layout; a top margin equal to it hides the
     * header above the list, and a margin of zero shows it fully.
     */
    private int hiddenMargin;
    /**
     * Header layout params cached in onLayout and changed in place by every margin update; they
     * are null until that first layout, and refreshAll and both tasks dereference them.
     */
    private ViewGroup.MarginLayoutParams headerParams;
    private int touchSlop;
    private long lastUpdated;
    private boolean layoutDone;
    private Handler handler;
    /**
     * Suffix of the preference key for the last update time; until setOnRefreshListener supplies
     * one, the key is "updated_at-1".
     */
    private String prefKey = "-1";
    /**
     * True while footerView is attached to the list; the click wrapper uses it to ignore the last
     * row.
     */
    private boolean footerAdded = false;

    /**
     * Adds the children in the order header, list, divider; onLayout later fetches the list as
     * child 1, so this order matters. The header starts with a top margin of minus its 60dp
     * height, which hides it. The last-updated label is filled here with the default prefKey.
     */
    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        headerView = LayoutInflater.from(context).inflate(LayoutRes.refreshable_header, null, true);
        headerProgress = headerView.findViewById(DrawableRes2.header_progress);
        arrowView = headerView.findViewById(DrawableRes2.arrow);
        statusText = headerView.findViewById(DrawableRes2.status_text);
        updatedText = headerView.findViewById(DrawableRes2.updated_at);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        footerView = LayoutInflater.from(context).inflate(LayoutRes.refreshable_footer,null,true);
        footerProgress =  (ProgressBar) footerView.findViewById(DrawableRes2.footer_progress);
        footerText = (TextView) footerView.findViewById(DrawableRes2.status_text);


        listView = (ListView) LayoutInflater.from(context).inflate(LayoutRes.refreshable_list, null);

        updateUpdatedText();

        setOrientation(VERTICAL);

        // 添加头部View

        int headerHeight = DensityUtil.dip2px(context,60);
        LinearLayout.LayoutParams headerParams = new
                LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.topMargin = -headerHeight;
        addView(headerView, 0, headerParams);

        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A 1dp light gray TextView serves as the divider line under the list.
        TextView line = new TextView(context);
        line.setBackgroundColor(Color.LTGRAY);
        LayoutParams divParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,1));
        addView(line, divParams);
    }

    /**
     * Setup runs once, on the first layout that reports a change: the header's real height becomes
     * hiddenMargin, and the list receives touches only from this point on. If it fails, the error
     * is printed and layoutDone stays false, so the next changed layout tries again.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed && !layoutDone) {
            try{
                hiddenMargin = -headerView.getHeight();
                headerParams = (MarginLayoutParams) headerView.getLayoutParams();
                updateFooterText();

                listView = (ListView) getChildAt(1);
                listView.setOnTouchListener(this);
                layoutDone = true;
            }
            catch(Exception err){
                err.printStackTrace();
            }
        }
    }

    /**
     * The footer shows a spinner and loading text only in STATE_SHOWING_MORE; otherwise it shows
     * the pull-up prompt without a spinner.
     */
    private void updateFooterText(){
        if(state == STATE_SHOWING_MORE){
            footerProgress.setVisibility(VISIBLE);
            footerText.setText("加载中...");
        }
        else{
            footerProgress.setVisibility(GONE);
            footerText.setText("上拉查看更多");
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * 从ListView移除底部的“显示更多”View
     * @param adapter 不为null时重新设置给ListView
     */
    public void removeFooterView(ListAdapter adapter){
        listView.removeFooterView(footerView);
        if(adapter!=null) listView.setAdapter(adapter);
        footerAdded = false;
    }

    public void addFooterView(ListAdapter adapter){
        listView.addFooterView(footerView);
        if(adapter!=null) listView.setAdapter(adapter);
        footerAdded = true;
    }

    /**
     * Wraps the caller's listener so a click on the footer row is swallowed: with 10 items plus
     * the footer, getCount is 11, and position 10 never reaches the listener.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (footerAdded && position >= parent.getCount() - 1) return;
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    /**
     * Scrolls to the first row, then after 66 ms shows the header fully in the refreshing state
     * and calls onRefresh on the UI thread; finishRefreshing is what hides the header again.
     */
    public void refreshAll(){
        listView.setSelection(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                state = STATE_REFRESHING;
                updateHeaderStatus();
                headerParams.topMargin  = 0;
                headerView.setLayoutParams(headerParams);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }, 66);
    }

    /**
     * 手动刷新FooterView
     */
    public void refreshView(final ListAdapter adapter){
        // Defers the footer check by 100 ms on a new Handler, because isListScrollable reads the
        // visible positions the list has laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateFooterVisibility(adapter);
            }
        },100);
    }


    /**
     * refreshKey keeps a separate stored update time for each list; pullEnabled and
     * showMoreEnabled gate the two gestures in onTouch.
     */
    public void setOnRefreshListener(OnRefreshListener listener,
                                     String refreshKey, boolean pullEnabled, boolean showMoreEnabled) {

        this.refreshListener = listener;
        prefKey = refreshKey;
        this.pullEnabled = pullEnabled;
        this.showMoreEnabled = showMoreEnabled;
    }

    public void finishRefreshing() {
        state = STATE_DONE;
        // Stores the finish time under "updated_at" plus prefKey, which updateUpdatedText reads
        // for the next header label.
        prefs.edit().putLong("updated_at" + prefKey, System.currentTimeMillis()).commit();
        new ResetTask().execute();
    }

    public void finishShowMore() {
        /** 重置状态 */
        state = STATE_DONE;
        updateFooterText();

        // When the last row is visible, scroll back by the footer's height over 500 ms so the
        // loading row moves out of view.
        int listcount = listView.getCount();
        if(listView.getLastVisiblePosition()==listcount-1){
            /** 让ListView回滚底部View的高度 */
            int h = footerView.getHeight();
            listView.smoothScrollBy(0-h,500);
        }
    }

    public int getCount() {
        return listView.getCount();
    }

    public int getFooterViewsCount() {
        return listView.getFooterViewsCount();
    }

    /**
     * Handles touches while the list is at its top and pulling is enabled. ACTION_DOWN records the
     * start, and ACTION_MOVE moves the header at half the finger distance. Any other action ends
     * the drag, either starting the refresh or sliding the header back. The method returns true,
     * which consumes the event so the list does not scroll, only while a pull state is active.
     */
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                break;
            // Although the default branch sits before ACTION_MOVE, Java matches cases by value, so
            // it only catches actions other than down and move, such as up and cancel.
            default:
                if (state == STATE_RELEASE_TO_REFRESH) {
                    new ReleaseTask().execute();
                }
                else if (state == STATE_PULL_TO_REFRESH) {
                    new ResetTask().execute();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getRawY() - startY);
                // Goes on while the finger is below its start point or the header still shows; a
                // delta under touchSlop, including any upward one, is left to the list.
                if (delta > 0 || headerParams.topMargin > hiddenMargin) {
                    if (delta < touchSlop) return false;
                    if (state != STATE_REFRESHING) {
                        // The state comes from the margin set by the previous move, so it lags by
                        // one event. Example: a header height of 180 gives hiddenMargin -180; a
                        // 400 px drag sets the margin to 400 / 2 - 180 = 20, and the next move
                        // switches to release-to-refresh.
                        if (headerParams.topMargin > 0) {
                            state = STATE_RELEASE_TO_REFRESH;
                        }
                        else {
                            state = STATE_PULL_TO_REFRESH;
                        }
                        headerParams.topMargin = delta / 2 + hiddenMargin;
                        headerView.setLayoutParams(headerParams);
                    }
                }
                else {
                    return false;
                }
                break;
        }

        if (state == STATE_PULL_TO_REFRESH || state == STATE_RELEASE_TO_REFRESH) {
            updateHeaderStatus();
            // While the user pulls, the list is kept from showing a pressed row or taking focus.
            listView.setPressed(false);
            listView.setFocusable(false);
            listView.setFocusableInTouchMode(false);
            lastState = state;
            return true;
        }

        return false;
    }

    /**
     * 判断listview是否可以滚动
     */
    private boolean isListScrollable(){
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition()- listView.getFooterViewsCount();
        int fistCount = lastVisiblePosition - firstVisiblePosition +1;
        int count = listView.getCount()-listView.getFooterViewsCount();
        return fistCount<count;
    }

    /**
     * Attaches the footer only when show-more is on and the rows overflow the screen, and detaches
     * it once all rows fit.
     */
    private void updateFooterVisibility(ListAdapter adapter){
        if(showMoreEnabled && listView.getFooterViewsCount()==0 && isListScrollable()){
            /** 只有Listview可滚动时才显示底部View */
            addFooterView(adapter);
        }
        else if(listView.getFooterViewsCount()>0 && !isListScrollable()){
            removeFooterView(adapter);
        }
    }

    /**
     * Recomputes atTop and atBottom from the list's current children before each touch is handled.
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            int childTop = firstChild.getTop();
            if (firstVisiblePos == 0 && childTop == 0) {
                // On first reaching the top, the drag restarts from the current finger position,
                // so earlier scrolling does not count as pull.
                if (!atTop) {
                    startY = event.getRawY();
                }
                atTop = true;
            }
            else {
                // Away from the top, the header is forced back to hidden, even in the middle of a
                // pull.
                if (headerParams.topMargin != hiddenMargin) {
                    headerParams.topMargin = hiddenMargin;
                    headerView.setLayoutParams(headerParams);
                }
                atTop = false;
            }
        }
        else {
            atTop = false;
        }

        // atBottom needs a scrollable list, the last position (footer included) visible, and its
        // bottom edge equal to the list's bottom; when the list has no children, atBottom keeps
        // its previous value.
        int childCount = listView.getChildCount();
        int count = listView.getCount();
        int listBottom = listView.getBottom();
        View lastChild = listView.getChildAt(childCount - 1);
        if (lastChild != null){
            int lastChildBottom =  lastChild.getBottom();
            int lastVisiblePos = listView.getLastVisiblePosition();
            if (isListScrollable() && lastVisiblePos == count - 1 && lastChildBottom == listBottom) {
                if (!atBottom) {
                    startY = event.getRawY();
                }
                atBottom = true;
            }
            else {
                atBottom = false;
            }
        }
    }

    /**
     * Order of checks: a pull at the top comes first; then an active show-more consumes every
     * touch so the list cannot scroll; then an upward drag at the bottom may start show-more. The
     * final false lets the list scroll normally.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        setIsAbleToPull(event);
        if (pullEnabled && atTop){
            return handleTouch(event);
        }
        else if(state== STATE_SHOWING_MORE){
            /** 显示更多记录时返回true,让Listview不可滚动 */
            return true;
        }
        else if(showMoreEnabled && atBottom){
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    /** 按下时记录位置 */
                    startY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int delta = (int) (event.getRawY() - startY);
                    // An upward drag past touchSlop enters STATE_SHOWING_MORE once and calls
                    // onShowMore; finishShowMore is what leaves that state.
                    if(delta<0){
                        if(0-delta<touchSlop)return false;
                        if(state!=STATE_SHOWING_MORE){
                            state = STATE_SHOWING_MORE;
                            updateFooterText();
                            if(refreshListener != null){
                                refreshListener.onShowMore();
                            }
                        }
                    }
                    else{
                        return false;
                    }
                    break;

            }
        }
        return false;
    }

    /**
     * Slides the header from its pulled margin down to zero in 20 px steps, one every 10 ms, then
     * enters the refreshing state. Example: a margin of 50 publishes 30 and 10, stops at -10, then
     * publishes 0. onRefresh is called from doInBackground, so here it runs on the worker thread,
     * unlike in refreshAll.
     */
    private class ReleaseTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            int topMargin = headerParams.topMargin;

            while(true){
                topMargin-=20;
                if(topMargin>0){
                    publishProgress(topMargin);
                    sleepQuietly(10);
                }
                else{
                    break;
                }
            }

            state = STATE_REFRESHING;
            publishProgress(0);

            if (refreshListener != null) {
                refreshListener.onRefresh();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateHeaderStatus();
            moveHeader(values);
        }
    }



    /**
     * Slides the header up to hiddenMargin in 20 px steps, then onPostExecute snaps it exactly to
     * hiddenMargin and sets STATE_DONE. Example: starting from 0 with hiddenMargin -180, it
     * publishes -20 through -160 and finishes at -180.
     */
    private class ResetTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            int topMargin = headerParams.topMargin;
            while (true) {
                topMargin -= 20;
                if (topMargin > hiddenMargin) {
                    publishProgress(topMargin);
                    sleepQuietly(10);
                }
                else {
                    break;
                }
            }
            return hiddenMargin;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            moveHeader(values);
        }

        @Override
        protected void onPostExecute(Integer topMargin) {
            finishReset(topMargin);
        }

    }


    /**
     * Applies the first published value as the header margin; it is called on the UI thread from
     * the tasks' progress updates.
     */
    private void moveHeader(Integer... values) {
        headerParams.topMargin = values[0];
        headerView.setLayoutParams(headerParams);
    }


    private void finishReset(int topMargin) {
        headerParams.topMargin = topMargin;
        headerView.setLayoutParams(headerParams);
        state = STATE_DONE;
    }

    /**
     * The arrow is shown for the two pull states and the spinner for refreshing; in STATE_DONE
     * only the last-updated label is refreshed.
     */
    private void updateHeaderStatus() {
        // The UI only changes when the state differs from lastState. lastState is updated here
        // after each redraw and in handleTouch.
        if (lastState != state) {
            if (state == STATE_PULL_TO_REFRESH) {
                statusText.setText(getResources().getString(StringRes.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                headerProgress.setVisibility(View.GONE);

                rotateArrow();
            }
            else if (state == STATE_RELEASE_TO_REFRESH) {
                statusText.setText(getResources().getString(StringRes.release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                headerProgress.setVisibility(View.GONE);

                rotateArrow();
            }
            else if (state == STATE_REFRESHING) {
                statusText.setText(getResources().getString(StringRes.refreshing));
                headerProgress.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
            updateUpdatedText();
            lastState = state;
        }
    }

    /**
     * Turns the time since the stored last update into a label, where -1 means nothing is stored.
     * Months count as 30 days and years as 360; the 60L literals keep the 30-day bound of
     * 2,592,000,000 ms from overflowing int. Example: 90 minutes is 5,400,000 ms, past the hour
     * bound, which gives 1 hour.
     */
    private void updateUpdatedText() {
        lastUpdated = prefs.getLong("updated_at" + prefKey, -1);
        long current = System.currentTimeMillis();
        long delta = (current - lastUpdated);
        String text = null;

        if (lastUpdated == -1) {
            text = getResources().getString(StringRes.not_updated_yet);
        }
        else if (delta < 0) {
            text = getResources().getString(StringRes.time_error);
        }
        else if (delta < 60 * 1000) {
            text = getResources().getString(StringRes.updated_just_now);
        }
        else if (delta < 60 * 60 * 1000) {
            long minutes = (delta / (60 * 1000));
            String t = minutes + "分钟";
            text = String.format(getResources().getString(StringRes.updated_at_format), t);
        }
        else if (delta < 60 * 60 * 24 * 1000) {
            long hours = (delta / (60 * 60 * 1000));
            String t = hours + "小时";
            text = String.format(getResources().getString(StringRes.updated_at_format), t);
        }
        else if (delta < 60L * 60 * 24 * 30 * 1000) {
            long days = (delta / (60 * 60 * 24 * 1000));
            String t = days + "天";
            text = String.format(getResources().getString(StringRes.updated_at_format), t);
        }
        else if (delta < 60L * 60 * 24 * 30 * 12 * 1000) {
            long months = (delta / (60L * 60 * 24 * 30 * 1000));
            String t = months + "个月";
            text = String.format(getResources().getString(StringRes.updated_at_format), t);
        }
        else {
            long years = (delta / (60L * 60 * 24 * 30 * 12 * 1000));
            String t = years + "年";
            text = String.format(getResources().getString(StringRes.updated_at_format), t);
        }

        updatedText.setText(text);
    }

    /**
     * Rotates the arrow around its centre, 180 to 360 degrees for pulling and 0 to 180 for
     * release; fillAfter keeps the end angle after the 100 ms animation.
     */
    private void rotateArrow() {
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (state == STATE_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        }
        else if (state == STATE_RELEASE_TO_REFRESH) {
            toDegrees = 180f;
        }

        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);

    }

    /**
     * Pauses the background slide loops; an interrupt is printed and the loop carries on.
     */
    private void sleepQuietly(int millis) {
        try {
            Thread.sleep(millis);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Host callbacks: onRefresh after a pull or refreshAll, and onShowMore after a pull-up at the
     * bottom.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onShowMore();
    }

}
