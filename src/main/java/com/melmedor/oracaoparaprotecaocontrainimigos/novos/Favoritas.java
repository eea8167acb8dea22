/*
 * Shows the favourite prayers saved in Hawk under "favoriteItems" in a vertical RecyclerView, with
 * an animation and a text that are visible only while that list is empty. onCreateView reads the
 * list once and hands that same List object to Favoritas_RecyclerViewAdapter. The adapter calls
 * back into LoadFavorites after each favourite toggle, and LoadFavorites also runs when the
 * fragment becomes visible. LoadFavorites refills the shared object in place and uses the adapter
 * and both views, so onCreateView must have run first.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.novos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class Favoritas extends Fragment {
    private RecyclerView recyclerView;
    private Favoritas_RecyclerViewAdapter adapter;
    /**
     * The same object the adapter displays; it must be changed in place, never reassigned, or the
     * adapter keeps showing the old list.
     */
    private List<Oracoes_GetDataAdapter> favoriteItems;
    private SharedPreferences sharedPreferences;

    LottieAnimationView empty;
    TextView text_favorito;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view exists and is attached, so this skips LoadFavorites
        // before onCreateView has set the adapter and views.
        if (isVisible()) {
            LoadFavorites();
        }
    }
    public Favoritas() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        sharedPreferences = requireContext().getSharedPreferences("MyFavorites", Context.MODE_PRIVATE);
        favoriteItems =getFavoriteItemsFromSharedPreferences();
        recyclerView = view.findViewById(R.id.recyclerViewFavorites);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new Favoritas_RecyclerViewAdapter(favoriteItems,requireContext(),this);
        recyclerView.setAdapter(adapter);

        empty = view.findViewById(R.id.animation_view);
        text_favorito=view.findViewById(R.id.text_favorito);
        text_favorito.setVisibility(favoriteItems.isEmpty() ? View.VISIBLE : View.GONE);
        empty.setVisibility(favoriteItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Sets the same fragment the constructor already received.
        adapter.setFavoritas(this);


        return view;
    }
    private List<Oracoes_GetDataAdapter> getFavoriteItemsFromSharedPreferences() {
        List<Oracoes_GetDataAdapter> savedFavoriteItems = Hawk.get("favoriteItems");
        if (savedFavoriteItems == null) {
            // Retorna uma lista vazia se não houver dados salvos
            return new ArrayList<>();
        } else {
            return savedFavoriteItems;
        }
    }
    public void LoadFavorites() {
        List<Oracoes_GetDataAdapter> savedFavoriteItems = Hawk.get("favoriteItems");
        // When Hawk holds nothing under the key, the shown list and the empty-state views keep
        // their current state.
        if (savedFavoriteItems != null) {
            favoriteItems.clear();
            favoriteItems.addAll(savedFavoriteItems);
            adapter.notifyDataSetChanged();

            empty.setVisibility(favoriteItems.isEmpty() ? View.VISIBLE : View.GONE);
            text_favorito.setVisibility(favoriteItems.isEmpty() ? View.VISIBLE : View.GONE);

            Hawk.put("favoriteItems", favoriteItems);
        }
    }

}
