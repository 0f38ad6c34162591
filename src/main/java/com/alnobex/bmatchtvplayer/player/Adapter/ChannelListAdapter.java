/*
 * Shows a list of ChannelModel entries as RecyclerView cards with a title and a logo, and opens
 * PlayerActivity for the card that is tapped. onCreateViewHolder inflates each card.
 * onBindViewHolder picks fallbacks for a missing title or image, passes the image to loadImage,
 * and attaches a click listener that calls openPlayerActivity with the bound item. The constructor
 * keeps the caller's list by reference, so the cards reflect changes to that list only after the
 * adapter is notified.
 */
package com.alnobex.bmatchtvplayer.player.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.player.Model.ChannelModel;
import com.alnobex.bmatchtvplayer.player.View.PlayerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.MyViewHolder> {

    private Context context;
    private List<ChannelModel> mData;

    public ChannelListAdapter(Context context, List<ChannelModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Looks up the three child views by id once per inflated card, so binding does not search the
     * view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CardView channelItem;
        ImageView channelImage;
        TextView channelTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            channelItem = itemView.findViewById(R.id.card_parent);
            channelImage = itemView.findViewById(R.id.item_logo);
            channelTitle = itemView.findViewById(R.id.channelTitle);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout params are resolved.
        View view = inflater.inflate(R.layout.player_channel_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ChannelModel item = mData.get(position);

        // A null item or an empty title falls back to "No Title" before decoding.
        String title = "No Title";
        if (item != null && !TextUtils.isEmpty(item.getTitle())) {
            title = item.getTitle();
        }

        // imageUrl stays null for a null item or an empty image, and loadImage then shows the app
        // logo.
        String imageUrl = null;
        if (item != null && !TextUtils.isEmpty(item.getImage())) {
            imageUrl = item.getImage();
        }
        // Re-interpret the title bytes as UTF-8 to repair mis-decoded text
        try {
            // Each character is written as one ISO-8859-1 byte and the bytes are read back as
            // UTF-8, so "Ã©" (bytes C3 A9) becomes "é"; if an encoding is rejected, the title is
            // kept unchanged.
            title = URLDecoder.decode(URLEncoder.encode(title, "iso8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        holder.channelTitle.setText(title);
        loadImage(holder.channelImage, imageUrl);

        // Only non-null items get a click listener.
        if (item != null) {
            holder.channelItem.setOnClickListener(v -> {
                openPlayerActivity(item);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    private void loadImage(ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }

        // An empty URL, or one naming the blank placeholder file, loads the bundled logo directly;
        // any other URL shows the logo while loading and if loading fails.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.contains("Nothing_whitespace_blank.png")) {
            Glide.with(context).load(R.drawable.logo).fitCenter().into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .into(imageView);
        }
    }

    /**
     * Passes the channel's raw title and url with "multi" set to false, so the title is sent
     * without the decoding applied for display.
     */
    private void openPlayerActivity(ChannelModel channel) {
        if (channel != null ) {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("multi", false);
            intent.putExtra("title", channel.getTitle());
            intent.putExtra("url", channel.getUrl());
            context.startActivity(intent);
        }
    }
}
