// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry): a layout
// around one content view. Pulling the content down while it is at its top shows the header and,
// released past the trigger, refreshes; pulling it up while it is at its bottom shows the footer
// and, released past the trigger, loads more. The listeners run on release; finishRefresh and
// finishLoadMore put the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private float headerTriggerRate = 1f;
    private float footerTriggerRate = 1f;
    private RefreshState state = RefreshState.None;
    /** How far the content is moved: down when positive, up when negative. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshInternal)) {
            content = child;
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** When false, no load-more starts while the content does not fill the layout. */
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The share of the header's height past which a released pull refreshes. */
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        this.headerTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            moveTo(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            moveTo(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    private RefreshHeader header() {
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        return header;
    }

    private RefreshFooter footer() {
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return footer;
    }

    private boolean canPullDown() {
        return enableRefresh && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (!enableLoadMore || content == null || content.canScrollVertically(1)) {
            return false;
        }
        return enableLoadMoreWhenContentNotFull || content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        startDragIfPulled(ev);
        return dragging;
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that can pull. */
    private void startDragIfPulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = ev.getY() - downY;
            if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                dragging = true;
                downY = ev.getY() - (dy > 0 ? touchSlop : -touchSlop);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Reached when the content takes no touches itself: the pull starts from here.
            if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                startDragIfPulled(ev);
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half its speed.
                int offset = (int) ((ev.getY() - downY) / 2);
                if (offset > 0 && canPullDown()) {
                    int height = header().getView().getMeasuredHeight();
                    if (header instanceof BezierRadarHeader) {
                        ((BezierRadarHeader) header).onHorizontalDrag(ev.getX() / Math.max(1, getWidth()));
                    }
                    moveTo(offset, offset >= height * headerTriggerRate
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && canPullUp()) {
                    int height = footer().getView().getMeasuredHeight();
                    moveTo(offset, -offset >= height * footerTriggerRate
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    moveTo(0, RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    moveTo(header.getView().getMeasuredHeight(), RefreshState.Refreshing);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == RefreshState.ReleaseToLoad) {
                    moveTo(-footer.getView().getMeasuredHeight(), RefreshState.Loading);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                } else {
                    moveTo(0, RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(int newSpinner, RefreshState newState) {
        spinner = newSpinner;
        if (newState != state) {
            RefreshState old = state;
            state = newState;
            if (header != null) {
                header.onStateChanged(this, old, newState);
            }
            if (footer != null) {
                footer.onStateChanged(this, old, newState);
            }
        }
        if (header != null && spinner >= 0) {
            header.onMoving(spinner / (float) Math.max(1, header.getView().getMeasuredHeight()));
        }
        if (footer != null && spinner <= 0) {
            footer.onMoving(-spinner / (float) Math.max(1, footer.getView().getMeasuredHeight()));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(height, contentHeight) : contentHeight;
        }
        setMeasuredDimension(width, height);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, spinner, width, spinner + height);
        }
        if (header != null) {
            View view = header.getView();
            if (header.getSpinnerStyle() == SpinnerStyle.Scale) {
                view.layout(0, 0, width, Math.max(0, spinner));
            } else {
                view.layout(0, spinner - view.getMeasuredHeight(), width, spinner);
            }
        }
        if (footer != null) {
            View view = footer.getView();
            if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
                view.layout(0, height + Math.min(0, spinner), width, height);
            } else {
                view.layout(0, height + spinner, width, height + spinner + view.getMeasuredHeight());
            }
        }
    }
}
