package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's render-state collector: prints each text drawn as "text X Y TEXT".
 */
public class GuiGraphicsExtractor {
	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		System.out.println("text " + x + " " + y + " " + text.getString());
	}
}
