/*
 * Builds the first page's prayer list. onCreateView inflates the layout and queues a Volley
 * request; when the JSON array arrives, each object becomes one Oracoes_GetDataAdapter and the
 * whole list is handed to a new TodasOracoes_RecyclerViewAdapter. Until that answer lands the
 * RecyclerView has no adapter, and both setUserVisibleHint and the tests rely on that to know the
 * load is done.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.novos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.melmedor.oracaoparaprotecaocontrainimigos.AdsClass;
import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads every prayer from the prayers API and lists them, one row each, in array order.
 */
public class TodasOracoes extends Fragment {
    RecyclerView recyclerView;
    /**
     * Replaced with an empty list on each onCreateView, so a rebuilt view does not add its rows to
     * those of an earlier load.
     */
    List<Oracoes_GetDataAdapter> items;

    String GET_JSON_DATA_HTTP_URL = "https://api.example/app_santos/api/api_oracoes.php";

    /**
     * The pager may call this before onCreateView has run. isVisible() is false until the view is
     * attached, and because it is tested first, recyclerView is not read while still null. With no
     * saved favourites, Hawk answers the empty list given as the default.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // As Favoritas does: once the list is shown, its stars follow what Hawk holds now.
        if (isVisible() && recyclerView.getAdapter() != null) {
            ((TodasOracoes_RecyclerViewAdapter) recyclerView.getAdapter())
                    .updateFavoritesList(Hawk.get("favoriteItems", new ArrayList<>()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lista, container, false);

        items = new ArrayList<>();
        recyclerView = view.findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This only queues the request, so the view is returned with no adapter.
        JSON_DATA_WEB_CALL();

        return view;
    }

    public void JSON_DATA_WEB_CALL() {
        // A JsonArrayRequest built with only a URL is a GET. Volley delivers both listeners on the
        // main thread, so the parse can set the adapter directly. On failure nothing is set and
        // the list stays without an adapter.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(GET_JSON_DATA_HTTP_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        JSON_PARSE_DATA_AFTER_WEBCALL(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // Every load goes through the app's one Volley queue.
        AdsClass.getInstance().getRequestQueue().add(jsonArrayRequest);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {

        // Rows keep the array's order. An empty array still sets an adapter, one with no rows.
        for (int i = 0; i < array.length(); i++) {
            Oracoes_GetDataAdapter item = new Oracoes_GetDataAdapter();

            try {
                JSONObject json = array.getJSONObject(i);

                // A missing key throws at its getter and skips every key after it. For example, an
                // object without "image" keeps id, identificador, nome and icone, leaves the rest
                // null, and is still added below.
                item.setid(json.getString("id"));
                item.setidentificador(json.getString("identificador"));
                item.setnome(json.getString("nome"));
                item.seticone(json.getString("icone"));
                item.setimage(json.getString("image"));
                item.setoracao(json.getString("oracao"));
                item.setsond(json.getString("sond"));
                item.setvisualizacao(json.getString("visualizacao"));
                item.setdata(json.getString("data"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.add(item);
        }

        // The view keeps its activity even when the answer lands after the fragment has left it.
        recyclerView.setAdapter(new TodasOracoes_RecyclerViewAdapter(items, recyclerView.getContext()));
    }
}
