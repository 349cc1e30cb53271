/*
 * Presents wallpaper titles in a two-column grid taken from the shared list AppState.sunsetTitles,
 * guarded by the flag AppState.sunsetLoaded. Every onCreateView binds a WallpaperAdListenerAdapter
 * to the titles the list holds at that moment. Only with the flag at 1 and an active connection
 * does it queue one JSON array request through VolleySingleton. On success the "title" of each
 * entry is appended to the shared list, logged, and the grid is rebound through a new adapter.
 * After that the flag stays at 2, so new instances display the stored titles without another
 * request.
 */
package logic.hd.naturewallpaper.fragmentTab;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import java.util.ArrayList;

import logic.hd.naturewallpaper.R;
import logic.hd.naturewallpaper.adapter.WallpaperAdListenerAdapter;
import logic.hd.naturewallpaper.data.AppState;
import logic.hd.naturewallpaper.data.VolleySingleton;
import logic.hd.naturewallpaper.data.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SunsetCat extends Fragment {

    /**
     * Collects entries parsed by this instance; the title at index i is copied to the shared list,
     * which keeps the two aligned only if this list began the response empty.
     */
    public ArrayList<WallpaperItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public WallpaperAdListenerAdapter adapter;

    /**
     * The response must be a JSON array of objects with a "title" string; the URL is also handed
     * to addToRequestQueue as its second argument.
     */
    String jsonUrl = "http://wallpaper-host.example/NatureWallpaper/json/sunsat.json";

    /**
     * Column count for both the first grid and the one rebuilt after the response.
     */
    int spanCount = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.home_fragment, container, false);
        Log.d("love","onCreate");
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));


        // Bound straight away, so a view made after a successful fetch shows the saved titles with
        // no network wait.
        adapter = new WallpaperAdListenerAdapter(this.getContext(), AppState.sunsetTitles);
        recyclerView.setAdapter(adapter);


        // The returned instance is unused here; the request code below obtains it again.
        VolleySingleton.getInstance(this.getContext());

        // A fetch starts only when the flag equals 1; any other value leaves the grid on the
        // shared list.
        if (AppState.sunsetLoaded == 1) {

            // The flag is set before the connectivity check, so while a fetch is under way or done
            // this block does not run again; offline or on failure it goes back to 1.
            AppState.sunsetLoaded = 2;
            ConnectivityManager cm = (ConnectivityManager) getContext()
                    .getSystemService(getContext().CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // The null test comes first because getActiveNetworkInfo returns null with no active
            // network; an unconnected network counts as offline too.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected){
                // fetch data
                VolleySingleton.getInstance(this.getContext()).addToRequestQueue(
                        new JsonArrayRequest(jsonUrl,
                                new Response.Listener() {

                                    @Override
                                    public void onResponse(Object o) {
                                        JSONArray jsonArray = (JSONArray)o;
                                        // Example: for [{"title":"x"},5], index 0 adds "x" and
                                        // index 1 fails in getJSONObject, since 5 is not an
                                        // object, so one title is added.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                WallpaperItem doubtmodel = new WallpaperItem();
                                                doubtmodel.title = jsonObject.getString("title");
                                                items.add(doubtmodel);
                                                AppState.sunsetTitles.add(items.get(i).title);

                                                // Logs the shared entry at index i, which is the
                                                // title just appended only if that list was empty
                                                // before this response.
                                                Log.d("stud", AppState.sunsetTitles.get(i).toString());

                                            } catch (
                                                    JSONException e) {

                                                e.printStackTrace();
                                                Log.e("getalldata", String.valueOf(e));
                                                // a malformed entry stops the parse; the earlier
                                                // entries are still shown
                                                break;
                                            }

                                        }


                                        // Any exception here is caught and ignored; the appended
                                        // titles stay in AppState regardless.
                                        try {


                                            // Swaps the adapter and layout manager from
                                            // onCreateView for new ones over the filled list, then
                                            // passes its size to setItemCount.
                                            adapter = new WallpaperAdListenerAdapter(SunsetCat.this.getContext(), AppState.sunsetTitles);
                                            recyclerView.setLayoutManager(new GridLayoutManager(SunsetCat.this.getContext(), spanCount));
                                            recyclerView.setAdapter(adapter);

                                            adapter.setItemCount(AppState.sunsetTitles.size());
                                        } catch (Exception e) {

                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A failure is logged, and the flag goes back to 1 so that a
                                // later view fetches again.
                                AppState.sunsetLoaded = 1;
                                VolleyLog.e("%s: %s", "ContentValues", "Error: " + volleyError.getMessage());

                            }
                        }), jsonUrl);
            } else {
                Toast.makeText(getContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
                AppState.sunsetLoaded = 1;
            }
        }

        // Returns before the request completes; the later handler rebinds the grid through the
        // recyclerView field.
        return layout;
    }
}
