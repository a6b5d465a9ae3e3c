/*
 * Tests the plug-in's menus as an operator clicks them on a 1.12 console server: the main menu,
 * the settings page and the paged list of players. startWithPlayers joins the operator, one player
 * who quits at once and 28 players named P01 to P28. All tests share these players and the
 * operator's open menu. So most tests start by opening /flygui, and flight and settings changed by
 * one test persist into later ones.
 */
package com.draririo.FlyGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import console.v1_12_R1.ConsoleServer;

class MenusTest extends ConsoleTest {
	@BeforeAll
	static void start() throws Exception {
		startWithPlayers(new ConsoleServer());
	}

	// 29 players online, Op first, and one who has quit.
	static void startWithPlayers(ConsoleServer console) throws Exception {
		start(console);
		run("join Op op", "join Gone", "quit Gone");
		for (int i = 1; i <= 28; i++) {
			run(String.format("join P%02d", i));
		}
	}

	/**
	 * The -1 limit keeps trailing empty pieces, so each occurrence adds one piece. For example, "a
	 * SKULL_ITEM b SKULL_ITEM" splits into 3 pieces, giving 2 heads.
	 */
	static int heads(String menu) {
		return menu.split("SKULL_ITEM", -1).length - 1;
	}

	@Test
	void mainMenuOpensAndCancelsClicks() throws Exception {
		// Slot 0 prints nothing in the main menu, yet the click on it is still cancelled.
		assertEquals("[Op] menu FlyGUI\n  19 SKULL_ITEM Players [Click to open players list]\n"
				+ "  25 WORKBENCH Settings [Click to open Settings]\n[Op] click cancelled\n", run("Op /flygui", "click Op 0"));
	}

	@Test
	void settingsToggleAndSave() throws Exception {
		assertTrue(run("Op /flygui", "click Op 25").contains("menu FlyGUI >> Configuration"));
		// Slots 20 and 24 of the settings page flip SafeDisable and DisableOnWorldChange. Both the
		// reprinted page and the saved file show the new values.
		String menu = run("click Op 20", "click Op 24");
		assertTrue(menu.contains("Safe disable is disabled") && menu.contains("Fly will not be disabled"), menu);
		String saved = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("SafeDisable: false") && saved.contains("DisableOnWorldChange: false"), saved);
		// Slot 49 leads back to the main menu from the settings page, as it does from the player
		// list.
		assertTrue(run("click Op 49").startsWith("[Op] menu FlyGUI\n"));
	}

	@Test
	void playersMenuHeadTogglesFlight() throws Exception {
		assertTrue(run("Op /flygui", "click Op 19").contains("  11 SKULL_ITEM P01 [P01 has fly disabled"));
		// Clicking P01's head toggles P01's flight just as /fly P01 would, then reprints the list
		// with that head's lore updated.
		String out = run("click Op 11");
		assertTrue(out.startsWith("[P01] [FlyGUI] Flight enabled by Op.\n[Op] [FlyGUI] Flight enabled for P01.\n"), out);
		assertTrue(out.contains("  11 SKULL_ITEM P01 [P01 has fly enabled"), out);
	}

	@Test
	void playersMenuPagesWrapAround() throws Exception {
		run("Op /flygui");
		assertEquals(28, heads(run("click Op 19")));
		// From the first page, slot 48 wraps back to the last page, which holds the 29th head
		// alone in slot 10. Slot 50 then wraps forward from the last page to the first.
		String last = run("click Op 48");
		assertTrue(heads(last) == 1 && last.contains("  10 SKULL_ITEM P28"), last);
		assertEquals(28, heads(run("click Op 50")));
		assertTrue(run("click Op 49").startsWith("[Op] menu FlyGUI\n"));
	}
}
