/*
 * Checks FileUtils' temporary directories, its directory checks and its size formatting, and
 * PathUtil's normalization of absolute and relative paths.
 */
package com.evtario.commons.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tempDirIsCreatedAndChecked() throws Exception {
		// The directory is created under the given parent, with a name that starts with the given
		// prefix.
		File dir = FileUtils.createTempDir(tmp.getRoot(), "pre", false);
		assertTrue(dir.isDirectory());
		assertTrue(dir.getName().startsWith("pre"));
		FileUtils.checkDir(dir, true, true);
		Set dirs = new HashSet();
		for (int i = 0; i < 20; i++) {
			// Twenty more calls with the same prefix must give twenty distinct directories.
			dirs.add(FileUtils.createTempDir(tmp.getRoot(), "pre", false));
		}
		assertEquals(20, dirs.size());
		try {
			// A missing directory raises FileNotFoundException; a plain file raises an IOException
			// whose message begins "File is not a dir".
			FileUtils.checkDir(new File(dir, "none"), true, true);
			fail();
		} catch (FileNotFoundException e) {
			// missing
		}
		try {
			FileUtils.checkDir(tmp.newFile("plain"), true, true);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().startsWith("File is not a dir"));
		}
	}

	@Test
	public void sizesAreShownInTheLargestUnitExceeded() throws Exception {
		// 512 bytes is below 1 MB, so it is shown in KB: 512 / 1024 = 0.5.
		assertEquals("0.5 KB", FileUtils.getFormattedContentSize(512));
		// Exactly 1048576 bytes is still shown as 1024.0 KB, so a larger unit is used only once
		// the size exceeds it; 1572864 / 1048576 = 1.5 MB.
		assertEquals("1024.0 KB", FileUtils.getFormattedContentSize(1048576));
		assertEquals("1.5 MB", FileUtils.getFormattedContentSize(1572864));
		// 2147483648 is 2 × 1073741824, so it is shown in GB.
		assertEquals("2.0 GB", FileUtils.getFormattedContentSize(2147483648D));
		// The File overload reads the file's length; an empty file gives 0.0 KB.
		assertEquals("0.0 KB", FileUtils.getFormattedContentSize(tmp.newFile("empty")));
		// 3072 / 1024 = 3.
		assertEquals(Long.valueOf(3), FileUtils.bToKb(3072));
	}

	@Test
	public void pathsAreNormalized() {
		// A leading slash is added and a trailing one removed, while the root stays "/".
		assertEquals("/a/b", PathUtil.normalizePath("a/b"));
		assertEquals("/a/b", PathUtil.normalizePath("/a/b/"));
		assertEquals("/", PathUtil.normalizePath("/"));
		// The relative form drops the slashes at both ends.
		assertEquals("h/a/s", PathUtil.normalizeRelativePath("/h/a/s/"));
		assertEquals("a", PathUtil.normalizeRelativePath("a"));
	}
}
