package tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandinServer;

/**
 * Starts the stand-in server in a folder, loads the plug-in from target/classes through the
 * server's own loader, and hands back what the console printed since the last call.
 */
class Host {
	private final Path folder;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private final PrintStream original = System.out;
	private final StandinServer server;

	Host(Path folder, boolean vault) throws Exception {
		this.folder = folder;
		PrintStream out = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		System.setOut(out);
		server = new StandinServer(folder.toFile(), vault, out);
		server.load(new File("target/classes"));
	}

	/** Runs console lines and returns all that was printed since the last call. */
	String run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		String printed = buffer.toString(StandardCharsets.UTF_8);
		buffer.reset();
		return printed;
	}

	String stop() {
		server.stop();
		System.setOut(original);
		return run();
	}

	String file(String name) throws IOException {
		return Files.readString(folder.resolve("plugins/UltimateTeleport/" + name));
	}

	/** Changes a data or config file by hand. */
	void replace(String name, String from, String to) throws IOException {
		Path path = folder.resolve("plugins/UltimateTeleport/" + name);
		String text = Files.readString(path);
		assertTrue(text.contains(from), from);
		Files.writeString(path, text.replace(from, to));
	}

	/** Changes a file by hand, then lets /ut reload re-read it (Op joins first, as joining saves claims). */
	void edit(String name, String from, String to) throws IOException {
		run("Op join op");
		replace(name, from, to);
		run("Op /ut reload", "wait 30");
	}
}
