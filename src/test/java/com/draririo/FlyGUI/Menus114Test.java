package com.draririo.FlyGUI;

import org.junit.jupiter.api.BeforeAll;

// The menu tests again on a 1.14 server, which FlyGUI serves with EventsNew.
class Menus114Test extends MenusTest {
	@BeforeAll
	static void start() throws Exception {
		startWithPlayers(new console.v1_14_R1.ConsoleServer());
	}
}
