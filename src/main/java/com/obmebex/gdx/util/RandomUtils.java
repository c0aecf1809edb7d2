/*
 * Thin helpers over a shared java.util.Random for ints, floats, booleans and random picks, plus
 * in-place Fisher–Yates shuffling and Cycler, which hands out array elements in a freshly shuffled
 * order on each pass.
 */
package com.obmebex.gdx.util;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomUtils {


    static private Random random = new Random();

    public static <T> T pickRandom(T[] items) {
        // An empty array makes nextInt(0) throw IllegalArgumentException; the List overload
        // returns null instead.
        int i = nextInt(items.length);
        return items[i];
    }

    public static <T> T pickRandom(List<T> items) {
        T s = null;
        if (items.size() > 0) {
            int i = nextInt(items.size());
            s = items.get(i);
        }
        return s;
    }

    public static boolean nextBoolean () {
        return random.nextBoolean();
    }

    /**
     * [0, n)
     */
    public static int nextInt (int n) {
        return random.nextInt(n);
    }

    public static int nextInRange (int min, int max) {
        // Half-open [min, max): nextInRange(3, 6) returns 3, 4 or 5, so max must exceed min.
        return nextInt(max - min) + min;
    }

    /**
     * [0, n] if inclusive
     * [0, n) if not inclusive
     */
    public static int nextInt (int n, boolean exclusiveOrInclusive) {
        if (exclusiveOrInclusive) {
            return random.nextInt(n + 1);
        } else {
            return random.nextInt(n);
        }
    }

    public static int nextInRange (int min, int max, boolean exclusiveOrInclusive) {
        if (exclusiveOrInclusive) {
            // Inclusive widens the span by one: nextInRange(3, 5, true) draws nextInt(3) and
            // returns 3, 4 or 5.
            return nextInt(max + 1 - min) + min;
        } else {
            return nextInt(max - min) + min;
        }
    }

    public static float nextFloat (float scale) {
        return random.nextFloat() * scale;
    }

    public static float nextFloatInRange (float min, float max) {
        return nextFloat(min, max);
    }

    public static float nextFloat (float min, float max) {
        // Scales a [0, 1) float into [min, max): with min 2 and max 4, a draw of 0.5 gives 3.
        return random.nextFloat() * (max - min) + min;
    }
    
    /**
     * data shuffle
     */
    public static <T> T[] shuffle(T[] ar) {
        Random rnd = new Random();
        // Walks down from the last slot, swapping each with a random slot at or below it; the
        // caller's array is reordered and returned.
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            T a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
        return ar;
    }

    public static <T> List<T> shuffle(List<T> list) {
        Collections.shuffle(list);
        return list;
    }

    public static <T> Cycler<T> cycler(T[] sequence) {
        return new Cycler(sequence);
    }

    /**
     * 循坏器，每次会重新打乱顺序
     */
    public static class Cycler<T> {

        private T[] items;
        private int index;

        public Cycler(T[] sequence){
            // The caller's array is kept, not copied, so the shuffles below reorder it too.
            items = sequence;
            index = 0;
            shuffle(items);
        }

        public T next(){
            T result = items[index];

            // After the last element, index wraps to 0 and the array is reshuffled, so each
            // element comes out once per pass in a new order.
            if(++index >= items.length) {
                index = 0;
                shuffle(items);
            }

            return result;
        }

        private void shuffle(T[] ar) {
            for (int i = ar.length - 1; i > 0; i--) {
                int index = random.nextInt(i + 1);
                // Simple swap
                T a = ar[index];
                ar[index] = ar[i];
                ar[i] = a;
            }
        }

    }
    
}
