/*
 * Adapts a list of NotificationModel for a RecyclerView, with one notification_list_item row per
 * entry showing its message. The adapter keeps the list reference it was given. Changes made to
 * that list later show up in getItemCount, but the RecyclerView only redraws after the caller
 * notifies the adapter.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.NotificationModel;

import java.util.List;

/**
 * Lists notification messages, one row each.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private List<NotificationModel> notificationList;
    private Context context;

    public NotificationAdapter(List<NotificationModel> notificationList, Context context) {
        this.notificationList = notificationList;
        this.context = context;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false sizes the row against the parent and leaves the
        // RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // The position indexes the list directly, so the list must not shrink between notifying
        // the adapter and binding.
        holder.txtMessage.setText(notificationList.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * The holder looks up the message view once when the row is created, and binding then reuses
     * it as rows are recycled.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView txtMessage;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMessage = itemView.findViewById(R.id.txtMessage);
        }
    }
}
