/*
 * Runs PackageImporter as a separate java process against the servers that Servers starts once for
 * the whole class, and checks the exit status and printed text for the list, export and destroy
 * actions and for two failing exports.
 */
package com.evtario.commons.isa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackageImporterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@ClassRule
	public static Servers servers = new Servers();

	/**
	 * Each -D property becomes a system property of the child JVM, placed ahead of the main class
	 * name.
	 */
	private static Servers.Run importer(String... properties) throws Exception {
		return Servers.java(PackageImporter.class.getName(), properties);
	}

	/**
	 * The child's combined output serves as the assertion message, so a failure shows what the
	 * program printed.
	 */
	private static void assertRun(Servers.Run run, int status, String text) {
		assertEquals(run.out, status, run.status);
		assertTrue(run.out, run.out.contains(text));
	}

	@Test
	public void listsExportsAndDestroysPackages() throws Exception {
		File adi = tmp.newFile("adi.xml");
		FileWriter writer = new FileWriter(adi);
		// The package AMS is P, Q, A, with one child asset under it.
		writer.write("<ADI><Metadata><AMS Provider='P' Product='Q' Asset_Name='A'/></Metadata>"
				+ "<Asset><Metadata><AMS Provider='X' Product='Y' Asset_Name='Z'/></Metadata></Asset></ADI>");
		writer.close();

		// The list is expected to start empty; this test destroys its own package at the end,
		// which leaves the list empty again for the next check.
		assertRun(importer("-DAction=list"), 0, "got the list, size = 0");
		Servers.Run export = importer("-DAction=export", "-DPath=" + adi);
		// The package name joins the package's Provider, Product and Asset_Name with "::".
		assertRun(export, 0, "> isa package name=P::Q::A");
		assertRun(export, 0, "> package provisioned op=os_InService, admin=as_InService");
		assertRun(importer("-DAction=list"), 0, "> 0 : P::Q::A");
		assertRun(importer("-DAction=destroy", "-DPackageName=P::Q::A"), 0, "destroyed package");
		// Destroying a package that is already gone is expected to exit with status 1.
		assertRun(importer("-DAction=destroy", "-DPackageName=P::Q::A"), 1,
				"PACKAGE DOES NOT EXIST ON HOST");
		assertRun(importer("-DAction=list"), 0, "got the list, size = 0");
	}

	@Test
	public void exportOfAMissingFileFails() throws Exception {
		assertRun(importer("-DAction=export", "-DPath=" + new File(tmp.getRoot(), "none.xml")),
				1, "FILE DOES NOT EXIST");
	}

	@Test
	public void exportOfAFileThatIsNotXmlFails() throws Exception {
		File bad = tmp.newFile("bad.xml");
		// An empty file is not valid XML, so export is expected to fail with status 1.
		assertRun(importer("-DAction=export", "-DPath=" + bad), 1, "FILE IS NOT A VALID XML FILE");
	}
}
