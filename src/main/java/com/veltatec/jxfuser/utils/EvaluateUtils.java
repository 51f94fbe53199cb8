package com.veltatec.jxfuser.utils;

import java.util.Locale;
import java.util.Random;

public class EvaluateUtils {

    private static final Random RANDOM = new Random();

    /**
     * A score from 4.5 to 5.0 with one decimal, e.g. "4.8".
     */
    public static String randomEvaluate() {
        return String.format(Locale.US, "%.1f", 4.5 + RANDOM.nextInt(6) / 10.0);
    }
}
