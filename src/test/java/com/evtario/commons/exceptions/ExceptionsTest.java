/*
 * Checks the messages of DataSourceException and UnsupportedSpecException, and the order in which
 * FileException.checkDir and checkFile test a path.
 */
package com.evtario.commons.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExceptionsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void dataSourceMessageNamesTheOperation() {
		assertEquals("Error connecting to data source during operation <LOAD>.",
				new DataSourceException(DataSourceException.MODE_LOAD).getMessage());
	}

	@Test
	public void unsupportedSpecMessageNamesTheSpec() {
		assertEquals("Metadata Specification is not supported, spec=X",
				new UnsupportedSpecException("X").getMessage());
	}

	/**
	 * Runs checkDir with its last two flags false and returns the failure message, or null when
	 * the path passes.
	 */
	private static String dirFailure(File f, boolean mustExist) {
		try {
			FileException.checkDir(f, mustExist, false, false);
		} catch (FileException e) {
			return e.getMessage();
		}
		return null;
	}

	@Test
	public void checkDirAndCheckFileReportTheFirstFailingRule() throws Exception {
		File file = tmp.newFile("f.txt");
		File missing = new File(tmp.getRoot(), "missing");
		assertEquals(null, dirFailure(tmp.getRoot(), true));
		// A plain file that exists fails the directory rule.
		assertEquals("File is not a DIR at path=" + file.getAbsoluteFile(), dirFailure(file, true));
		// A missing path with mustExist set is reported as missing; with mustExist false the
		// existence rule is skipped and the directory rule fails instead.
		assertEquals("No file at path=" + missing.getAbsoluteFile(), dirFailure(missing, true));
		assertEquals("File is not a DIR at path=" + missing.getAbsoluteFile(), dirFailure(missing, false));
		// A null file is reported before any other rule is tried.
		assertEquals("File is <NULL>", dirFailure(null, true));

		// An existing plain file passes with all three flags set.
		FileException.checkFile(file, true, true, true);
		try {
			FileException.checkFile(tmp.getRoot(), true, true, true);
			fail();
		} catch (FileException e) {
			assertEquals("File is not a PLAINFILE at path=" + tmp.getRoot().getAbsoluteFile(),
					e.getMessage());
		}
		try {
			FileException.checkFile(missing, true, false, false);
			fail();
		} catch (FileException e) {
			// A missing file is expected to carry a FileNotFoundException as its cause.
			assertEquals(FileNotFoundException.class, e.getCause().getClass());
		}
	}
}
