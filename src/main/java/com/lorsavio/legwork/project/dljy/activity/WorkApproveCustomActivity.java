package com.lorsavio.legwork.project.dljy.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.legwork.databinding.ActivityWorkapproveH5formBinding;
import com.lorsavio.legwork.project.dljy.creator.DljyCostApplyFragmentCreator;
import com.lorsavio.legwork.project.dljy.creator.DljyLeaveApplyFragmentCreator;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.workflow.activity.ApproveStartCustomActivity;
import com.lorsavio.workflow.activity.approvelist.view.ApproveListCustomActivity;
import com.lorsavio.workflow.support.IWFCustomFragmentCreator;

import app.click.DebouncedClickListener;
import app.form.ConfirmDialogListener;

/**
 * 申请审批. The four entries open the approval lists (type 0 待办, 1 已办, 2 抄送给我, 3 我的发起);
 * the grid starts a new cost or leave application.
 */
public class WorkApproveCustomActivity extends BaseStatusActivity
{
    private static final String[] APPLY_NAMES = {"费用申请", "请假申请"};
    private static final IWFCustomFragmentCreator[] APPLY_CREATORS = {
            new DljyCostApplyFragmentCreator(), new DljyLeaveApplyFragmentCreator()};

    private ActivityWorkapproveH5formBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkapproveH5formBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI()
    {
        binding.topBar.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
            }
        });

        initListEntry(binding.todoLayout, binding.todoNameView, "待办", 0);
        initListEntry(binding.doneLayout, binding.doneNameView, "已办", 1);
        initListEntry(binding.copyLayout, binding.copyNameView, "抄送给我", 2);
        initListEntry(binding.appliedLayout, binding.appliedNameView, "我的发起", 3);

        binding.gridView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.gridView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(APPLY_NAMES[position]);
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ApproveStartCustomActivity.gotoAction(WorkApproveCustomActivity.this,
                                APPLY_NAMES[position], 1, APPLY_CREATORS[position], null);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return APPLY_NAMES.length;
            }
        });
    }

    private void initListEntry(View layout, TextView nameView, String name, final int type)
    {
        nameView.setText(name);
        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ApproveListCustomActivity.gotoAction(WorkApproveCustomActivity.this, type);
            }
        });
    }
}
