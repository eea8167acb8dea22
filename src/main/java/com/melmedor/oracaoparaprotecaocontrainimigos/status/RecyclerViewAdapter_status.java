/*
 * Shows a list of status entries as cards in a RecyclerView, one card per entry, and loads each
 * entry's image into the card's ImageView with Picasso. The adapter keeps the list it was given
 * rather than a copy, so the list's size and contents at bind time decide what is shown.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewAdapter_status extends RecyclerView.Adapter<RecyclerViewAdapter_status.ViewHolder> {
    private static String TAG = "RecyclerViewAdapter_status";
    /**
     * The caller's own list, read on every bind and count; changes the caller makes to it show up
     * after the next notify.
     */
    List<GetDataAdapter_status> getDataAdapter;
    private int mImgResource;

    Context context;

    public RecyclerViewAdapter_status(List<GetDataAdapter_status> getDataAdapter, Context context){
        super();
        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items_status, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder Vholder, int position) {

        // RecyclerView passes a position in 0..getItemCount()-1, so this get stays in range while
        // the list only changes alongside a notify.
        GetDataAdapter_status item =  getDataAdapter .get(position);

        // Picasso loads the image string in the background and sets the result into the holder's
        // ImageView when it arrives; a rebound holder gets the new entry's image.
        Picasso.with(context).load(item.getimage()).into(Vholder.text_imagefeed);

    }

    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_id;
        public ImageView text_imagefeed;
        public CardView text_cardview1;

        public ViewHolder(View itemView) {

            super(itemView);

            text_id = itemView.findViewById(R.id.text_id);

            text_imagefeed = itemView.findViewById(R.id.text_imagefeed);

            text_cardview1 = itemView.findViewById(R.id.text_cardview1);

            // Card taps are consumed without any action
            text_cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
