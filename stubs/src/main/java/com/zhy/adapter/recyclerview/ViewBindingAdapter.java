// Stand-in, in zhy base-adapter's package (served by no registry), for the RecyclerView adapter
// whose items are view bindings: createItemViewBinding makes one binding per item view and
// convertView fills it from the item at that position.
package com.zhy.adapter.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewBindingAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<ViewBindingAdapter.BindingHolder<VB>> {
    private List<T> data;

    public ViewBindingAdapter() {
        this(new ArrayList<T>());
    }

    public ViewBindingAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract VB createItemViewBinding(ViewGroup parent);

    public abstract void convertView(VB binding, T item, int position);

    /** Shows the given items in place of the current ones. */
    public void refreshData(List<T> list) {
        this.data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BindingHolder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(createItemViewBinding(parent));
    }

    @Override
    public void onBindViewHolder(BindingHolder<VB> holder, int position) {
        convertView(holder.binding, data.get(position), position);
    }

    public static class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
