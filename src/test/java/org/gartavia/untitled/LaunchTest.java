/*
 * Runs the whole launch in-process: each test feeds commands through standard input, captures
 * everything printed to standard output, and checks the text that the launcher and the screens
 * wrote.
 */
package org.gartavia.untitled;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;

class LaunchTest {
	/**
	 * Blocks until Launcher.main returns, which for the client happens once the input runs out;
	 * the finally block restores System.out even when the launch throws.
	 */
	private static String launch(String input, String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Launcher.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void bulkAddsServersFromTheMultiplayerScreen() throws Exception {
		String output = launch(String.join("\n", "resize 800 600", "click Bulk Add", "type no address", "click Scan Text",
			"type 203.0.113.4 and 198.51.100.7:25565", "click Scan Text", "click Add 2 Servers",
			"click Bulk Add", "type 203.0.113.4", "click Scan Text", "click Add 1 Server"));
		String button = "screen Play Multiplayer\nbutton \"Bulk Add\" 5 ";
		// The first frame uses the default 640 by 360 size and puts Bulk Add at x 315; after
		// "resize 800 600" the button is expected at x 555.
		assertTrue(output.startsWith(button + "315 90 20\n" + button + "555 90 20\n"));
		assertTrue(output.contains("No server addresses found in the pasted text."));
		assertTrue(output.contains("Found 2 server addresses. Add them?"));
		assertTrue(output.endsWith(button + "555 90 20\ntext 10 40 203.0.113.4 203.0.113.4\n"
			+ "text 10 52 198.51.100.7:25565 198.51.100.7:25565\n"));
	}

	@Test
	void datagenCallsTheDataGeneratorEntrypoint() throws Exception {
		// With --datagen the launcher prints one line per fabric-datagen entrypoint and does not
		// start the client, so empty input is enough.
		assertTrue(launch("", "--datagen").contains("UntitledDataGenerator: 1 pack(s), 0 provider(s)"));
	}
}
