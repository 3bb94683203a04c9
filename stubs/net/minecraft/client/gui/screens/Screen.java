package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's screen: its title and widgets, which the text-mode client prints and uses.
 */
public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Object> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		clearWidgets();
		init();
	}

	protected void init() {
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		repositionElements();
	}

	protected void repositionElements() {
		clearWidgets();
		init();
	}

	protected void clearWidgets() {
		this.widgets.clear();
	}

	protected <T> T addRenderableWidget(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		System.out.println("screen " + this.title.getString());
		this.widgets.forEach(System.out::println);
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	/**
	 * Presses the button with this label; false when there is none.
	 */
	public boolean click(String label) {
		for (Object widget : this.widgets) {
			if (widget instanceof Button button && button.getMessage().getString().equals(label)) {
				button.onPress();
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the text as one more line to the first edit box, as a paste would; false when there is none.
	 */
	public boolean type(String text) {
		for (Object widget : this.widgets) {
			if (widget instanceof MultiLineEditBox box) {
				box.setValue(box.getValue().isEmpty() ? text : box.getValue() + "\n" + text);
				return true;
			}
		}
		return false;
	}
}
