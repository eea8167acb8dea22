/*
 * Binds a list of Oracoes_GetDataAdapter items to card rows in a RecyclerView, loading each item's
 * icone into an image with Glide and putting its fields into text views. Tapping a card starts the
 * Play activity with the item's data as extras. Tapping the heart button adds or removes the item
 * in a favorites list stored in Hawk under "favoriteItems", while a PrefManager counter tracks how
 * many were added, and users who are not subscribed cannot add more once that counter reaches
 * five. After each toggle the adapter's cached copy of the list is refilled and every row is
 * rebound, so each row's heart icon is taken from that cache.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.novos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmedor.oracaoparaprotecaocontrainimigos.Principal;
import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class TodasOracoes_RecyclerViewAdapter extends RecyclerView.Adapter<TodasOracoes_RecyclerViewAdapter.ViewHolder> {

    /**
     * Cached copy of the stored favorites; isItemInFavorites searches it to choose each row's
     * heart icon, and updateFavoritesList refills it in place.
     */
    private List<Oracoes_GetDataAdapter> favoriteItems;

    /**
     * Items shown as rows; adapter positions index straight into this list, so its size is the
     * item count.
     */
    private List<Oracoes_GetDataAdapter> getDataAdapter;

    private Context context;
    /**
     * Holds the favorites counter that the add limit is checked against.
     */
    private PrefManager prefManager;

    /**
     * Looks up every row view once when a row is inflated and attaches both click listeners here;
     * the listeners fetch the current item by adapter position at tap time, so a recycled holder
     * always acts on the row it now shows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView id;
        public TextView identificador;
        public TextView nome;
        public TextView icone;
        public TextView image;
        public TextView oracao;
        public TextView sond;
        public TextView visualizacao;
        public TextView data;
        public ImageView image1;
        public CardView abrir;
        public ImageView favoriteButton;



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
                    // During a pending layout the position is NO_POSITION (-1): the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Oracoes_GetDataAdapter item = getDataAdapter.get(position);

                    // Passes five of the item's fields to Play under these keys, using the
                    // adapter's context to start the activity.
                    Intent intent = new Intent(context, Play.class);
                    intent.putExtra("Oracao", item.getoracao());
                    intent.putExtra("Image", item.getimage());
                    intent.putExtra("Sond", item.getsond());
                    intent.putExtra("NomeOracao", item.getnome());
                    intent.putExtra("Id_oracao", item.getid());
                    context.startActivity(intent);
                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored list fresh from Hawk on every tap rather than using the
                    // cached favoriteItems field; this copy is edited and then written back.
                    List<Oracoes_GetDataAdapter> favoriteItems = Hawk.get("favoriteItems", new ArrayList<>());

                    // Obtenha o contador de favoritos do prefManager
                    int favoritesCount = prefManager.getFavoritesCount();

                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Oracoes_GetDataAdapter item = getDataAdapter.get(position);

                    // Verifique se o item já está na lista de favoritos pelo identifier
                    boolean isFavorite = item.isFavorite();
                    // Linear search by getIdentifier; existingIndex stays -1 when no match is
                    // found, and it is used only in the removal branch, which runs only on a
                    // match.
                    int existingIndex = -1;
                    boolean found = false;
                    for (int i = 0; i < favoriteItems.size(); i++) {
                        if (favoriteItems.get(i).getIdentifier().equals(item.getIdentifier())) {
                            found = true;
                            existingIndex = i;
                            break;
                        }
                    }

                    // Verifique se o usuário não está inscrito, atingiu o limite de 5 favoritos e tenta
                    // adicionar mais um; remover um favorito é sempre permitido
                    if (!found && !checkSUBSCRIBED() && favoritesCount >= 5) {
                        // Mostra um diálogo informando que o limite foi atingido.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setIcon(R.drawable.icon_app);
                        builder.setTitle("Você atingiu o limite de favoritos.");
                        builder.setMessage("Assine Já e Tenha Acesso Exclusivo!\u2764");
                        builder.setPositiveButton("Tudo Bem!", null);

                        final AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        // The positive button exists only after show(), so it is fetched and
                        // styled after the dialog is displayed.
                        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setAllCaps(false);
                        b.setTextColor(context.getResources().getColor(R.color.gren));
                        // Replacing the button's listener makes it dismiss the dialog and then
                        // open Principal's dialog through its static instance.
                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Principal.getmInstanceActivity().showDialog();
                            }
                        });
                        return; // Saia do método para evitar adicionar o 6º favorito
                    }

                    if (!found) {
                        // Se não estiver na lista, adicione-o
                        favoriteItems.add(item);
                        prefManager.incrementFavoritesCount(); // Incrementa o contador
                        // Switches the icon at once; updateFavoriteUI below sets it again from the
                        // refreshed cache.
                        favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black));
                    } else {
                        // Se já estiver na lista, remova-o
                        favoriteItems.remove(existingIndex);
                        prefManager.decrementFavoritesCount(); // Decrementa o contador
                        favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border));
                    }

                    // Atualize o estado de favorito do item
                    item.setFavorite(!isFavorite);

                    // Atualize a lista de favoritos no Hawk
                    Hawk.put("favoriteItems", favoriteItems);

                    // Atualize a lista de favoritos no adapter
                    updateFavoritesList(favoriteItems);

                    // Atualize a interface do usuário para refletir o estado de favorito
                    updateFavoriteUI(item, favoriteButton);
                }


            });


        }



    }

    /**
     * True only when the stored "SUBSCRIBED" string equals "TRUE" exactly, case included; a null
     * or any other value counts as not subscribed.
     */
    public boolean checkSUBSCRIBED() {
        PrefManager prefManager = new PrefManager(context);
        String isSub = prefManager.getString("SUBSCRIBED");
        return "TRUE".equals(isSub);
    }

    public TodasOracoes_RecyclerViewAdapter(List<Oracoes_GetDataAdapter> getDataAdapter, Context context){

        super();
        this.getDataAdapter = getDataAdapter;
        this.context = context;
        // Hawk is initialized before the next step reads the stored favorites, since Hawk must be
        // built before any get.
        Hawk.init(context).build();
        this.favoriteItems = getFavoriteItemsFromHawk();
        prefManager = new PrefManager(context);
    }


    @Override
    public TodasOracoes_RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_todas_oracoes, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }

    @Override
    public void onBindViewHolder(TodasOracoes_RecyclerViewAdapter.ViewHolder holder, int position) {

        // The icon state comes from the cached favoriteItems, matched by identifier, not from the
        // item's own favorite flag.
        Oracoes_GetDataAdapter item = getDataAdapter.get(position);

        // Inicialize a interface do usuário para refletir o estado de favorito
        updateFavoriteUI(item, holder.favoriteButton);

        // Configure outros dados da visualização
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
        holder.visualizacao.setText(item.getvisualizacao());
        holder.data.setText(item.getdata());

    }
    /**
     * Filled heart when the item's identifier is in the cached favorites, empty heart otherwise.
     */
    private void updateFavoriteUI(Oracoes_GetDataAdapter item, ImageView favoriteButton) {
        // Atualize a interface do usuário com base no estado de favorito
        if (isItemInFavorites(item)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_black);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_border);
        }
    }

    private boolean isItemInFavorites(Oracoes_GetDataAdapter item) {
        for (Oracoes_GetDataAdapter favoriteItem : favoriteItems) {
            if (favoriteItem.getIdentifier().equals(item.getIdentifier())) {
                return true; // Item encontrado na lista de favoritos
            }
        }
        return false; // Item não encontrado na lista de favoritos
    }

    /**
     * Returns an empty ArrayList when nothing is stored under "favoriteItems", so the cache is
     * never left unset.
     */
    private List<Oracoes_GetDataAdapter> getFavoriteItemsFromHawk() {
        // Obtenha a lista de favoritos do Hawk
        return Hawk.get("favoriteItems", new ArrayList<>());
    }

    /**
     * Clearing and refilling keeps the same list object in the favoriteItems field, and
     * notifyDataSetChanged rebinds every visible row so each heart icon is recalculated from the
     * new contents.
     */
    public void updateFavoritesList(List<Oracoes_GetDataAdapter> favoriteItems) {
        // Atualize a lista de favoritos com o que foi passado como argumento
        this.favoriteItems.clear();
        this.favoriteItems.addAll(favoriteItems);
        // Notifique o adapter de que os dados foram alterados
        notifyDataSetChanged();
    }
}
