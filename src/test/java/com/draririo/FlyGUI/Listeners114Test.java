package com.draririo.FlyGUI;

import org.junit.jupiter.api.BeforeAll;

// The listener tests again on a 1.14 server, which FlyGUI serves with EventsNew.
class Listeners114Test extends ListenersTest {
	@BeforeAll
	static void start() throws Exception {
		start(new console.v1_14_R1.ConsoleServer());
	}
}
