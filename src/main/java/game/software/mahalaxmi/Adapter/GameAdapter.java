/*
 * Binds a list of Game_List items to cards inflated from game_card, each showing a game's name and
 * latest result. Each holder sends clicks on its title, thumbnail and layoutholder to the shared
 * onItemClickListener. Every bind then replaces the layoutholder listener with one that opens
 * ShowPoint, passing that row's id as the "gameid" extra. As a result, title and thumbnail taps
 * reach the listener, while layoutholder taps start ShowPoint.
 */
package game.software.mahalaxmi.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import game.software.mahalaxmi.Model.Game_List;
import game.software.mahalaxmi.R;
import game.software.mahalaxmi.ShowPoint;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.MyViewHolder> {

    private Context mContext;
    private List<Game_List> gameList;
    HashMap<String,String> details;
    Game_List game;
    ImageButton imageButtonHome;
    Dialog dialog;
    private AdapterView.OnItemClickListener onItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, count;
        public ImageView overflow;
        public GifTextView thumbnail;
        public LinearLayout layoutholder;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);
            thumbnail = view.findViewById(R.id.thumbnail);
            layoutholder = view.findViewById(R.id.layoutholder);
            title.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
            // This layoutholder listener lasts only until the first bind, which overrides it.
            layoutholder.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes no AdapterView, the holder's current adapter position, and the clicked view's
            // id as the long id. The position can be RecyclerView.NO_POSITION if the item was
            // removed before layout caught up.
            onItemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }

    /**
     * onItemClickListener must be non-null because title and thumbnail clicks call it directly.
     * gameList is kept by reference, not copied.
     */
    public GameAdapter(Context mContext, AdapterView.OnItemClickListener onItemClickListener, List<Game_List> gameList) {
        this.mContext = mContext;
        this.gameList = gameList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GameAdapter.MyViewHolder holder, final int position) {
        game = gameList.get(position);
        holder.title.setText(game.getgame_name());
        // A null latest result shows as the text null after the label, because of string
        // concatenation.
        holder.count.setText("Current result : "+ game.getlatest_result());

        // Capture this row's id; the game field changes as other rows are bound
        final String gameId = game.getID();

        // This listener is reassigned on every bind, so a recycled holder opens the game of its
        // current row rather than an earlier one.
        holder.layoutholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, ShowPoint.class);
                intent.putExtra("gameid",gameId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // gameList must be non-null here, since the constructor stores it without checking.
        return gameList.size();
    }
}
