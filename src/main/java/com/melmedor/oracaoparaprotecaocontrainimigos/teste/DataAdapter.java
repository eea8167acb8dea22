/*
 * Feeds a RecyclerView with one image row per AndroidVersion, in list order. Rows are inflated
 * from row_layout and reused. Each bind asks Picasso, with the context given to the constructor,
 * to load that entry's URL into the row's ImageView.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.teste;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Binds each AndroidVersion to one row, loading its image URL into the row's ImageView.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    private ArrayList<AndroidVersion> android_versions;
    private Context context;

    public DataAdapter(Context context, ArrayList<AndroidVersion> android_versions) {
        this.context = context;
        // The list is kept as given, not copied, and its size is the row count.
        this.android_versions = android_versions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Bound again for every reused row; Picasso replaces any earlier request made for the same
        // ImageView.
        Picasso.with(context).load(android_versions.get(i).getAndroid_image_url()).into(viewHolder.img_android);
    }

    @Override
    public int getItemCount() {
        return android_versions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_android;

        public ViewHolder(View view) {
            super(view);
            img_android = view.findViewById(R.id.img_android);
        }
    }
}
