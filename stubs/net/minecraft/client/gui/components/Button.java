package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's button: a label and bounds, and an action that runs when it is pressed.
 */
public class Button {
	private final Component message;
	private final OnPress onPress;
	private int x, y, width, height;

	private Button(Component message, OnPress onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(new Button(message, onPress));
	}

	public Component getMessage() {
		return this.message;
	}

	public void onPress() {
		this.onPress.onPress(this);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public String toString() {
		return "button \"" + this.message.getString() + "\" " + this.x + " " + this.y + " " + this.width + " " + this.height;
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Button button;

		private Builder(Button button) {
			this.button = button;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.button.x = x;
			this.button.y = y;
			this.button.width = width;
			this.button.height = height;
			return this;
		}

		/**
		 * Every call returns the same Button object here, whereas Minecraft's builder constructs a
		 * new button on each build.
		 */
		public Button build() {
			return this.button;
		}
	}
}
