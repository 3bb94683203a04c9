package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's multiplayer screen: lists the saved servers.
 */
public class JoinMultiplayerScreen extends Screen {
	private ServerList servers;

	public JoinMultiplayerScreen() {
		super(Component.literal("Play Multiplayer"));
	}

	/**
	 * Adds no widgets, unlike Minecraft's multiplayer screen, which builds its server list and
	 * buttons in init.
	 */
	@Override
	protected void init() {
		this.servers = new ServerList(this.minecraft);
		this.servers.load();
	}

	/**
	 * Keeps the widgets; each one is moved by whoever placed it.
	 */
	@Override
	protected void repositionElements() {
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		for (int i = 0; i < this.servers.size(); i++) {
			ServerData server = this.servers.get(i);
			graphics.text(this.font, Component.literal(server.name + " " + server.ip), 10, 40 + i * 12, 0xFFFFFF, false);
		}
	}
}
