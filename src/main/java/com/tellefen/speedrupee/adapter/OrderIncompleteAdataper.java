package com.tellefen.speedrupee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.skn.framework.util.DataUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.OrderStatusBean;

import java.util.List;

/**
 * Order rows for both order tabs: number, amount, time and paid state.
 */
public class OrderIncompleteAdataper extends RecyclerView.Adapter<OrderIncompleteAdataper.ViewHolder> {

    private final Context context;
    private final List<OrderStatusBean> data;
    private itemClickListener listener;

    public OrderIncompleteAdataper(Context context, List<OrderStatusBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setItemClickListener(itemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderStatusBean bean = data.get(position);
        holder.tvOrderNo.setText(bean.getOrder_no());
        holder.tvAmount.setText(context.getString(R.string.money_char) + " " + bean.getAmount());
        holder.tvTime.setText(DataUtil.getTime_HH_mm(bean.getCreated_at()));
        holder.tvStatus.setText(bean.getStatus() == 1 ? "Dibayar" : "Belum dibayar");
        holder.itemView.setOnClickListener(v -> {
            // Taps before a listener is set are ignored.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.itemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface itemClickListener {
        void itemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo;
        TextView tvAmount;
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
