/*
 * Shows a searchable, vertical list of people from a PagingListViewModel and returns the tapped
 * person's id and name to the caller as an activity result. onCreate inflates the binding, then
 * initUI builds the top bar, search box, list and adapter, then initObserver subscribes to the
 * view model's list, and only after that is refresh requested, so the adapter and observer exist
 * before any data arrives. Each emitted list replaces the adapter data and switches between the
 * list and the empty view. Search keywords go to the view model's filterData, and the observer
 * picks up whatever it emits.
 */
package com.lorsavio.lib.common.view;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ImageTextLayoutBinding;
import ui.binding.RecyclerLayoutBinding;

import ui.click.ViewClickKt;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.mvvm.view.BaseMvvmActivity;
import com.lorsavio.lib.base.mvvm.viewmodel.PagingListViewModel;
import com.zhy.adapter.recyclerview.ViewBindingAdapter;

import app.form.ConfirmDialogListener;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBinding;

public abstract class PersonSelectActivity extends BaseMvvmActivity
{
    /**
     * Created in initUI and filled by the observer, so initUI must run before initObserver.
     */
    private ViewBindingAdapter adapter;
    private RecyclerLayoutBinding binding;

    private void initObserver()
    {
        // getViewModel is cast to PagingListViewModel, so a subclass must supply that kind of view
        // model or this cast throws.
        PagingListViewModel viewModel = (PagingListViewModel) (this.getViewModel());

        // Each emission goes through dispatchData, which just invokes the lambda with it.
        viewModel.dataListLiveData.observe(this, data -> dispatchData((given) -> {
            List items = (List) given;
            // 1. 刷新适配器
            adapter.refreshData(items);

            // 2. 根据是否有数据，控制 RecyclerView 和 空视图 的显示/隐藏
            if (items == null || items.isEmpty()) {
                ViewClickKt.hide(binding.recyclerView);
                ViewClickKt.show(binding.emptyView);
            } else {
                ViewClickKt.show(binding.recyclerView);
                ViewClickKt.hide(binding.emptyView);
            }
            // A Kotlin Function1 must return a value, and Unit.INSTANCE stands for none.
            return Unit.INSTANCE;
        }, data));
    }

    private <T> void dispatchData(Function1 handler, T data)
    {
        handler.invoke(data);
    }

    /**
     * Each keyword is passed unchanged to filterData. The filtered list comes back through the
     * same observer, not from this call.
     */
    private void applySearch(PersonSelectActivity activity, String keyword)
    {
        PagingListViewModel viewModel = (PagingListViewModel) activity.getViewModel();
        viewModel.filterData(keyword);
    }

    private void initUI()
    {
        RecyclerLayoutBinding bind = binding;
        bind.topBar.setTitle("人员选择");
        bind.searchLayout.setHint("请输入人员名称");

        //设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        bind.recyclerView.setLayoutManager(manager);
        //分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        bind.recyclerView.addItemDecoration(divider);

        bind.searchLayout.setOnSearchListener(keyword -> applySearch(this, keyword));
        bind.topBar.setTopBarClickListener(new ConfirmDialogListener()
        {
            @Override
            public void leftBtnClick()
            {
                // The left button goes back without setting a result here, and the right button
                // does nothing.
                back();
            }

            @Override
            public void rightBtnClick()
            {
            }
        });

        //创建adapter
        adapter = new ViewBindingAdapter()
        {

            @Override
            public void convertView(ViewBinding binding, Object item, int position)
            {
                ImageTextLayoutBinding bind = (ImageTextLayoutBinding) binding;
                // Items are cast to fastjson JSONObject, so the list must hold JSONObject values
                // that carry the id and name keys read below.
                bindItem(bind, (JSONObject) item, position);
            }

            protected void bindItem(ImageTextLayoutBinding binding, JSONObject item, int position)
            {

                String id = item.getString("id");
                String name = item.getString("name");

                binding.descView.setText(name);
                // Only the name is shown. The avatar is drawn as a circle from the name and
                // position, with no image source passed.
                ViewClickKt.hide(binding.mobileView);

                binding.imageView.setCircularImage(true);
                binding.imageView.setPortraitText(name, position);
                binding.imageView.showImage(null);

                final View root = binding.getRoot();
                Activity activity = PersonSelectActivity.this;
                root.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // elapsedRealtime is used for the click gap. Example: the last accepted
                        // click was at 10000 ms and this one is at 10500 ms; 500 is not over 800,
                        // so it is ignored unless the root is Checkable. At 10900 ms the gap of
                        // 900 passes.
                        long curTime = SystemClock.elapsedRealtime();
                        // 800ms 内的重复点击忽略（Checkable 控件除外）
                        if (!((curTime - ViewClickKt.getLastClickTime(root)) > 800 || root instanceof Checkable))
                        {
                            return;
                        }
                        // The time is stored only for accepted clicks, so ignored taps do not
                        // extend the 800 ms window.
                        ViewClickKt.setLastClickTime(root, curTime);
                        Intent intent = new Intent();
                        intent.putExtra("RESULT_ID", id);
                        intent.putExtra("RESULT_NAME", name);
                        // The result is set before back so the caller receives RESULT_OK with
                        // RESULT_ID and RESULT_NAME.
                        activity.setResult(Activity.RESULT_OK, intent);
                        back();
                    }
                });
            }

            @Override
            protected ImageTextLayoutBinding createItemViewBinding(ViewGroup parent)
            {
                // attachToParent is false because the RecyclerView adds the item view itself.
                ImageTextLayoutBinding binding = ImageTextLayoutBinding.inflate(getLayoutInflater(), parent, false);
                return binding;
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = RecyclerLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
        initObserver();

        PagingListViewModel viewModel = (PagingListViewModel) (this.getViewModel());
        viewModel.refresh();
    }
}
