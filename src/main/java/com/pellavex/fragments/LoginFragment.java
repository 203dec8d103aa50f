/*
 * Logs a user in with a single text field: the entered value is validated, posted to
 * WebEndPoints.LOGIN_URL under the key password on an AsyncTask, and the plain-text reply decides
 * the outcome. A reply of true stores the IsLogin flag and the entered value as sp_mobile in the
 * default SharedPreferences. It then replaces the screen with Intro_Fragment or HomeFragment,
 * depending on the IsFirst value that onCreateView read from the same preferences. The sign-up
 * link swaps in Signup_Fragment through the same loadFragment helper.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.util.HashMap;

public class LoginFragment extends Fragment {
    EditText et_username,et_password;
    TextView mTextView_Signup;
    Button btn_login;
    View view;
    ProgressDialog progressDialog;
    String password;
    String HttpURL = WebEndPoints.LOGIN_URL;
    String username,finalResult,sp_mobile;
    HttpParse httpParse = new HttpParse();
    /**
     * Starts as true and is the value LoginUser stores under IsLogin; after that it is replaced by
     * the boolean that commit returns.
     */
    public boolean IsLogin = true;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    public boolean IsFirst;
    Context mContext;
    /**
     * Form fields for the POST, kept across attempts; each attempt replaces the password entry.
     */
    HashMap<String,String> hashMap = new HashMap<>();
    final Bundle fragmentArguments = new Bundle();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        mContext = getActivity();
        prefs= PreferenceManager.getDefaultSharedPreferences(mContext);
        // Read once when the view is built, so a later change to IsFirst in preferences only
        // affects routing once the view is created again.
        IsFirst=prefs.getBoolean("IsFirst",false);
        et_username=view.findViewById(R.id.et_username);
        et_password=view.findViewById(R.id.et_password);
        mTextView_Signup=view.findViewById(R.id.txt_signup_here);
        btn_login=view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mTextView_Signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Signup_Fragment());
            }
        });
        return view;
    }
    /**
     * Must run before validate, which reads password directly.
     */
    public void initialize(){

        password = et_password.getText().toString().trim();
    }
    /**
     * Only the length test decides the result. A trimmed entry shorter than 10 characters, such as
     * 98765 with length 5, gets a field error and returns false, while 10 or more characters
     * passes.
     */
    public boolean validate(){
        boolean result = false;

        if (password.length() == 0 || password.length() < 10) {
            et_password.setError("Not a valid Mobile No");

        } else {
            if (password.equals("")) {
                et_password.setError("Mobile No is Missing");

            } else {
                result = true;
            }
        }
        return result;
    }
    private void login(){
        initialize();

        // On failure, the second call sets the same field error again and nothing is sent.
        if (!validate()){
            validate();
        }
        else {
            // The network check happens before the AsyncTask starts, so an offline user gets a
            // toast and no progress dialog.
            if (AppUtils.isOnline(mContext)){
                LoginUser(password);
            }
            else {
                Toast.makeText(mContext,"Need Internet Access..!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void LoginUser(String finalMobile){
        @SuppressLint("StaticFieldLeak")
        class LoginUserClass extends AsyncTask<String,Void,String>{
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // show with true, true makes the dialog indeterminate and cancelable. The next two
                // calls then stop the back button and outside touches from dismissing it, so it
                // stays until onPostExecute closes it.
                progressDialog = ProgressDialog.show(mContext,"Signing In","Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {

                super.onPostExecute(httpResponseMsg);
                // Once the form has left its activity (e.g. on rotation), nothing is shown.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Only the exact replies true, false and Error are handled; any other reply just
                // closes the dialog.
                if (httpResponseMsg.equals("true"))
                {
                    SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(mContext);
                    // commit writes IsLogin synchronously, before the number below is applied
                    // asynchronously.
                    IsLogin=preferences.edit().putBoolean("IsLogin",IsLogin).commit();
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putString("sp_mobile",finalMobile);
                    editor.apply();
                    // IsFirst stays false unless true was stored before this view was built;
                    // Intro_Fragment writes false after its profile download.
                    if (IsFirst){
                        loadFragment(new Intro_Fragment());
                    }
                    else {
                        loadFragment(new HomeFragment());
                    }

                }
                else
                if (httpResponseMsg.equals("false") || httpResponseMsg.equals("Error")){
                    Toast.makeText(mContext, "Invalid Mobile No", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {

                // Runs off the main thread: the entered number travels as the password parameter,
                // and finalResult is whatever HttpParse.postRequest returns.
                hashMap.put("password",params[0]);
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        new LoginUserClass().execute(finalMobile);
    }
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(fragmentArguments);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home,fragment)
                    .commit();

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Alumni Login");
    }

}
