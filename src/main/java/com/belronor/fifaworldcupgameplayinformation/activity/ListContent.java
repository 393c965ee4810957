/*
 * Shows a list of entries fetched as JSON from a URL held in preferences, using two caches: the
 * raw JSON string and its fetch time in the default SharedPreferences, and the parsed row list
 * serialized to a private file. update can first show the list saved in that file, then starts a
 * JSONParse task. The task's worker step calls getJSONFromUrl, and its UI step rebuilds
 * downloadList and passes it to setList. setList can save the list, binds it to the shared
 * ListView, and on saved lists makes taps open a popup leading to the entry's link. The static
 * cache field is assigned only inside getJSONFromUrl, so the static cache helpers depend on that
 * call having run first.
 */
package com.belronor.fifaworldcupgameplayinformation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belronor.fifaworldcupgameplayinformation.R;
import com.belronor.fifaworldcupgameplayinformation.fragment.FragmentPopUp;
import com.belronor.fifaworldcupgameplayinformation.header.HeaderMain;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListContent extends HeaderMain {

    /**
     * 1000*60*10 = 600000 ms, which is ten minutes; a cached JSON string younger than this is
     * reused instead of downloaded again.
     */
    private static final long CACHE_TIME = 1000*60*10;
    private static final String TAG = "JSONParser";
    /**
     * Reassigned from preferences on each update call and read later by JSONParse on its worker
     * thread.
     */
    private static String jsonURL;
    private static final String TAG_JSON = "json";
    /**
     * Key of the JSON array that holds the entries; the field keys below double as the HashMap
     * keys that the adapter and the tap handler read back.
     */
    private static final String TAG_TYPE = "memeykategori";
    private static final String TAG_NAME = "name";
    private static final String TAG_FILENAME = "filename";
    private static final String TAG_DES = "deskr";
    private static final String TAG_LABEL = "label";
    private static final String TAG_PAKET = "paket";
    private static final String TAG_TIME = "lastTimeSynced";
    private static final String TAG_SHOULD_NOT_CACHE = "shouldNotCache";
    /**
     * Default SharedPreferences, assigned in getJSONFromUrl; writeToCache and readStringFromCache
     * dereference it without a check.
     */
    private static SharedPreferences cache;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Localized offline text, loaded in onCreate so that onPostExecute can show it as the only row
     * when nothing could be fetched offline.
     */
    private static String offline;

    public static ListView list;
    /**
     * Raw list of HashMap rows. It is the adapter's data and the object serialized to the
     * "downloadList" file, and the instant path replaces it with the deserialized copy.
     */
    private ArrayList downloadList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Must be loaded before the first task finishes, because onPostExecute reads this static
        // field.
        offline = getString(R.string.status_offline);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout_main);
        list = findViewById(R.id.listView_main);
        list.setDividerHeight(0);
        list.setDivider(null);

        // Startup shows the saved list at once, then fetches under the normal cache rules; a swipe
        // instead calls update(true,false).
        update(false,true);

    }

    /**
     * ForceUpdate skips the freshness check on the cached JSON; Instant first shows the list saved
     * on disk before the network task runs.
     */
    public void update(boolean ForceUpdate, boolean Instant) {
        jsonURL=preference.getLinJson();
        if(Instant) {
            try {
                // On first launch the file doesn't exist, openFileInput throws, the error is only
                // logged, and downloadList keeps its current value.
                downloadList = (ArrayList) readObject(this);
                if (downloadList != null) {
                    // Re-saves the loaded list and installs the tap listener, so saved rows are
                    // clickable before the fetch ends.
                    setList(true, true);
                }
            } catch (ClassNotFoundException | IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        JSONParse jsonParse = new JSONParse();
        jsonParse.force = ForceUpdate;
        // Connectivity is sampled once on the UI thread; getJSONFromUrl downloads only when this
        // is true.
        jsonParse.online = !isNoNetworkAvailable(this);
        jsonParse.execute();
    }

    /**
     * Deserializes whatever writeObject last stored in the app-private "downloadList" file; update
     * casts the result to ArrayList.
     */
    public static Object readObject(Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput("downloadList");
        ObjectInputStream is = new ObjectInputStream(fis);
        Object downloadList = is.readObject();
        is.close();
        return downloadList;
    }

    /**
     * write controls both saving to the file and adding the tap listener; the placeholder row and
     * the empty list pass false, so they are not saved and add no listener.
     */
    public void setList(boolean online, boolean write) {
        if(write) {
            try {
                writeObject(this, downloadList);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        // A new adapter wraps the same downloadList on each call; each row shows its TAG_NAME and
        // TAG_DES values in nameC and desC.
        SimpleAdapter adapter = new SimpleAdapter(ListContent.this, downloadList, R.layout.list_label,
                new String[]{TAG_NAME, TAG_DES}, new int[]{R.id.nameC,R.id.desC});
        list.setAdapter(adapter);


        if(write) {
            list.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The tap goes on to the popup only when showInterstitial returns false; a
                    // true result ends this tap.
                    if (!globalAds.showInterstitial()) {
                        String LinABot = preference.getViewAbot();
                        // Entry fields are looked up by position at tap time, and the popup
                        // callbacks capture these values.
                        String lin_paket = (String) ((HashMap) downloadList.get(position)).get(TAG_PAKET);
                        String lin_filename = (String) ((HashMap) downloadList.get(position)).get(TAG_FILENAME);
                        String lin_label = (String) ((HashMap) downloadList.get(position)).get(TAG_LABEL);

                        Bundle args = new Bundle();
                        // The popup gets the link from preferences under "linkpop", not a link
                        // from the entry.
                        args.putString("linkpop", LinABot);
                        fragmentPopUp = new FragmentPopUp();
                        fragmentPopUp.setArguments(args);
                        fragmentPopUp.onAccept(new FragmentPopUp.AcceptListener() {
                            @Override
                            public void onAccept() {
                                if (!globalAds.showInterstitial()) {
                                    Intent launch = new Intent(Intent.ACTION_VIEW);
                                    // Open the item's own link when its package is installed, else the fallback link
                                    try {
                                        // getPackageInfo throws when the package isn't installed.
                                        // Any exception in this block, not only that one, leads to
                                        // the TAG_LABEL link.
                                        getPackageManager().getPackageInfo(lin_paket, 0);
                                        launch.setData(Uri.parse(lin_filename));
                                        startActivity(launch);
                                    } catch (Exception e) {
                                        launch.setData(Uri.parse(lin_label));
                                        startActivity(launch);
                                    }
                                }
                            }

                            @Override
                            public void onClose() {
                                if (!globalAds.showInterstitial()) {
                                    fragmentPopUp.dismiss();
                                }
                            }
                        });
                        fragmentPopUp.show(getFragmentManager(), "Term Of Services Popup");
                    }
                }
            });
        }
        // Set on every setList call and replaces the earlier listener; a swipe forces a download
        // and skips the file read.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                update(true, false);
            }
        });
    }


    /**
     * A download is tried when there is no cached string, the cache time is ten minutes old or
     * more, or force is set, and only when isOnline is true. A downloaded body that parses is
     * cached with the current time and returned. Otherwise the cached string is parsed, so an
     * offline or failed fetch still returns old data when there is any, and null when there is
     * none or it doesn't parse. Example: cached 4 minutes ago and force false, so no request is
     * made and the cached JSON comes back.
     */
    public static JSONObject getJSONFromUrl(Context context, String url, boolean force, boolean isOnline) {
        cache = PreferenceManager.getDefaultSharedPreferences(context);

        String content = readStringFromCache(TAG_JSON);
        JSONObject jsonRoot = null;

        if (content == null || !shouldCache(cache) || force) {
            if (isOnline) {
                InputStream is = getInputStreamFromURL(url);

                if (is != null) {
                    // readStringFromInputStream returns null on a read error; parsing then yields
                    // null and the cache is left as it was.
                    String downloaded = readStringFromInputStream(is);
                    jsonRoot = getJSONObjectFromString(downloaded);
                    if (jsonRoot != null) {
                        writeToCache(downloaded, TAG_JSON);
                        // The time is stored only after a successful parse, so a failed download
                        // doesn't restart the ten-minute window.
                        writeToCache(System.currentTimeMillis(), TAG_TIME);
                        return jsonRoot;
                    }
                }
            }
        }

        // Fall back to the cached content
        return getJSONObjectFromString(content);
    }

    /**
     * Reads line by line and adds "\n" after every line, so the result always ends in a newline
     * and CR LF endings become LF. The 8 is the reader's buffer size, and the stream is closed in
     * finally. Returns null if reading fails.
     */
    private static String readStringFromInputStream(InputStream is) {
        String result = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            result = sb.toString();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns null when the URL is malformed, when the connection isn't an HttpsURLConnection
     * (ClassCastException), or when opening it fails; each case is only logged.
     */
    private static InputStream getInputStreamFromURL(String url) {
        InputStream is = null;
        URL requestURL = null;

        try {
            requestURL = new URL(url);
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            if (requestURL != null) {
                is = ((HttpsURLConnection) requestURL.openConnection()).getInputStream();
            }
        } catch (IOException | NullPointerException | ClassCastException e) {
            Log.e(TAG, e.getMessage());
        }

        return is;
    }

    /**
     * Both null input and text that isn't a JSON object give null.
     */
    private static JSONObject getJSONObjectFromString(String input) {
        JSONObject json = null;

        if (input != null) {
            try {
                json = new JSONObject(input);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return json;
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background.
     */
    private static void writeToCache(long millis, String key) {
        SharedPreferences.Editor editor = cache.edit();
        editor.putLong(key, millis);
        editor.apply();
    }

    private static void writeToCache(String jsonString, String key) {
        SharedPreferences.Editor editor = cache.edit();
        editor.putString(key, jsonString);
        editor.apply();
    }

    private static String readStringFromCache(String key) {
        return cache.getString(key, null);
    }

    /**
     * True only while the stored time is less than CACHE_TIME in the past. With no stored time the
     * default 0 makes the gap the whole epoch time, so the result is false. Example: stored
     * exactly 600000 ms ago, the gap isn't < 600000, so the cache counts as stale.
     */
    private static boolean shouldCache(SharedPreferences preferences) {
        long lastTimeCached = preferences.getLong(TAG_TIME, 0);
        return ((System.currentTimeMillis() - lastTimeCached) < CACHE_TIME);
    }

    /**
     * True when there is no active network or it isn't connected; update negates it to get online.
     */
    public static boolean isNoNetworkAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork == null || !activeNetwork.isConnected();
    }

    /**
     * Replaces the private file with the serialized object; fos is closed in finally even if
     * serializing throws.
     */
    public static void writeObject(Context context, Object downloadList) throws IOException {
        FileOutputStream fos = context.openFileOutput("downloadList", Context.MODE_PRIVATE);
        try {
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(downloadList);
            os.close();
        } finally {
            fos.close();
        }
    }

    private void popUpContent() {

    }

    /**
     * Goes back to GetStarted and finishes this screen, unless showInterstitial returns true.
     */
    @Override
    public void onBackPressed() {
        if (!globalAds.showInterstitial()) {
            Intent i = new Intent(this, GetStarted.class);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    /**
     * Inner task that uses the activity's fields; update sets force and online before execute.
     */
    @SuppressLint("StaticFieldLeak")
    public class JSONParse extends AsyncTask<String, String, JSONObject> {
        boolean force = false;
        boolean online = false;

        JSONParse() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Posting runs setRefreshing through the view's message queue, after any layout
            // already pending.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            // Runs off the UI thread and reads the static jsonURL set by update.
            return getJSONFromUrl(ListContent.this, jsonURL, force, online);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            // Empties the same list object that the current adapter and listener use.
            downloadList.clear();

            // No JSON: one row with the offline text when offline, or "except_json" when online;
            // setList(false,false) neither saves it nor adds a tap listener.
            if (json == null) {
                String message;
                if (!online) {
                    message = offline;
                } else {
                    message ="except_json";
                }
                HashMap map = new HashMap();
                map.put(TAG_NAME, message);
                downloadList.add(map);
                setList(false, false);
            } else {
                try {
                    // A root without this array throws straight into the catch, leaving the list
                    // empty for the check below.
                    JSONArray type = json.getJSONArray(TAG_TYPE);
                    for (int i = 0; i < type.length(); i++) {
                        // getString throws when a required field is missing; the catch sits
                        // outside the loop, so parsing stops and rows added earlier stay. Example:
                        // the third entry lacks "deskr", so two rows are shown and saved.
                        JSONObject c = type.getJSONObject(i);
                        String filename = c.getString(TAG_FILENAME);
                        String name = c.getString(TAG_NAME);
                        String des = c.getString(TAG_DES);
                        String label = c.getString(TAG_LABEL);
                        String paket = c.getString(TAG_PAKET);

                        // Optional field, stored as an empty string when absent.
                        String not_cache = "";
                        if (c.has(TAG_SHOULD_NOT_CACHE)) {
                            not_cache = c.getString(TAG_SHOULD_NOT_CACHE);
                        }

                        HashMap map = new HashMap();
                        map.put(TAG_FILENAME, filename);
                        map.put(TAG_NAME, name);
                        map.put(TAG_DES, des);
                        map.put(TAG_LABEL, label);
                        map.put(TAG_PAKET, paket);
                        map.put(TAG_SHOULD_NOT_CACHE, not_cache);
                        downloadList.add(map);
                        // Runs once per entry, saving the file and replacing the adapter each
                        // time; with 5 entries the file is written 5 times and ends up holding all
                        // 5.
                        setList(online, true);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
                // No entry parsed: the cleared list still needs an adapter of its own; it isn't saved.
                if (downloadList.isEmpty()) {
                    setList(online, false);
                }
            }

        }

    }


}
