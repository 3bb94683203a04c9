package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for Minecraft's server list: the saved list is kept in memory for the run.
 */
public class ServerList {
	private static final List<ServerData> SAVED = new ArrayList<>();
	private final List<ServerData> servers = new ArrayList<>();

	public ServerList(Minecraft minecraft) {
	}

	public void load() {
		this.servers.clear();
		this.servers.addAll(SAVED);
	}

	public void save() {
		SAVED.clear();
		SAVED.addAll(this.servers);
	}

	public int size() {
		return this.servers.size();
	}

	public ServerData get(int index) {
		return this.servers.get(index);
	}

	public void add(ServerData server, boolean hidden) {
		this.servers.add(server);
	}
}
