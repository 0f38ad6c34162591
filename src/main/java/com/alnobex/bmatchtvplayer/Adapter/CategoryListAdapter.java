/*
 * Binds a list of category-like models to cards from model_category. Each bind sets the title,
 * loads the image with Glide and wires the card's tap to onItemClick. Subclasses pass lists of
 * CategoryModel subtypes and override onItemClick to choose what a tap does. The base version puts
 * the id in the shared static Config.cid and then starts ChannelActivity.
 */
package com.alnobex.bmatchtvplayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnobex.bmatchtvplayer.Model.CategoryModel;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.View.ChannelActivity;

import java.util.List;

/**
 * Cards with an image and a title. A tap on a channel category opens its channels in
 * ChannelActivity; the other card lists choose their own tap in onItemClick.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

    /**
     * Protected so subclasses can start activities with it from their own onItemClick; Glide also
     * loads images against it.
     */
    protected Context context;
    /**
     * The wildcard lets subclasses hand in lists of RadioModel or ChannelModel; the adapter only
     * reads the list, and its size is the item count.
     */
    private List<? extends CategoryModel> mData;

    public CategoryListAdapter(Context context, List<? extends CategoryModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CardView catButton;
        ImageView catImage;
        TextView catText;

        public MyViewHolder(View itemView) {
            super(itemView);
            catButton = itemView.findViewById(R.id.catButton);
            catImage = itemView.findViewById(R.id.channelImage);
            catText = itemView.findViewById(R.id.catText);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CategoryModel item = mData.get(position);
        holder.catText.setText(item.getTitle());
        // The app logo shows while the image loads and stays when the load fails.
        Glide.with(context).load(item.getImage()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.catImage);
        // Set again on every bind because holders are reused for other positions; the lambda
        // captures this bind's item, so a tap acts on the row now shown.
        holder.catButton.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected void onItemClick(CategoryModel item) {
        // ChannelActivity reads the category id from Config.cid and its title from the extra.
        Config.cid = item.getId();
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("title", item.getTitle());
        context.startActivity(intent);
    }
}
