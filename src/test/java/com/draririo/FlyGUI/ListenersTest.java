/*
 * Tests the plug-in's event handling on a 1.12 console server: safe disable against fall damage,
 * the particle task under fliers, and the world-change rule. Each test drives events through
 * console verbs and reads what gets printed. All tests share the server, its joined players and
 * the plug-in's live config.
 */
package com.draririo.FlyGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import console.v1_12_R1.ConsoleServer;

class ListenersTest extends ConsoleTest {
	@BeforeAll
	static void start() throws Exception {
		start(new ConsoleServer());
	}

	@Test
	void safeDisableCancelsOneFall() throws Exception {
		// Sam stops flying at 67, three blocks above the ground that starts at 64. Only the first
		// fall after that is cancelled; the second fall does damage.
		run("join Sam FlyGUI.fly FlyGUI.SafeDisable", "Sam /fly", "tp Sam 67", "Sam /fly");
		assertEquals("[Sam] fall damage cancelled\n[Sam] took 4.0 fall damage\n", run("fall Sam 4", "fall Sam 4"));
	}

	@Test
	void fallIsTakenNearTheGroundOrWithoutPermission() throws Exception {
		// Gil stops flying only two blocks up, and Hal lacks FlyGUI.SafeDisable, so neither fall
		// is cancelled.
		run("join Gil FlyGUI.fly FlyGUI.SafeDisable", "Gil /fly", "tp Gil 66", "Gil /fly");
		run("join Hal FlyGUI.fly", "Hal /fly", "tp Hal 70", "Hal /fly");
		assertEquals("[Gil] took 2.0 fall damage\n[Hal] took 2.0 fall damage\n", run("fall Gil 2", "fall Hal 2"));
	}

	@Test
	void particlesUnderFlierFromTick20UntilFlightStops() throws Exception {
		run("join Pia FlyGUI.fly FlyGUI.Particles", "Pia /fly", "toggleflight Pia");
		assertEquals("", run("tick 19"));
		String particles = run("tick 2");
		// Ticks 20 and 21 each print one cloud just below Pia's feet at 64, with x and z spread
		// around 0.5.
		assertTrue(particles.matches("(particle CLOUD at 0\\.\\d\\d 63\\.68 0\\.\\d\\d in world\n){2}"), particles);
		assertEquals("", run("toggleflight Pia", "tick 5"));
	}

	@Test
	void worldChangeFollowsDisableOnWorldChange() throws Exception {
		run("join Wes FlyGUI.fly", "Wes /fly", "toggleflight Wes", "world Wes nether");
		assertTrue(run("look Wes").endsWith("allow-flight false, flying false\n"));
		// The setting changes in memory without being saved, and it stays changed for any later
		// test in this class.
		FlyGUI.getPlugin(FlyGUI.class).getConfig().set("DisableOnWorldChange", false);
		run("join Xia FlyGUI.fly", "Xia /fly", "world Xia nether");
		assertTrue(run("look Xia").endsWith("allow-flight true, flying true\n"));
	}
}
