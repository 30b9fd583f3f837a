/*
 * Lists credit plans in a RecyclerView, each row showing the plan name, description, total credits
 * and a buy button labelled with the amount. Pressing buy does not charge anything here. It sends
 * a local broadcast with the action "credits", carrying the plan's amount, id and number of
 * credits as extras, for whichever receiver has registered for that action.
 */
package com.ixvonor.spreeconnectproviders.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.model.Plan;

import java.util.List;

public class CreditPlanAdapter extends RecyclerView.Adapter<CreditPlanAdapter.CreditPlanViewHolder> {
    private List<Plan> creditPlanPojoList;
    private Context context;
    /**
     * Overwritten on every onCreateViewHolder, so it holds the most recently inflated row.
     */
    private View view;

    public CreditPlanAdapter(List<Plan> creditPlanPojoList, Context context) {
        this.creditPlanPojoList = creditPlanPojoList;
        this.context = context;
    }

    @NonNull
    @Override
    public CreditPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_plan_item_list, parent, false);
        return new CreditPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditPlanViewHolder holder, final int position) {
        Plan creditPlanPojo = creditPlanPojoList.get(position);
        holder.txtPlanName.setText(creditPlanPojo.getPlanName());
        holder.txtPlanDesc.setText(creditPlanPojo.getDescription());
        // The amount is appended after a rupee sign, e.g. an amount of 499 gives "Buy Now ₹499".
        holder.btnBuyPlan.setText("Buy Now ₹"+ creditPlanPojo.getAmount());
        // For example, a plan whose getNoOfPlan() is 10 shows "Total Credits : 10".
        holder.txtTotalNoCredit.setText("Total Credits" + " : " + creditPlanPojo.getNoOfPlan());

        Log.d("testtt","msg"+creditPlanPojo.getNoOfPlan());
        holder.btnBuyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LocalBroadcastManager delivers this only inside the app's process, to receivers
                // registered for the "credits" action.
                Intent intent = new Intent("credits");
                intent.putExtra("credit_amount",creditPlanPojoList.get(position).getAmount());
                intent.putExtra("plan_id",creditPlanPojoList.get(position).getPlanId());
                // The key is spelled "credet_id" and carries getNoOfPlan(), so a receiver must
                // read that exact key.
                intent.putExtra("credet_id",creditPlanPojoList.get(position).getNoOfPlan());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the caller's list directly; an empty list shows no rows.
        return creditPlanPojoList.size();
    }

    public class CreditPlanViewHolder extends RecyclerView.ViewHolder {
        TextView txtPlanName;
        TextView txtPlanDesc;
        TextView txtTotalNoCredit;
        Button btnBuyPlan;

        public CreditPlanViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPlanName = itemView.findViewById(R.id.txtPlanName);
            txtPlanDesc = itemView.findViewById(R.id.txtPlanDesc);
            txtTotalNoCredit = itemView.findViewById(R.id.txtTotalNoCredit);
            btnBuyPlan = itemView.findViewById(R.id.btnBuyPlan);

        }
    }
}
