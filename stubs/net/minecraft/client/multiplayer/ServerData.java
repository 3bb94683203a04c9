package net.minecraft.client.multiplayer;

/**
 * Stand-in for Minecraft's saved server entry: a name and an address.
 */
public class ServerData {
	public final String name;
	public final String ip;

	public ServerData(String name, String ip, Type type) {
		this.name = name;
		this.ip = ip;
	}

	public enum Type { OTHER }
}
