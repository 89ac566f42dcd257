/*
 * Base of the test classes. JUnit injects a new @TempDir folder per test; start builds a Host
 * there before each test and stop shuts it down after. has and hasNot assert on the text that run
 * returned.
 */
package tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Each test gets a fresh stand-in server with Vault and the plug-in enabled in a new folder. */
abstract class PluginTest {
	@TempDir
	Path folder;
	Host host;

	@BeforeEach
	void start() throws Exception {
		host = new Host(folder, true);
		// Drops the enable log so a test's first run returns only its own lines.
		host.run();
	}

	@AfterEach
	void stop() {
		host.stop();
	}

	String run(String... lines) {
		return host.run(lines);
	}

	static void has(String printed, String... parts) {
		for (String part : parts) {
			assertTrue(printed.contains(part), () -> "missing '" + part + "' in:\n" + printed);
		}
	}

	static void hasNot(String printed, String... parts) {
		for (String part : parts) {
			assertFalse(printed.contains(part), () -> "unexpected '" + part + "' in:\n" + printed);
		}
	}
}
