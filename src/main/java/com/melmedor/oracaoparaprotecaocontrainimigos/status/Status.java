/*
 * Fetches a JSON array of status entries from a remote endpoint with Volley and shows their images
 * in a two-column grid, where pull-to-refresh reloads the list. onCreateView builds the views and
 * starts the first load. JSON_DATA_WEB_CALL shows the spinner and queues the request. On success,
 * JSON_PARSE_DATA_AFTER_WEBCALL turns each array element into a GetDataAdapter_status, hides the
 * spinner and sets a new adapter over the shared items list. On failure, the error listener only
 * hides the spinner.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.melmedor.oracaoparaprotecaocontrainimigos.AdsClass;
import com.melmedor.oracaoparaprotecaocontrainimigos.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Status extends Fragment {
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView recyclerView;
    RequestQueue requestQueue ;
    /**
     * Shared by every load and by every adapter made here; it is emptied when a request starts and
     * refilled by the parser, so it holds only the latest response.
     */
    List<GetDataAdapter_status> items;
    SwipeRefreshLayout swipeRefreshLayout;
    JsonArrayRequest jsonArrayRequest;

    String GET_JSON_DATA_HTTP_URL = "https://status-api.example/app_santos/api/api_status.php";
    /**
     * Each array element is read as an object with string values under "id" and "image".
     */
    String JSON_ID = "id";
    String JSON_image = "image";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.aplicativos, container,false);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.colorPrimary);

        items = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView1);

        recyclerView.setHasFixedSize(true);

        // Two columns, so entries fill the grid row by row: items 0 and 1 on the first row, 2 and
        // 3 on the second.
        recyclerViewlayoutManager = new GridLayoutManager(getActivity(),2);

        recyclerView.setLayoutManager(recyclerViewlayoutManager);

        JSON_DATA_WEB_CALL();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the list is emptied, the cached item views are dropped and the current
                // adapter, which holds this same items list, is told to rebind.
                recyclerView.getRecycledViewPool().clear();
                if (recyclerViewadapter != null) {
                    recyclerViewadapter.notifyDataSetChanged();
                }

                items.clear();

                JSON_DATA_WEB_CALL();

            }
        });

        // Scheme colors for animation
        swipeRefreshLayout.setColorSchemeResources(R.color.white);


        // Configure the refreshing colors
        swipeRefreshLayout.setProgressBackgroundColor(R.color.colorPrimary);

        return view;
    }

    public void JSON_DATA_WEB_CALL (){
        swipeRefreshLayout.setRefreshing(true);
        items.clear();

        jsonArrayRequest = new JsonArrayRequest(GET_JSON_DATA_HTTP_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {


                        // Volley delivers the response on the main thread, so the parser can
                        // update the views directly.
                        JSON_PARSE_DATA_AFTER_WEBCALL(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Every load goes through the app's one Volley queue.
        requestQueue = AdsClass.getInstance().getRequestQueue();

        requestQueue.add(jsonArrayRequest);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array){

        for(int i = 0; i<array.length(); i++){
            GetDataAdapter_status item = new GetDataAdapter_status();

            JSONObject json = null;
            try {

                // If element i is not an object or lacks a key, the exception is printed and the
                // item is still added below, keeping only the fields set before the throw; an
                // element {"id":"7"} gives an item with id "7" and no image.
                json = array.getJSONObject(i);

                item.setId(json.getString(JSON_ID));
                item.setimage(json.getString(JSON_image));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.add(item);

        }
        // The spinner is hidden once the whole array is parsed, an empty one included.
        swipeRefreshLayout.setRefreshing(false);
        // Each successful load creates a new adapter over the same items list, and setAdapter
        // replaces the previous adapter.
        recyclerViewadapter = new RecyclerViewAdapter_status(items, getActivity());

        recyclerView.setAdapter(recyclerViewadapter);
    }
}
