/*
 * Checks three debugging helpers: Log's console prefixes and its debug gating, StackTraceUtil's
 * two text forms of an exception chain, and ClasspathVerifier's map from class file names to the
 * classpath roots that hold them. The output test restores System.out itself, and the classpath
 * test builds its roots in a temporary folder.
 */
package com.evtario.commons.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DebugTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Minimal SimpleLogObject whose debug flag the test sets directly to switch dbg output on.
	 */
	static class Source implements SimpleLogObject {
		boolean debug;

		public boolean debugFlag() {
			return debug;
		}

		public void debug() {
		}
	}

	@Test
	public void logPrefixesTheSimpleClassName() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is redirected to an autoflushing buffer, and the finally block restores it
		// even when a log call throws.
		System.setOut(new PrintStream(out, true));
		try {
			Source source = new Source();
			Log.log(source, "op", "hello");
			// The debug flag is still false here, so this line is expected to print nothing.
			Log.dbg(source, "op", "hidden");
			source.debug = true;
			Log.dbg(source, "op", "shown");
		} finally {
			System.setOut(old);
		}
		String nl = System.lineSeparator();
		// The class part is the name without its package, with "$" before the nested class Source.
		assertEquals("[log]DebugTest$Source.op hello" + nl
				+ "[dbg]DebugTest$Source.op shown" + nl, out.toString());
	}

	@Test
	public void stackTraceWithLinesPutsTheInnermostCauseFirst() {
		Exception e = new Exception("outer", new Exception("inner"));
		String text = StackTraceUtil.getStackTraceWithLines(e);
		// In this format each exception line is marked " E " and its frames are numbered; the
		// inner cause is expected before the outer one, the reverse of the plain trace, where the
		// inner cause follows as "Caused by".
		int inner = text.indexOf(" E java.lang.Exception: inner");
		assertTrue(inner >= 0);
		assertTrue(inner < text.indexOf(" E java.lang.Exception: outer"));
		// Frames are expected to be numbered from 0, each at the start of a line.
		assertTrue(text.contains("\n 0 "));
		assertTrue(StackTraceUtil.getStackTrace(e).contains("Caused by: java.lang.Exception: inner"));
	}

	@Test
	public void classMapFindsAClassInTwoRoots() throws Exception {
		File dirRoot = tmp.newFolder("one");
		// A directory root keeps its class files under a classes subfolder, and that subfolder,
		// not the root, is what the map records.
		File classes = new File(dirRoot, "classes/com/x");
		assertTrue(classes.mkdirs());
		assertTrue(new File(classes, "A.class").createNewFile());

		File jarRoot = tmp.newFolder("two");
		// The jar entries carry names only, no data; the META-INF pattern passed below filters the
		// manifest out.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(jarRoot, "lib.jar")));
		zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
		zip.putNextEntry(new ZipEntry("com/x/A.class"));
		zip.putNextEntry(new ZipEntry("com/x/B.class"));
		zip.close();

		// The classpath string lists two roots split on the platform separator; keys are entry
		// paths with "/" turned into ".".
		Map map = ClasspathVerifier.getClassMap(dirRoot + File.pathSeparator + jarRoot,
				File.pathSeparator, new Pattern[] { Pattern.compile("META-INF.*") });
		// A class found in both roots maps to both locations, in classpath order.
		assertEquals(Arrays.asList(new File(dirRoot, "classes").getAbsolutePath(),
				new File(jarRoot, "lib.jar").getAbsolutePath()), map.get("com.x.A.class"));
		assertEquals(1, ((Collection) map.get("com.x.B.class")).size());
		assertFalse(map.containsKey("META-INF.MANIFEST.MF"));
		// Only A and B remain once META-INF is filtered out.
		assertEquals(2, map.size());

		// a jar on the classpath stands for itself; a missing entry adds nothing
		File jar = new File(jarRoot, "lib.jar");
		map = ClasspathVerifier.getClassMap(jar + File.pathSeparator + new File(jarRoot, "none"),
				File.pathSeparator, new Pattern[0]);
		assertEquals(Arrays.asList(jar.getAbsolutePath()), map.get("com.x.B.class"));
	}
}
