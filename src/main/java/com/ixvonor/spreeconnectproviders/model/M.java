/*
 * Keeps the signed-in user's profile and two display flags in one private preferences file named
 * by TAG. It also shows or hides a single blocking progress dialog. Each storage method reopens
 * that file from the Context it is given and keeps the handle in mSharedPreferences, which logOut
 * then reuses. setUserInfo and getUserInfo share the same keys, so a saved User comes back field
 * for field, with absent values as empty strings. All state is static and shared by every caller.
 */
package com.ixvonor.spreeconnectproviders.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixvonor.spreeconnectproviders.R;

public class M {

    /**
     * Reassigned by every storage method from its Context; it is null until one of them has run,
     * which is why logOut calls setID first.
     */
    private static SharedPreferences mSharedPreferences;


    public  static String user_id="user_id";
    public static String my="my";
    static String TAG = "FortinProvider_setting";


   /**
    * Each showLoadingDialog call replaces this reference, so hideLoadingDialog reaches only the
    * dialog from the latest call.
    */
   static ProgressDialog pDialog;

   /**
    * The dialog cannot be cancelled by the user, so every path that calls this must reach
    * hideLoadingDialog; the Context must be able to show a window, such as an Activity.
    */
   public static void showLoadingDialog(Context context) {
       pDialog = new ProgressDialog(context);
       pDialog.setMessage(context.getString(R.string.please_wait));
       pDialog.setIndeterminate(true);
       pDialog.setCancelable(false);
       pDialog.show();
    }

   public static void hideLoadingDialog() {
       // The null check covers a call before any show, and isShowing skips a dialog already
       // dismissed, so extra calls do nothing.
       if (pDialog != null && pDialog.isShowing()) {
           pDialog.dismiss();
       }
    }


    public static void logOut(Context context){
        setID("",context);
        // clear removes every key in the file, so getID and every getUserInfo field then read as
        // empty strings.
        mSharedPreferences.edit().clear().commit();
    }



    // profile user id
    public  static boolean setID(String id,  Context _context) {
        // Uses key "userid", the same one setUserInfo writes and getID and getUserInfo read;
        // commit writes synchronously and returns false if saving fails.
        mSharedPreferences = _context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userid",id);
        return editor.commit();
    }
    public  static String getID( Context _context) {
        mSharedPreferences = _context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Yields an empty string, never null, when no id is stored, such as after logOut.
        return  mSharedPreferences.getString("userid", "");
    }


    /**
     * Overwrites only "phone_show", which setUserInfo also writes, so getUserInfo reflects it
     * without saving the whole profile; setShowEmail does the same for "email_show".
     */
    public  static boolean setShowPhone(String phone_show,  Context _context) {
        mSharedPreferences = _context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("phone_show",phone_show);
        return editor.commit();
    }

    public  static boolean setShowEmail(String email_show,  Context _context) {
        mSharedPreferences = _context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("email_show",email_show);
        return editor.commit();
    }


    /**
     * Commits each of the 23 keys separately, so every value is saved as its line runs, and
     * returns true whatever those commits report. Some keys differ from the getter names, for
     * example getPhoto goes to "profile_pic" and getRate to "rate_type", and getUserInfo must read
     * the same keys. A null value removes its key, which later reads back as an empty string.
     */
    public static boolean setUserInfo(User userInfo, Context _context){
        mSharedPreferences = _context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userid",userInfo.getId());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("first_name",userInfo.getFirst_name());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("last_name",userInfo.getLast_name());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("email",userInfo.getEmail());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("phone",userInfo.getPhone_no());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("phone_show",userInfo.getPhone_no_show());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("email_show",userInfo.getEmail_show());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("profile_pic",userInfo.getPhoto());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("proof_pic",userInfo.getId_proof());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("proof_verify",userInfo.getId_proof_verify_status());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("city",userInfo.getCity());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("state",userInfo.getState());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("country",userInfo.getCountry());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("address",userInfo.getAddress());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("service_id",userInfo.getService_id());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("skill",userInfo.getSkills());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("experience",userInfo.getExperience());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("search_keyword",userInfo.getSearch_keywords());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("rate_type",userInfo.getRate());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("working_hour",userInfo.getWorking_hours());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("charges",userInfo.getCharges_details());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("latitude",userInfo.getLatitude());
        editor.commit();
        editor = mSharedPreferences.edit();
        editor.putString("longitude",userInfo.getLongitude());
        editor.commit();

        return true;
    }

    public static User getUserInfo(Context _context){
        // Returns a new User filled from the same 23 keys with "" as the default; read order
        // differs from write order, which is harmless since keys are independent.
        mSharedPreferences = _context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        User user = new User();
        user.setId(mSharedPreferences.getString("userid", ""));
        user.setFirst_name(mSharedPreferences.getString("first_name", ""));
        user.setLast_name(mSharedPreferences.getString("last_name", ""));
        user.setService_id(mSharedPreferences.getString("service_id", ""));
        user.setAddress(mSharedPreferences.getString("address", ""));
        user.setCity(mSharedPreferences.getString("city", ""));
        user.setCountry(mSharedPreferences.getString("country", ""));
        user.setPhoto(mSharedPreferences.getString("profile_pic", ""));
        user.setId_proof(mSharedPreferences.getString("proof_pic", ""));
        user.setId_proof_verify_status(mSharedPreferences.getString("proof_verify", ""));
        user.setEmail(mSharedPreferences.getString("email", ""));
        user.setPhone_no(mSharedPreferences.getString("phone", ""));
        user.setPhone_no_show(mSharedPreferences.getString("phone_show", ""));
        user.setEmail_show(mSharedPreferences.getString("email_show", ""));
        user.setSkills(mSharedPreferences.getString("skill", ""));
        user.setExperience(mSharedPreferences.getString("experience", ""));
        user.setSearch_keywords(mSharedPreferences.getString("search_keyword", ""));
        user.setRate(mSharedPreferences.getString("rate_type", ""));
        user.setWorking_hours(mSharedPreferences.getString("working_hour", ""));
        user.setCharges_details(mSharedPreferences.getString("charges", ""));
        user.setLatitude(mSharedPreferences.getString("latitude", ""));
        user.setLongitude(mSharedPreferences.getString("longitude", ""));
        user.setState(mSharedPreferences.getString("state", ""));

        return  user;
    }



}
