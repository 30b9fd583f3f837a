/*
 * Lists the available credit plans from the server in a RecyclerView and closes itself once a plan
 * is picked. It listens for the same local "credits" action that CreditFragment receives, so a
 * single broadcast both fills in that fragment's form and finishes this screen. The plan list is
 * fetched once in onCreate. Each row is rendered by CreditPlanAdapter, and the receiver is
 * released in onDestroy.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvonor.spreeconnectproviders.adapter.CreditPlanAdapter;
import com.ixvonor.spreeconnectproviders.model.Plan;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditPlanActivity extends AppCompatActivity {
 private List<Plan>creditPlanPojoList;
 private RecyclerView recyclerCreditPlan;
 /**
  * Holds "0" until a broadcast arrives; goBack treats "0" as "nothing chosen yet".
  */
 private String credit_amount="0";
 Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_plan);
        // Registered before the plans load so that a selection broadcast is never missed; paired
        // with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(creditReceiver,new IntentFilter("credits"));
        recyclerCreditPlan=(RecyclerView)findViewById(R.id.recyclerCreditPlan);
        creditPlanPojoList=new ArrayList<>();
        creditPlanPojoList.clear();

        recyclerCreditPlan.setLayoutManager(new LinearLayoutManager(this));
        recyclerCreditPlan.setHasFixedSize(true);

        planALL();


    }


 public void planALL(){
     DataAPI api= APIService.createService(context,DataAPI.class);
     Call<List<Plan>>call=api.getPlan();
     call.enqueue(new Callback<List<Plan>>() {
         @Override
         public void onResponse(Call<List<Plan>> call, Response<List<Plan>> response) {

             if(response.isSuccessful()){
                 // The server's list replaces the local one entirely, and a new adapter is built
                 // for it on each successful fetch.
                 creditPlanPojoList=response.body();
                 for (Plan p:
                         creditPlanPojoList) {

                     String noOfPlan=p.getNoOfPlan();

                 }
                 // The adapter gets the application context rather than this activity.
                 CreditPlanAdapter adapter=new CreditPlanAdapter(creditPlanPojoList,getApplicationContext());
                 recyclerCreditPlan.setAdapter(adapter);
             }
         }

         // A failed request leaves the list empty with no message to the user.
         @Override
         public void onFailure(Call<List<Plan>> call, Throwable t) {

         }
     });
 }

 public BroadcastReceiver creditReceiver=new BroadcastReceiver() {
     @Override
     public void onReceive(Context context, Intent intent) {
         // The amount is kept in a field so goBack can decide whether to close the screen.
         credit_amount = intent.getStringExtra("credit_amount");
         goBack();

     }
 };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(creditReceiver);
        super.onDestroy();
    }


   private void goBack() {
         // An amount of "0" keeps the list open; any other value, such as "500", finishes the
         // activity and returns to the screen that opened it.
         if (!credit_amount.equals("0")) {
             finish();
         }


    }
}
