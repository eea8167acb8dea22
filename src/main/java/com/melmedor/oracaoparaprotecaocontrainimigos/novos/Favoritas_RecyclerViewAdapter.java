package com.melmedor.oracaoparaprotecaocontrainimigos.novos;

import android.annotation.SuppressLint;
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

import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the favourites screen. getDataAdapter is the list shown, owned by Favoritas.
 * favoriteItems is a separate list, reloaded from Hawk at each toggle and stored back there.
 */
public class Favoritas_RecyclerViewAdapter extends RecyclerView.Adapter<Favoritas_RecyclerViewAdapter.ViewHolder> {
    private List<Oracoes_GetDataAdapter> getDataAdapter;
    private List<Oracoes_GetDataAdapter> favoriteItems;
    private Context context;
    private Favoritas favoritas;
    private PrefManager prefManager;




    public Favoritas_RecyclerViewAdapter(List<Oracoes_GetDataAdapter> getDataAdapter, Context context,Favoritas favoritas) {
        this.getDataAdapter = getDataAdapter;
        this.context = context;
        this.favoritas=favoritas;

        // Hawk is initialised here, before the Hawk.get on the next line that depends on it.
        Hawk.init(context).build();
        favoriteItems =getFavoriteItemsFromHawk();
        prefManager = new PrefManager(context);
    }

    public void setFavoritas(Favoritas favoritas) {
        this.favoritas = favoritas;
    }

    @NonNull
    @Override
    public Favoritas_RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_todas_oracoes, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so a refill in Favoritas changes what is shown after
        // a notify.
        return getDataAdapter.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Favoritas_RecyclerViewAdapter.ViewHolder holder, int position) {
        Oracoes_GetDataAdapter item = getDataAdapter.get(position);


        // Verifique se o item é um favorito e atualize a interface do usuário
        updateFavoriteUI(item, holder.favoriteButton);

        Glide.with(context)
                .load(item.geticone())
                .into(holder.image1);

        holder.id.setText(item.getid());
        holder.identificador.setText(item.getidentificador());
        holder.nome.setText(item.getnome());
        holder.icone.setText(item.geticone());
        holder.image.setText(item.getimage());
        holder.oracao.setText(item.getoracao());
        holder.sond.setText(item.getsond());
        holder.data.setText(item.getdata());

    }

    // Método para verificar se o item é um favorito e atualizar a interface do usuário
    @SuppressLint("NotifyDataSetChanged")
    private void updateFavoriteUI(Oracoes_GetDataAdapter item, ImageView favoriteButton) {
        // Only favourites get an icon here. Other items keep whatever icon the reused view already
        // shows.
        if (item.isFavorite()) {
            // Defina o ícone do botão como favorito (preto) se o item for favorito
            favoriteButton.setImageResource(R.drawable.ic_favorite_black);
        }
    }
    private List<Oracoes_GetDataAdapter> getFavoriteItemsFromHawk() {
        // The empty-list default means this never returns null, so the click handler's loop can
        // call size() without a check.
        return Hawk.get("favoriteItems", new ArrayList<>());
    }
    /**
     * Both click handlers read the item at the current adapter position at click time, not the
     * item bound earlier.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView id,identificador,nome,icone,image,oracao,sond,visualizacao,data;
        public ImageView image1,favoriteButton;
        public CardView abrir;

        public ViewHolder(View itemView) {
            super(itemView);
            id = itemView.findViewById(R.id.id);
            identificador = itemView.findViewById(R.id.identificador);
            nome = itemView.findViewById(R.id.nome);
            icone = itemView.findViewById(R.id.icone);
            image = itemView.findViewById(R.id.image);
            oracao = itemView.findViewById(R.id.oracao);
            sond = itemView.findViewById(R.id.sond);
            visualizacao = itemView.findViewById(R.id.visualizacao);
            data = itemView.findViewById(R.id.data);
            image1 = itemView.findViewById(R.id.imagefeed);

            abrir = itemView.findViewById(R.id.cardview1);
            favoriteButton = itemView.findViewById(R.id.favoriteButton);

            abrir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the click happens. During a pending layout it can
                    // be NO_POSITION (-1), and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Oracoes_GetDataAdapter currentItem = getDataAdapter.get(position);

                    // Aqui, você tem acesso ao objeto currentItem que contém todos os detalhes do item clicado
                    // Você pode iniciar a nova atividade e passar todas as informações para ela
                    Intent intent = new Intent(context,Play.class);
                    // These extra keys must match the ones Play reads: "Oracao", "Image", "Sond",
                    // "NomeOracao" and "Id_oracao".
                    intent.putExtra("Oracao", currentItem.getoracao());
                    intent.putExtra("Image", currentItem.getimage());
                    intent.putExtra("Sond", currentItem.getsond());
                    intent.putExtra("NomeOracao", currentItem.getnome());
                    intent.putExtra("Id_oracao", currentItem.getid());
                    context.startActivity(intent);
                }
            });

            // Lidar com a lógica de clique no botão de favorito/desfavorito
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Oracoes_GetDataAdapter currentItem = getDataAdapter.get(position);

                    // -1 means no match. The remove branch runs only after a match has set it.
                    int existingPosition = -1;
                    boolean found = false;
                    // The list as Hawk holds it now, so favourites added on the prayer list count.
                    favoriteItems = getFavoriteItemsFromHawk();

                    // Verificar se o item é um favorito comparando o identificador
                    for (int i = 0; i < favoriteItems.size(); i++) {
                        // Items match by getIdentifier(), which is the sond value, not by object
                        // identity or the favorite flag.
                        if (favoriteItems.get(i).getIdentifier().equals(currentItem.getIdentifier())) {
                            found = true;
                            existingPosition = i;
                            break;
                        }
                    }

                    // Toggle: add when no stored item matches, otherwise remove the match at its
                    // index.
                    if (!found) {
                        // Adicionar item aos favoritos
                        favoriteItems.add(currentItem);
                        prefManager.incrementFavoritesCount();
                        // Atualizar o ícone
                        favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black));
                    } else {
                        // Remover item dos favoritos
                        favoriteItems.remove(existingPosition);
                        prefManager.decrementFavoritesCount();
                        // Atualizar o ícone
                        favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border));

                    }
                    // LoadFavorites rebuilds the shown list from what Hawk now holds.
                    Hawk.put("favoriteItems", favoriteItems);
                    favoritas.LoadFavorites();
                }
            });


        }

    }
}
