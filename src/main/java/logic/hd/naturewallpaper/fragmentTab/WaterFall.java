/*
 * Builds the waterfall tab's two-column grid over the shared static title list, and on its first
 * view starts one Volley request for the waterfall feed. The success callback reads each entry's
 * title into the static list and rebuilds the adapter. The error callback and the offline branch
 * reset waterfallState to 1, so a later view retries. Because the list lives in AppState and
 * outlives the fragment, a recreated view shows earlier titles without refetching.
 */
package logic.hd.naturewallpaper.fragmentTab;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import logic.hd.naturewallpaper.R;
import logic.hd.naturewallpaper.adapter.WallpaperAdapter4;
import logic.hd.naturewallpaper.data.AppState;
import logic.hd.naturewallpaper.data.VolleySingleton;
import logic.hd.naturewallpaper.data.WallpaperItem;

/**
 * Waterfall tab. It shows AppState.waterfallTitles in a grid and fetches the feed only while waterfallState
 * is 1.
 */
public class WaterFall extends Fragment {
    /**
     * Requested as is, and also passed along when the request is queued.
     */
    String jsonUrl="http://wallpapers.example/NatureWallpaper/json/waterfall.json";
    public RecyclerView recyclerView;

    /**
     * Replaced by a fresh adapter each time a response arrives.
     */
    public WallpaperAdapter4 adapter ;
    /**
     * A per-instance parse buffer; only the titles are kept beyond it.
     */
    public ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>();
    /**
     * Number of grid columns.
     */
    int spanCount=2;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        Log.d("love","onCreate");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        // spanCount columns, so a feed of 3 titles fills two rows: two cells, then one.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        // The static list is shown at once, so titles loaded earlier reappear when the view is
        // recreated, without another request.
        adapter = new WallpaperAdapter4(getContext(), AppState.waterfallTitles);
        recyclerView.setAdapter(adapter);
        // The returned instance is not kept; the queue call below asks for it again.
        VolleySingleton.getInstance(getContext());
        // Any other value, 2 after a start, skips the fetch entirely, and the grid shows only what
        // the list already holds.
        if (AppState.waterfallState==1)
        {
            // Set before the connectivity check, so a later view sends no second request while one
            // is under way or done; offline or on failure it goes back to 1.
            AppState.waterfallState=2;
            // getActiveNetworkInfo can return null when no network is active, and the check below
            // covers that case.
            ConnectivityManager cm =    (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);
            //chck internet connectivity
            boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected(); if(isConnected){
                // Volley delivers both callbacks on the main thread, so the views can be touched
                // directly.
                JsonArrayRequest request = new JsonArrayRequest(jsonUrl, new Response.Listener<JSONArray>() {

                    @Override

                    public void onResponse(JSONArray response) {

                        // Parsing json array response

                        // loop through each json object


                        for (int i = 0; i < response.length(); i++) {

                            JSONObject article = null;

                            try {

                                // Throws JSONException if entry i is not an object.
                                article = response.getJSONObject(i);

                                WallpaperItem item = new WallpaperItem();

                                // getString throws JSONException when the key is absent, so an
                                // entry without a title ends the loop through the catch. With
                                // entries a, one holding only a name, and c, only a is kept.
                                item.title = (article.getString("title"));

                                // items starts empty for this instance and gains one entry per
                                // index, so items.get(i) is the item just added.
                                items.add(item);

                                // Titles accumulate in the static list. Entries added before a
                                // malformed one are kept.
                                AppState.waterfallTitles.add(items.get(i).title);

                                Log.d("stud",AppState.waterfallTitles.get(i));

                            } catch (JSONException e) {

                                e.printStackTrace();

                                Log.e("getalldata", String.valueOf(e));

                                // a malformed entry stops parsing; earlier entries are still shown
                                break;
                            }

                        }



                        try{

                            // A fresh adapter and layout manager replace those from onCreateView,
                            // still backed by the same static list.
                            adapter = new WallpaperAdapter4(getContext(), AppState.waterfallTitles);

                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

                            recyclerView.setAdapter(adapter);
                            // Any exception in this rebuild is dropped without logging.
                            adapter.setItemCount(AppState.waterfallTitles.size());


                        }catch (Exception e){

                        }
                    }

                }, new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse(VolleyError error) {

                        // Logs, and puts waterfallState back to 1 so that a later view fetches
                        // again.
                        AppState.waterfallState=1;
                        // The logged text is the tag, then ": Error: " and the message;
                        // CategoryGridTest's failure test looks for this in the log.
                        VolleyLog.e("%s: %s", ContentValues.TAG, "Error: " + error.getMessage());

                    }

                });



                // Adding request to request queue

                VolleySingleton.getInstance(getContext()).addToRequestQueue(request,jsonUrl);


            }


            else
            {
                // Shown on each offline attempt; waterfallState goes back to 1 so that a later
                // view tries again.
                Toast.makeText(getContext(),"Please check the internet connectivity",Toast.LENGTH_SHORT).show();
                AppState.waterfallState=1;
            }}



        // The view is returned at once; the grid fills later, when the response arrives on the
        // main thread.
        return rootView;
    }
}
