// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println("[console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
