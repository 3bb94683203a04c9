package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

/**
 * Stand-in for Minecraft's client, in text mode: it prints the screen, then reads a command from standard input,
 * until no screen is left.
 */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	private Screen screen;
	private int width = 640, height = 360;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, this.width, this.height);
		}
	}

	/**
	 * Unlike Minecraft's windowed game loop, which renders frames continuously, this loop draws
	 * once per command read from standard input and returns at end of input or on "quit".
	 */
	public void run() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		setScreen(new JoinMultiplayerScreen());
		while (this.screen != null) {
			this.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
			String line = in.readLine();
			if (line == null || line.equals("quit")) {
				return;
			}
			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			boolean done = switch (words[0]) {
				case "click" -> this.screen.click(rest);
				case "type" -> this.screen.type(rest);
				case "resize" -> {
					String[] size = rest.split(" ");
					this.width = Integer.parseInt(size[0]);
					this.height = Integer.parseInt(size[1]);
					this.screen.resize(this.width, this.height);
					yield true;
				}
				case "esc" -> {
					this.screen.onClose();
					yield true;
				}
				default -> false;
			};
			if (!done) {
				System.out.println("unknown command or label: " + line);
			}
		}
	}
}
