/*
 * Copies a map's keys into an array and sorts it by natural order; the main method fills a table
 * with six letter keys and prints each key with its value in that order.
 */
package com.evtario.commons.collections;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class MapUtil {
    private MapUtil() {}
    
    public static Object[] sortKeys(Map map) throws Exception {
        try {
            Vector v = new Vector(map.keySet());
            Object[] array = v.toArray();
            // All keys must be mutually comparable; otherwise sorting throws, and the exception is
            // printed and rethrown.
            Arrays.sort(array);
            return array;
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Test method
     */
    public static void main(String[] args)
    throws Exception {
        Hashtable h = new Hashtable(5, 5f);
        h.put("d", "dolphin");
        h.put("z", "zebra");
        h.put("b", "buffalo");
        h.put("a", "antelope");
        h.put("c", "cheetah");
        h.put("j", "jackalope");
        // The keys come back as a, b, c, d, j, z, whatever order the table holds them in.
        Object[] keys = sortKeys(h);
        for (int i=0; i<keys.length; i++) {
            System.out.println(keys[i] + " -> " + h.get(keys[i]));
        }
    }
}
