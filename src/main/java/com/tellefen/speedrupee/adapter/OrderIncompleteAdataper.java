package com.tellefen.speedrupee.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.example.skn.framework.util.DataUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.adapter.base.CommRecyclerViewAdapter;
import com.tellefen.speedrupee.adapter.base.CommRecyclerViewHolder;
import com.tellefen.speedrupee.bean.OrderStatusBean;

import java.util.List;

/**
 * Order rows for both order tabs: number, amount, time and paid state.
 */
public class OrderIncompleteAdataper extends CommRecyclerViewAdapter<OrderStatusBean> {

    /**
     * Stays null until setItemClickListener is called, so the click handler checks it before each
     * use.
     */
    private itemClickListener listener;

    public OrderIncompleteAdataper(Context context, List<OrderStatusBean> data) {
        super(context, data, R.layout.item_order);
    }

    public void setItemClickListener(itemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, OrderStatusBean bean) {
        // An amount of 500 shows as the money_char string, a space, then 500. Status 1 shows
        // "Dibayar" and any other value shows "Belum dibayar".
        holder.setText(R.id.tv_order_no, bean.getOrder_no())
                .setText(R.id.tv_amount, mContext.getString(R.string.money_char) + " " + bean.getAmount())
                .setText(R.id.tv_time, DataUtil.getTime_HH_mm(bean.getCreated_at()))
                .setText(R.id.tv_status, bean.getStatus() == 1 ? "Dibayar" : "Belum dibayar");
        // The handler reads the position when the tap happens, not when the row is bound, so the
        // index is still right after rows above it are inserted or removed.
        holder.itemView.setOnClickListener(v -> {
            // Taps before a listener is set are ignored.
            int pos = holder.getBindingAdapterPosition();
            // NO_POSITION comes back when the row has left the adapter or a layout is pending, and
            // passing it on would give the listener an index of -1.
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.itemClick(pos);
            }
        });
    }

    public interface itemClickListener {
        void itemClick(int position);
    }
}
