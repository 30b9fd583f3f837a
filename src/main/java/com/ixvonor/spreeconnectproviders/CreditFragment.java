/*
 * Shows the provider's current money balance and credit count, and lets them choose a credit plan
 * and submit it. On view creation it fetches the balance and listens for local "credits"
 * broadcasts. The "View all plans" button opens CreditPlanActivity, and a "credits" broadcast
 * carries the chosen plan's amount, plan id and credit id. The receiver stores these in fields and
 * shows them. The next button then sends whatever those three fields hold to the plan-update
 * endpoint, so before any broadcast arrives it sends nulls.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.ixvonor.spreeconnectproviders.model.Current;
import com.ixvonor.spreeconnectproviders.model.CurrentBalancedetails;
import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.model.Plan;
import com.ixvonor.spreeconnectproviders.model.UpdatePlan;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditFragment extends Fragment {

    View view;
    String mobile_number,credit;
    TextView txtCurrentBalance, txtTotalCredit, txtPurchaseCredit;
     Context context;
    ProgressDialog progressDialog;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    FirebaseUser firebaseUser;
    String plan_id,amt,credit_id;

    EditText etxtEnterAmount;
    Button btnViewAllPlans, btnPurchaseCredit,bt_next;
    private List<Plan>creditPlanPojoList;
    String currentbalance;
 /**
  * Fills the purchase form from a chosen plan. The extra keys must match the sender's spelling
  * exactly, including "credet_id"; a missing key yields null, which shows as the text "null".
  */
 public BroadcastReceiver creditReceiver=new BroadcastReceiver() {
     @Override
     public void onReceive(Context context, Intent intent) {
         amt = intent.getStringExtra("credit_amount");
         plan_id = intent.getStringExtra("plan_id");
         credit_id = intent.getStringExtra("credet_id");
         etxtEnterAmount.setText(amt);
         txtPurchaseCredit.setText(""+credit_id);
         // The credit count is appended to the button label, so a plan of 10 credits shows
         // "Purchase Credit(s): 10".
         bt_next.setText("Purchase Credit(s): "+credit_id);
         Log.d("id22","sng"+plan_id+amt+credit_id);
     }
 };
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_credit, container, false);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

       sharedPreferences=getActivity().getSharedPreferences(M.my,Context.MODE_PRIVATE);
       editor=sharedPreferences.edit();

       // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
       // this fragment's view and the view fields it writes to.
       LocalBroadcastManager.getInstance(getContext()).registerReceiver(creditReceiver,new IntentFilter("credits"));
        txtCurrentBalance = view.findViewById(R.id.txtCurrentBalance);
        txtTotalCredit = view.findViewById(R.id.txtTotalCredit);
        txtPurchaseCredit = view.findViewById(R.id.txtPurchaseCredit);
        etxtEnterAmount = view.findViewById(R.id.etxtEnterAmount);

        btnViewAllPlans = view.findViewById(R.id.btnViewAllPlans);
        bt_next = view.findViewById(R.id.bt_next);

         // Loaded once per view creation; nothing else in this fragment refreshes the balance,
         // including a successful plan update.
         getCurrentBalance();
         bt_next.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 getUpdatePlan();
             }
         });
        btnViewAllPlans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getContext(),CreditPlanActivity.class));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(creditReceiver);
        super.onDestroyView();
    }

    private void calculateCredit(String s) {
        int credit = Integer.parseInt(s);
        Log.d("test11111213","msg"+sharedPreferences.getString(M.user_id,""));

    }


 /**
  * Posts the current user's id with the plan id, credit id and amount last received from the
  * broadcast. A successful reply is only logged and a failure is silently dropped, so the screen
  * never changes as a result.
  */
 public void getUpdatePlan(){
     DataAPI api = APIService.createService(context, DataAPI.class);
     Call<List<UpdatePlan>>call=api.getUpdatePlan(M.getID(getActivity()),plan_id,credit_id,amt);

     call.enqueue(new Callback<List<UpdatePlan>>() {
         @Override
         public void onResponse(Call<List<UpdatePlan>> call, Response<List<UpdatePlan>> response) {
             if(response.isSuccessful()){
                 Log.d("test1111","msg"+ (new Gson().toJson(response.body())));
             }
         }

         @Override
         public void onFailure(Call<List<UpdatePlan>> call, Throwable t) {

         }
     });
 }
    public  void getCurrentBalance(){
        DataAPI api= APIService.createService(context,DataAPI.class);
        Call<Current>call=api.getCurrentBalance(M.getID(getActivity()));
        call.enqueue(new Callback<Current>() {
            @Override
            public void onResponse(Call<Current> call, Response<Current> response) {
                // Logged before the success check, so an error response logs a null body.
                Log.d("test1","msg"+ (new Gson().toJson(response.body())));
                if(response.isSuccessful() ){
                    // Every entry in the returned data overwrites the same two views, so with
                    // several entries the last one is shown, and an empty list leaves the previous
                    // text in place.
                    for (CurrentBalancedetails currentBalancedetails:response.body().getData()){
                        Log.d("test111","msg"+currentBalancedetails.getAmt());
                        // The amount is prefixed with the Unicode Indian rupee sign, so an amount
                        // of 250 displays as "₹250".
                        txtCurrentBalance.setText("\u20B9"+currentBalancedetails.getAmt());
                        txtTotalCredit.setText(""+currentBalancedetails.getCredit());
                    }
                }
            }

            @Override
            public void onFailure(Call<Current> call, Throwable t) {

            }
        });


    }

}
