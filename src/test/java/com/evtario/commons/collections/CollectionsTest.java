/*
 * Checks that MapUtil.sortKeys returns a map's keys in natural order, and that WeightedHashKey
 * orders a TreeMap by weight.
 */
package com.evtario.commons.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class CollectionsTest {

	@Test
	public void sortKeysGivesNaturalOrder() throws Exception {
		Map map = new HashMap();
		map.put("d", "dolphin");
		map.put("z", "zebra");
		map.put("b", "buffalo");
		assertArrayEquals(new Object[] { "b", "d", "z" }, MapUtil.sortKeys(map));

		// An Integer key beside String keys cannot be compared with them, so sorting is expected
		// to throw ClassCastException.
		map.put(Integer.valueOf(1), "one");
		try {
			MapUtil.sortKeys(map);
			fail();
		} catch (ClassCastException e) {
			// keys that do not compare with each other
		}
	}

	@Test
	public void weightedKeysOrderATreeMapByWeight() {
		TreeMap map = new TreeMap();
		map.put(new WeightedHashKey("z", 1), "first");
		map.put(new WeightedHashKey("a", 5), "last");
		// The weight may be given as an int or as an Integer.
		map.put(new WeightedHashKey("m", Integer.valueOf(3)), "middle");
		// Both keys with weight 5 stay in the map, so the comparison does not treat them as equal;
		// "a" is expected before "b".
		map.put(new WeightedHashKey("b", 5), "also last");
		assertEquals(Arrays.asList("first", "middle", "last", "also last"),
				Arrays.asList(map.values().toArray()));
		// A new key with the same name and weight is expected to equal the stored one.
		assertEquals(new WeightedHashKey("z", 1), map.firstKey());
	}
}
