/*
 * JUnit class rule that runs a shell script before and after a test class, plus helpers that run
 * any command, or a Java main class, in a child process and return its exit status and combined
 * output. Tests use java to start programs and read back what they printed.
 */
package com.evtario.commons.isa;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

/**
 * Starts and stops the name server and the stand-ins with the README's script, and runs
 * programs as a user would, in a child JVM on the README's classpath.
 */
class Servers extends ExternalResource {

	static class Run {
		int status;
		String out;
	}

	/**
	 * Stderr is merged into stdout; all output is read to end of stream before waiting, so a child
	 * that fills the pipe cannot stall, and the wait gives up after 60 seconds and kills the
	 * child.
	 */
	static Run run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buf = new byte[4096];
		// The loop ends when read returns -1 at end of stream.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
		}
		Run run = new Run();
		run.status = process.exitValue();
		run.out = out.toString();
		return run;
	}

	static Run java(String mainClass, String... properties) throws Exception {
		// The classpath is target/classes plus the trimmed contents of target/classpath.txt,
		// joined with ":"; both paths are relative, so the tests must run from the project root.
		String cp = "target/classes:" + new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("target/classpath.txt"))).trim();
		List command = new ArrayList(Arrays.asList(new String[] { "java", "-cp", cp }));
		command.addAll(Arrays.asList(properties));
		command.add(mainClass);
		return run((String[]) command.toArray(new String[command.size()]));
	}

	/**
	 * A non-zero exit from the start script fails the test class, with the script's output as the
	 * message.
	 */
	protected void before() throws Exception {
		Run run = run("bash", "stubs/start-servers.sh");
		assertEquals(run.out, 0, run.status);
	}

	/**
	 * after cannot throw checked exceptions, so a failure to stop is wrapped in a
	 * RuntimeException.
	 */
	protected void after() {
		try {
			run("bash", "stubs/start-servers.sh", "stop");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
