package com.draririo.FlyGUI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import console.v1_12_R1.ConsoleServer;

// Loads the plug-in into the stand-in server as its console does, and feeds it console lines.
abstract class ConsoleTest {
	static final File CONFIG = new File("plugins/FlyGUI/config.yml");
	static ConsoleServer server;

	static void start(ConsoleServer console) throws Exception {
		CONFIG.delete();
		server = console;
		server.start(ConsoleTest.class.getClassLoader());
	}

	// What the lines print, without colour codes.
	static String run(String... lines) throws UnsupportedEncodingException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.run(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8").replaceAll("\u00a7.", "");
	}
}
