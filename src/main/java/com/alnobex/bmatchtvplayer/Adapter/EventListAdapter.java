/*
 * Binds MatchModel rows into model_event views. Team names, logos, competition, channel and
 * commentary are copied straight from the model. The time cell is chosen by comparing the current
 * time in seconds with the match's start and end. A tap hands a joined title and the match's links
 * to PlayerActivity.playLinks, which passes them on through Config.
 */
package com.alnobex.bmatchtvplayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnobex.bmatchtvplayer.Model.MatchModel;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.player.View.PlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A row per match: teams, logos, competition, channel, commentary, and the start time, or live
 * or ended once it has begun (start_time and end_time are Unix seconds). A tap plays its links.
 */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.MyViewHolder> {

    private Context context;
    private List<MatchModel> mData;

    public EventListAdapter(Context context, List<MatchModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View eventItem;
        ImageView imgTeam1, imgTeam2;
        TextView textTeam1, textTeam2, textTime, textLeague, textChannel, textCommentary;

        public MyViewHolder(View itemView) {
            super(itemView);
            eventItem = itemView.findViewById(R.id.eventItem);
            imgTeam1 = itemView.findViewById(R.id.imgTeam1);
            imgTeam2 = itemView.findViewById(R.id.imgTeam2);
            textTeam1 = itemView.findViewById(R.id.textTeam1);
            textTeam2 = itemView.findViewById(R.id.textTeam2);
            textTime = itemView.findViewById(R.id.textTime);
            textLeague = itemView.findViewById(R.id.textLeague);
            textChannel = itemView.findViewById(R.id.textChannel);
            textCommentary = itemView.findViewById(R.id.textCommentary);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_event, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MatchModel match = mData.get(position);
        holder.textTeam1.setText(match.getTeam1Title());
        holder.textTeam2.setText(match.getTeam2Title());
        holder.textLeague.setText(match.getCompetition());
        holder.textChannel.setText(match.getChannel());
        holder.textCommentary.setText(match.getCommentary());
        // Each team logo falls back to the app logo while loading or when the load fails.
        Glide.with(context).load(match.getTeam1Image()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgTeam1);
        Glide.with(context).load(match.getTeam2Image()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgTeam2);

        // Current Unix time in whole seconds, the same unit as the model's start and end.
        long now = System.currentTimeMillis() / 1000;
        // End is checked first, since a finished match also has now >= start and would otherwise
        // show live. With start 1000 and end 7000, now 500 shows the start time, now 3000 shows
        // live, and now 7000 or later shows ended.
        if (now >= match.getEndTime()) {
            holder.textTime.setText(R.string.match_end);
        } else if (now >= match.getStartTime()) {
            holder.textTime.setText(R.string.match_live);
        } else {
            // Seconds times 1000 gives the milliseconds Date expects; HH:mm is formatted in the
            // device's default time zone and locale.
            holder.textTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(match.getStartTime() * 1000)));
        }

        // The title joins both team names, so teams "A" and "B" give "A - B", which the player
        // shows in its toolbar.
        holder.eventItem.setOnClickListener(v ->
                PlayerActivity.playLinks(context, match.getTeam1Title() + " - " + match.getTeam2Title(), match.getLinks()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
