/*
 * Wraps a Context so callers can ask whether the device is online; the answer is the inverse of
 * ListContent.isNoNetworkAvailable.
 */
package com.belronor.fifaworldcupgameplayinformation.Utils;

import android.content.Context;

import com.belronor.fifaworldcupgameplayinformation.activity.ListContent;

public class UtilsNetwork {

    private final Context context;

    public UtilsNetwork(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isOnline() {
        return !ListContent.isNoNetworkAvailable(context);
    }
}
