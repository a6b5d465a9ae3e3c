// Stand-in for a Minecraft 1.14 server: the 1.12 console server, but for its version, which its package
// carries, and the Inventory.getName() that 1.14 dropped. See README.md.
package console.v1_14_R1;

public class ConsoleServer extends console.v1_12_R1.ConsoleServer {
	@Override
	public String getBukkitVersion() {
		return "1.14.4-R0.1-SNAPSHOT";
	}
}
