/*
 * Shows a list of Result_model entries as row_result rows, each with the point, date and time text
 * of one result. Rows have no click handling. The adapter only reads, by position, from the list
 * it was given.
 */
package game.software.mahalaxmi.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import game.software.mahalaxmi.Model.Result_model;
import game.software.mahalaxmi.R;

import java.util.HashMap;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {

    private Context mContext;
    private List<Result_model> resultList;
    HashMap<String,String> details;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView game_point, gamedate, gametime;
        public ImageView overflow;
        public SmartImageView thumbnail;
        public LinearLayout layoutholder;

        /**
         * Looks up the row's views once per holder, so later binds reuse them without calling
         * findViewById again.
         */
        public MyViewHolder(View view) {
            super(view);
            game_point = view.findViewById(R.id.game_point);
            gamedate = view.findViewById(R.id.gamedate);
            gametime = view.findViewById(R.id.gametime);
            layoutholder = view.findViewById(R.id.layoutholder);
        }

    }

    /**
     * resultList is kept by reference, so later changes to it show only after a notify call.
     */
    public ResultAdapter(Context mContext, List<Result_model> resultList) {
        this.mContext = mContext;
        this.resultList = resultList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_result, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reads into a fresh local, so nothing carries over between rows. A null field
        // shows as empty text, because TextView treats null text as empty.
        Result_model result = resultList.get(position);
        holder.game_point.setText(result.getgame_point());
        holder.gamedate.setText(result.getgame_date());
        holder.gametime.setText(result.getgame_time());
    }

    @Override
    public int getItemCount() {
        // The row count follows resultList directly, so the list must be non-null.
        return resultList.size();
    }
}
