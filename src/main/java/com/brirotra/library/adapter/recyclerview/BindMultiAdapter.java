package com.brirotra.library.adapter.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.library.BR;
import com.brirotra.library.listener.OnItemClickListener;
import com.brirotra.library.model.BaseBindModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of bound items of any kind: each item's getLayoutID is its view type, and its layout is
 * bound with the item as model and a click listener as listener. A click goes to the
 * OnItemClickListener when one is set, else to the item's own onDo.
 */
public class BindMultiAdapter<T extends BaseBindModel> extends RecyclerView.Adapter<BindMultiAdapter.BindViewHolder> {

    private List<T> mData = new ArrayList<>();

    private OnItemClickListener mListener;

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getLayoutID();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        final T item = mData.get(position);
        holder.binding.setVariable(BR.model, item);
        holder.binding.setVariable(BR.listener, (View.OnClickListener) v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item);
            } else {
                item.onDo(v);
            }
        });
        holder.binding.executePendingBindings();
    }

    public static class BindViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        BindViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
