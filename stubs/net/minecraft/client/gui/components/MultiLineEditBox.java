package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's multi-line text box: bounds, a value and a placeholder shown while the value is empty.
 */
public class MultiLineEditBox {
	private int x, y, width, height;
	private Component placeholder = Component.empty();
	private String value = "";

	public static Builder builder() {
		return new Builder();
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "editbox " + this.x + " " + this.y + " " + this.width + " " + this.height + " \""
			+ (this.value.isEmpty() ? this.placeholder.getString() : this.value) + "\"";
	}

	public static class Builder {
		private final MultiLineEditBox box = new MultiLineEditBox();

		public Builder setX(int x) {
			this.box.x = x;
			return this;
		}

		public Builder setY(int y) {
			this.box.y = y;
			return this;
		}

		public Builder setPlaceholder(Component placeholder) {
			this.box.placeholder = placeholder;
			return this;
		}

		/**
		 * The font and message arguments are ignored here, while Minecraft's builder passes both
		 * to the box it creates.
		 */
		public MultiLineEditBox build(Font font, int width, int height, Component message) {
			this.box.width = width;
			this.box.height = height;
			return this.box;
		}
	}
}
