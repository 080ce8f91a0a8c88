/*
 * Shows the game list fetched from the server and opens the result screen for a tapped game.
 * onCreate goes full screen, wires the two layout buttons, gives the RecyclerView a one-column
 * staggered layout, then calls prepareGamesGrid, which POSTs cat_id 0 to game_category.php. The
 * Volley response goes to parse, which turns the JSON array into Game_List items and installs a
 * new GameAdapter over them. GameAdapter is handed this activity along with the list, and
 * onItemClick maps a position in gameListList to a ShowPoint launch that carries gameid and
 * gamename.
 */
package game.software.mahalaxmi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import game.software.mahalaxmi.Adapter.GameAdapter;
import game.software.mahalaxmi.Model.Game_List;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ImageView thumbnail;
    Game_List item;
    ImageButton imageButtonList,imageButtonGrid;
    ImageButton imageButtonHome;
    String newString;
    String layouttype;
    private RecyclerView recyclerView;
    private GameAdapter adapter;
    /**
     * Replaced by each parse call; onItemClick indexes into it, so its positions must match the
     * rows the current adapter shows.
     */
    private List<Game_List> gameListList;
    ProgressDialog pd;
    /**
     * Built from Config.ServerURL when the activity instance is created, so a later change to
     * ServerURL does not reach an existing instance.
     */
    String url= Config.ServerURL+"game_category.php";
    RecyclerView.LayoutManager mLayoutManager;
    private StaggeredGridLayoutManager _sGridLayoutManager;

    private void init(Context ctx) {
        adapter = new GameAdapter(ctx, this, gameListList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept in a field, so it still holds the last tapped game after the switch ends.
        item = gameListList.get(position);
        // Thumbnail, layoutholder and title clicks all open ShowPoint with the same two extras; a
        // click reported for any other view id matches no case and does nothing.
        switch (view.getId())
        {

            case R.id.thumbnail:
            case R.id.layoutholder:
                Intent intent = new Intent(MainActivity.this, ShowPoint.class);
                intent.putExtra("gameid", item.getID());
                intent.putExtra("gamename", item.getgame_name());
                startActivity(intent);
                break;

            case R.id.title:
                Intent intent1 = new Intent(MainActivity.this, ShowPoint.class);
                intent1.putExtra("gameid", item.getID());
                intent1.putExtra("gamename", item.getgame_name());
                startActivity(intent1);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        thumbnail = findViewById(R.id.thumbnail);


        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);




        imageButtonList = findViewById(R.id.imageButtonList);
        imageButtonGrid = findViewById(R.id.imageButtonGrid);
        imageButtonHome = findViewById(R.id.imageButtonHome);
        //button for grid view list

        imageButtonList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each handler hides its own button and shows the other, so only one mode button
                // can be tapped at a time; both handlers install a one-column GridLayoutManager,
                // replacing the staggered manager set in onCreate.
                imageButtonList.setVisibility(View.GONE);
                imageButtonGrid.setVisibility(View.VISIBLE);

                mLayoutManager = new GridLayoutManager(MainActivity.this, 1);
                recyclerView.setLayoutManager(mLayoutManager);


            }


        });



        imageButtonGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageButtonGrid.setVisibility(View.GONE);
                imageButtonList.setVisibility(View.VISIBLE);

                 mLayoutManager = new GridLayoutManager(MainActivity.this, 1);
                 recyclerView.setLayoutManager(mLayoutManager);

            }


        });


        // One span in vertical orientation gives a single-column list until a layout button is
        // tapped.
        _sGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(_sGridLayoutManager);




        // Called last so the RecyclerView and its layout manager exist before the response is
        // handled.
        prepareGamesGrid();




    }


    private void prepareGamesGrid() {
        // A new dialog is made per call; the success and error listeners both dismiss it, so it
        // closes whichever way the request ends.
        pd= new ProgressDialog(MainActivity.this);
        pd.setTitle("Loading...");
        pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so parse can update the
                // RecyclerView directly.
                Log.e("response", response);
                parse(response);
                pd.dismiss();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(MainActivity.this, "Could not load, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            /**
             * POST parameters of the request
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the request body, so cat_id=0 is sent
                // form-encoded.
                params.put("cat_id", "0");
                return params;
            }
        };

        // A new RequestQueue is created on every call rather than shared between requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);

    }

    void parse(String json) {

        try {
            // A new list is assigned rather than the old one cleared, so an adapter still holding
            // the old list keeps its contents.
            gameListList = new ArrayList<>();
            // JSONArray throws if the body is not a JSON array; the empty catch swallows it and
            // the new list stays empty.
            JSONArray array = new JSONArray(json);
            for(int i = 0; i < array.length(); i++){

                JSONObject object1 = array.getJSONObject(i);
                Game_List item = new Game_List();

                // getString throws when a key is missing, which ends the loop at that element
                // while keeping earlier items; if the third object lacks game_time, two items
                // remain.
                item.setID(object1.getString("game_id"));
                item.setgame_name(object1.getString("game_name"));
                item.setgame_time(object1.getString("game_time"));
                item.setgame_date(object1.getString("game_date"));
                item.setlatest_result(object1.getString("latest_result"));

                gameListList.add(item);
            }
            Log.e("gameListList", gameListList + "");
            adapter.notifyDataSetChanged();

        }catch (Exception ex){

        }

        // Runs after the try whatever its outcome, so the RecyclerView always gets a fresh adapter
        // over whatever gameListList holds at that point.
        GameAdapter adapter = new GameAdapter(MainActivity.this,this, gameListList);
        recyclerView.setAdapter(adapter);

    }
}
