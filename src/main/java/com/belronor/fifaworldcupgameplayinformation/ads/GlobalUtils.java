package com.belronor.fifaworldcupgameplayinformation.ads;

import android.content.Context;

import java.util.Random;

public class GlobalUtils {

    private final Random random = new Random();

    public GlobalUtils(Context context) {
    }

    /**
     * A random int from start to finish, both included.
     */
    public int randInt(int start, int finish) {
        return random.nextInt(finish - start + 1) + start;
    }
}
