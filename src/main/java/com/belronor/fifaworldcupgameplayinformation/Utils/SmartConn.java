package com.belronor.fifaworldcupgameplayinformation.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL off the main thread. Response.onStart runs first, then onFinish on the main thread
 * with the whole body, or null when the request fails or answers with an HTTP error.
 */
@SuppressLint("StaticFieldLeak")
public class SmartConn extends AsyncTask<Void, Void, String> {

    private final String url;
    private final Response response;

    public SmartConn(Context context, String url, Response response) {
        this.url = url;
        this.response = response;
    }

    @Override
    protected void onPreExecute() {
        response.onStart();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream is = connection.getInputStream()) {
                return new String(is.readAllBytes(), "UTF-8");
            }
        } catch (IOException | ClassCastException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        response.onFinish(result);
    }

    public interface Response {
        void onStart();

        void onFinish(String result);
    }
}
