/*
 * Shows a full-screen splash for about three seconds, then opens MainActivity. A background thread
 * sleeps and then starts the list screen unless this activity is already finishing. Meanwhile
 * fetchContact requests social links and stores them through SessionManager. Because onPause
 * finishes the activity, leaving the splash in any way ends it.
 */
package game.software.mahalaxmi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    SessionManager session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
         session = new SessionManager(this);
        Thread timerThread = new Thread(){
            public void run(){
                try{
                    // Sleeps 3000 ms; an interrupt is printed and the finally block still tries to
                    // open MainActivity.
                    sleep(3000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }finally{
                    Intent intent = new Intent(Splash.this,MainActivity.class);
                    // If the user left early, onPause has already called finish, so no list screen
                    // is started behind their back.
                    if(!isFinishing()) {
                        startActivity(intent);
                    }
                }
            }
        };
        timerThread.start();
        fetchContact();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash out of the back stack, so pressing back from
        // MainActivity does not return here.
        finish();
    }


    void fetchContact(){
        // Sent with no POST parameters; failures are ignored, so the stored links keep their
        // previous values.
        StringRequest strReq = new StringRequest(Request.Method.POST, "http://social.example/iMinister/API/read_social_details.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                parse_contact(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }




    void parse_contact(String json){

        try{
            JSONArray array= new JSONArray(json);

            // Each element overwrites the same three keys, so the last element's links win; a
            // missing key throws and stops the loop, and earlier commits are kept.
            for(int i = 0; i < array.length(); i++){

                JSONObject object2 = array.getJSONObject(i);

                session.createSocialLink(
                        object2.getString("fb_url"),
                        object2.getString("tw_url"),
                        object2.getString("gp_url")
                );
            }


        }catch(Exception e){


        }
    }
}
