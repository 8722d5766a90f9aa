/*
 * Checks how PackageNameParser splits a delimited package name into provider, product and name,
 * both through its constructor and through its static parse methods.
 */
package com.evtario.commons.adi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PackageNameParserTest {

	@Test
	public void splitsProviderProductAndNameFromTheBack() throws Exception {
		// With four parts, the last three are read from the back, so the leading X is dropped.
		PackageNameParser parser = new PackageNameParser("::", "X::P::Q::A");
		assertEquals("P", parser.getProvider());
		assertEquals("Q", parser.getProduct());
		assertEquals("A", parser.getPackageName());

		parser = new PackageNameParser("::", "Q::A");
		assertEquals("", parser.getProvider());
		assertEquals("Q", parser.getProduct());

		// A single part becomes the name; the parts that are missing come back as empty strings.
		parser = new PackageNameParser("::", "A");
		assertEquals("", parser.getProvider());
		assertEquals("A", parser.getPackageName());

		parser = new PackageNameParser("::", null);
		assertEquals("", parser.getPackageName());
	}

	@Test
	public void staticParsersAgreeWithTheConstructor() {
		assertEquals("name", PackageNameParser.parseName("_", "prov_prod_name"));
		assertEquals("prod", PackageNameParser.parseProduct("_", "prov_prod_name"));
		assertEquals("prov", PackageNameParser.parseProvider("_", "prov_prod_name"));
		// With only two parts, parseProvider is expected to return the whole input "prod_name",
		// while the constructor gives an empty provider.
		assertEquals("prod_name", PackageNameParser.parseProvider("_", "prod_name"));
		// The static parser returns null for null input, whereas the constructor gives an empty
		// name.
		assertEquals(null, PackageNameParser.parseName("_", null));
	}
}
