/*
 * Shows the results of one game for a chosen date. onCreate puts the gameid and gamename extras
 * sent by MainActivity into two text views, sets the date field to today as dd/MM/yyyy and calls
 * showData. showData and showDatafilter each POST game_id and date to game_result.php, reading
 * both from those views when Volley builds the body. Their responses go to parse and parse1, which
 * build Result_model lists and install a new ResultAdapter. Tapping the date field opens a picker
 * that writes its choice back in the same format, and the filter button then sends the request
 * again.
 */
package game.software.mahalaxmi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import game.software.mahalaxmi.Adapter.ResultAdapter;
import game.software.mahalaxmi.Model.Result_model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowPoint extends Activity {

    String url= Config.ServerURL+"game_result.php";
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    String curr_date;
    ProgressDialog pd;
    /**
     * A new list is assigned by every parse, never appended to, so each response fully replaces
     * the rows on screen.
     */
    List<Result_model> records;
    EditText editTextDate;
    Button btnfilter;

    TextView txtgmid,txtgamename;
    /**
     * These defaults apply only when no extras arrive; the requests send txtgmid's text, not this
     * field.
     */
    String gameid = "0", gamename="";

    ResultAdapter resultAdapter;
    private RecyclerView recyclerView;
    ImageButton imageButtonHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);

        txtgmid = findViewById(R.id.txtgmid);
        txtgamename = findViewById(R.id.txtgamename);

        Bundle extras = getIntent().getExtras();
        // Without extras the two text views keep whatever text the layout gives them, and that
        // text is what gets sent as game_id.
        if(extras != null){
            gameid= extras.getString("gameid");
            gamename= extras.getString("gamename");

            txtgamename.setText(gamename);
            txtgmid.setText(gameid);
        }

        //recyclerview
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(ShowPoint.this);

        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(verticalLayoutManager);
        // These fields are filled here, but the date picker reads a new Calendar of its own.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        editTextDate = findViewById(R.id.txtdate);
        // The same day/month/year pattern that onDateSet builds, so the server gets one date
        // format whether the date is the default or a picked one.
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
        curr_date = mdformat.format(new Date());
        editTextDate.setText(curr_date);
        editTextDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date currently shown in the
                // field.
                Calendar localCalendar = Calendar.getInstance();
                int year = localCalendar.get(Calendar.YEAR);
                int month = localCalendar.get(Calendar.MONTH);
                int day = localCalendar.get(Calendar.DAY_OF_MONTH);
                System.out.println("the selected " + day);
                // mDateSetListener is an inner class, so it can write straight into editTextDate.
                DatePickerDialog dialog=new DatePickerDialog(ShowPoint.this, new mDateSetListener(), year, month,day);

                dialog.show();
            }
        });

        btnfilter = findViewById(R.id.btn_filter);
        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends the request; because getParams reads the views when the body is built,
                // the newly picked date is what gets sent.
                showDatafilter();
            }
        });



        imageButtonHome = findViewById(R.id.imageButtonHome);
        imageButtonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens MainActivity with a plain intent and finishes this screen, so it leaves
                // the back stack.
                Intent intent = new Intent(ShowPoint.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        // Called after the text views and date field are set up, because getParams reads txtgmid
        // and editTextDate.
        showData();


    }


    void showData(){
        pd= new ProgressDialog(ShowPoint.this);
        pd.setTitle("Loading...");
        pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                parse(response);
                pd.dismiss();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(ShowPoint.this, "Could not load, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            /**
             * POST parameters of the request
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the body, not when showData runs, so the values are
                // whatever the views hold at send time.
                params.put("game_id", txtgmid.getText().toString());
                params.put("date", editTextDate.getText().toString());
                Log.e("ptm",""+params);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);

    }

    void parse(String json) {

        try {
            records = new ArrayList<>();
            // A body that is not a JSON array throws here; the empty catch swallows it, records
            // stays empty, and an empty adapter is installed below.
            JSONArray array = new JSONArray(json);
            for(int i = 0; i < array.length(); i++){

                JSONObject object1 = array.getJSONObject(i);
                Result_model item = new Result_model();

                // A missing key makes getString throw and ends the loop; rows parsed before it are
                // kept, so if the second object lacks game_point only the first row shows.
                item.setgame_point(object1.getString("game_point"));
                item.setgame_time(object1.getString("game_time"));
                item.setgame_date(object1.getString("game_date"));

                records.add(item);
            }

            Log.e("records", records + "");
            resultAdapter.notifyDataSetChanged();

        }catch (Exception ex){

        }

        // Runs after the try whatever its outcome, so the list always gets a fresh adapter over
        // the current records.
        ResultAdapter resultAdapter = new ResultAdapter(ShowPoint.this,records);
        recyclerView.setAdapter(resultAdapter);


    }



    /**
     * Sends the same request and parameters as showData; only its response handler differs, going
     * to parse1.
     */
    void showDatafilter(){
        pd= new ProgressDialog(ShowPoint.this);
        pd.setTitle("Loading...");
        pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                parse1(response);
                pd.dismiss();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(ShowPoint.this, "Could not load, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            /**
             * POST parameters of the request
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("game_id", txtgmid.getText().toString());
                params.put("date", editTextDate.getText().toString());
                Log.e("param",""+params);
                return params;

            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);

    }

    /**
     * Parses exactly as parse does, so rows look the same whichever request produced them.
     */
    void parse1(String json) {

        try {
            records = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            for(int i = 0; i < array.length(); i++){

                JSONObject object1 = array.getJSONObject(i);
                Result_model item = new Result_model();

                item.setgame_point(object1.getString("game_point"));
                item.setgame_time(object1.getString("game_time"));
                item.setgame_date(object1.getString("game_date"));

                records.add(item);
            }

            Log.e("records", records + "");
            resultAdapter.notifyDataSetChanged();

        }catch (Exception ex){

        }

        ResultAdapter resultAdapter = new ResultAdapter(ShowPoint.this,records);
        recyclerView.setAdapter(resultAdapter);
    }

    class mDateSetListener implements DatePickerDialog.OnDateSetListener {
        // called when a date in the dialog is selected
        public void onDateSet(DatePicker datePicker, int year, int month,
                              int day) {
            // The picker's month is zero-based, hence the +1; day and month get a leading zero
            // below 10, so day 7 with month index 8 becomes "07/09/" followed by the unpadded
            // year.
            String mon = month+1+"";
            String da =day+"";
            if(month+1 < 10) {
                mon = "0"+(month+1);
            }
            if(day < 10) {
                da = "0"+day;
            }

            editTextDate.setText(da+"/"+mon+"/"+year);
        }
    }
}
