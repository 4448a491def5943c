package com.brabevel.timeelf.Util;

import java.util.Random;

public class RandomUtil {
    /**
     * A random number from min to max, both included.
     */
    public static int getRandomNum(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }
}
