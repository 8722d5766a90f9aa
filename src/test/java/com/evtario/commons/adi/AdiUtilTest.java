/*
 * Checks AdiUtil against small ADI XML documents: a package with a title asset that nests a movie
 * asset, a package holding one bare AMS tag, and a copy stripped of empty App_Data values. Each
 * test parses the text into a DOM, builds AdiUtil on it and compares its answers with values
 * written into the XML.
 */
package com.evtario.commons.adi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class AdiUtilTest {

	/**
	 * The package Metadata comes first, then TITLE, whose Asset nests MOVIE; the three Actors
	 * rows, the empty Empty value and the one-space Space value feed the list, blank-value and
	 * stripping checks, and only MOVIE has a Content tag.
	 */
	static final String ADI = "<ADI><Metadata>"
			+ "<AMS Provider='P' Product='Q' Asset_Name='PKG'/>"
			+ "<App_Data App='MOD' Name='Metadata_Spec_Version' Value='CableLabsVOD1.1'/>"
			+ "</Metadata><Asset><Metadata>"
			+ "<AMS Provider='P' Product='Q' Asset_Name='TITLE' Asset_Class='title'/>"
			+ "<App_Data App='MOD' Name='Type' Value='title'/>"
			+ "<App_Data App='MOD' Name='Actors' Value='Ann'/>"
			+ "<App_Data App='MOD' Name='Actors' Value='Bob'/>"
			+ "<App_Data App='MOD' Name='Actors' Value='Cy'/>"
			+ "<App_Data App='MOD' Name='Empty' Value=''/>"
			+ "<App_Data App='MOD' Name='Space' Value=' '/>"
			+ "</Metadata><Asset><Metadata>"
			+ "<AMS Provider='P' Product='Q' Asset_Name='MOVIE'/>"
			+ "<App_Data App='MOD' Name='type' Value='movie'/>"
			+ "</Metadata><Content Value='movie.mpg'/></Asset></Asset></ADI>";

	/**
	 * A default DocumentBuilderFactory is used, so parsing is not namespace aware; the text is
	 * handed over as UTF-8 bytes.
	 */
	static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void readsAssetsAndTheirMetadata() throws Exception {
		AdiUtil adi = new AdiUtil(parse(ADI));
		assertEquals(Arrays.asList("PKG", "TITLE", "MOVIE"), adi.getAssetNames());
		Map ams = adi.getAMSData("TITLE");
		// TITLE's AMS tag carries four attributes, Provider, Product, Asset_Name and Asset_Class,
		// so the map is expected to hold one entry per attribute.
		assertEquals(4, ams.size());
		assertEquals("title", ams.get("Asset_Class"));

		Map app = adi.getAppData("TITLE");
		assertEquals("title", app.get("Type"));
		// Repeated App_Data names are expected to gather into a list in document order, while a
		// name that occurs once stays a plain string.
		assertEquals(Arrays.asList("Ann", "Bob", "Cy"), app.get("Actors"));
		assertEquals("", app.get("Empty"));

		assertEquals("title", adi.getAssetType("TITLE"));
		// MOVIE's App_Data is named lower-case "type", yet it is expected to be found just as
		// TITLE's "Type" is.
		assertEquals("movie", adi.getAssetType("MOVIE"));
		assertEquals("movie.mpg", adi.getContent("MOVIE"));
		assertNull(adi.getContent("TITLE"));
		assertEquals("CableLabsVOD1.1", adi.getMetadataSpec());
		assertEquals("P", adi.getProvider());
		assertEquals("Q", adi.getProduct());
		assertEquals("MOD", adi.getAppString());
		// The document holds two Asset elements, TITLE's and MOVIE's nested inside it, and 2 is
		// expected.
		assertEquals(2, adi.getNumChildAssets());
	}

	@Test
	public void missingAssetOrTagIsReported() throws Exception {
		AdiUtil adi = new AdiUtil(parse("<ADI><Metadata><AMS Asset_Name='A'/></Metadata></ADI>"));
		try {
			// An asset name with no AMS tag is expected to raise an exception carrying this exact
			// message.
			adi.getAMSData("NONE");
			fail();
		} catch (Exception e) {
			assertEquals("Error retrieving AMS data", e.getMessage());
		}
		// Asset A has no App_Data rows, which is expected to give null rather than an empty map.
		assertNull(adi.getAppData("A"));
		// With no Metadata_Spec_Version row the spec comes back as an empty string, not null.
		assertEquals("", adi.getMetadataSpec());
	}

	@Test
	public void stripEmptyAppDataRemovesOnlyEmptyValues() throws Exception {
		Document doc = AdiUtil.stripEmptyAppData(parse(ADI), "TITLE");
		Map app = new AdiUtil(doc).getAppData("TITLE");
		assertFalse(app.containsKey("Empty"));
		assertFalse(app.containsKey("Space"));
		// Of TITLE's App_Data rows, Empty and the one-space Space are removed, leaving Type and
		// the three Actors gathered under one key: two entries.
		assertEquals(2, app.size());
	}
}
