/*
 * Tests the plug-in's /fly and /flygui reload commands on one 1.12 console server that all tests
 * in the class share. start deletes the config, loads the plug-in and keeps the config text the
 * plug-in wrote. Each test feeds console lines through run and compares what was printed. Players
 * stay joined for the whole class, so each test uses its own player names. The kept text serves
 * both the defaults check and the reload test.
 */
package com.draririo.FlyGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import console.v1_12_R1.ConsoleServer;

class CommandsTest extends ConsoleTest {
	static String written;

	@BeforeAll
	static void start() throws Exception {
		start(new ConsoleServer());
		// The text is read once, before any test runs, so the reload test's edit of the file never
		// reaches the defaults check, whatever order the tests run in.
		written = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void startWritesEveryDefault() throws Exception {
		Object defaults = new Yaml().load(new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8));
		// Parsed YAML is compared rather than text, so key order and formatting may differ, but
		// the written file must hold exactly the bundled defaults.
		assertEquals(defaults, new Yaml().load(written));
	}

	@Test
	void flyTogglesOwnFlight() throws Exception {
		run("join Ann FlyGUI.fly");
		// The first /fly only grants allow-flight and does not lift the player. look shows the
		// spot every join gives: 0.5, 64, 0.5.
		assertEquals("[Ann] [FlyGUI] Flight enabled.\n[Ann] in world at 0.50 64.00 0.50, allow-flight true, flying false\n",
				run("Ann /fly", "look Ann"));
		// A second /fly takes flight away again.
		assertTrue(run("Ann /fly", "look Ann").contains("Flight disabled.\n[Ann] in world at 0.50 64.00 0.50, allow-flight false"));
	}

	@Test
	void flyNeedsPermissionAndPlayer() throws Exception {
		run("join Nil");
		assertEquals("[Nil] [FlyGUI] You do not have permission to do that.\n", run("Nil /fly"));
		assertEquals("[console] [FlyGUI] Only players can use this command.\n", run("/fly"));
	}

	@Test
	void flyOthersTogglesTargetsFlight() throws Exception {
		run("join Opal op", "join Ben");
		assertEquals("[Ben] [FlyGUI] Flight enabled by Opal.\n[Opal] [FlyGUI] Flight enabled for Ben.\n", run("Opal /fly Ben"));
		// The console sender appears as Console in the target's message.
		assertEquals("[Ben] [FlyGUI] Flight disabled by Console.\n[console] [FlyGUI] Flight disabled for Ben.\n", run("/fly Ben"));
		assertTrue(run("look Ben").contains("allow-flight false"));
	}

	@Test
	void flyOthersNeedsPermissionAndKnownPlayer() throws Exception {
		run("join Cy FlyGUI.fly", "join Dee");
		// Cy holds only FlyGUI.fly, and that is not enough to change another player's flight.
		// Opal, an operator, holds every permission.
		assertEquals("[Cy] [FlyGUI] You do not have permission to change the flight of other players.\n", run("Cy /fly Dee"));
		assertEquals("[console] [FlyGUI] Player Nobody was not found.\n", run("/fly Nobody"));
	}

	@Test
	void reloadReadsEditedConfig() throws Exception {
		// Only the reload reply is edited, so the reply itself proves that the file was read
		// again.
		Files.write(CONFIG.toPath(), written.replace("Config reloaded.", "Read again.").getBytes(StandardCharsets.UTF_8));
		assertEquals("[console] [FlyGUI] Read again.\n", run("/flygui reload"));
		run("join Eve FlyGUI.fly");
		// FlyGUI.fly alone does not cover reload.
		assertEquals("[Eve] [FlyGUI] You do not have permission to do that.\n", run("Eve /flygui reload"));
	}
}
