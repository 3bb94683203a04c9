/*
 * Hooks the multiplayer server list screen so that after its init a "Bulk Add" button is placed
 * near the bottom-left corner, opening BulkAddServersScreen with this screen as its parent. After
 * repositionElements the same button is moved to the recomputed spot, and the @Unique field keeps
 * the reference that the second hook needs.
 */
package org.gartavia.untitled.mixin.client;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;

import org.gartavia.untitled.client.BulkAddServersScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "Bulk Add" button to the multiplayer server list screen.
 */
@Mixin(JoinMultiplayerScreen.class)
public abstract class JoinMultiplayerScreenMixin extends Screen {
	@Unique
	private Button gartavia$addButton;

	/**
	 * Only satisfies the compiler for extending Screen; the mixin class itself is never
	 * instantiated.
	 */
	protected JoinMultiplayerScreenMixin(Component title) {
		super(title);
	}

	/**
	 * At TAIL the button is added after the screen's own widgets. The y position is height minus
	 * 45; at height 240 the button spans y 195 to 215.
	 */
	@Inject(method = "init", at = @At("TAIL"))
	private void gartavia$onInit(CallbackInfo ci) {
		int buttonWidth = 90;
		int buttonHeight = 20;
		int x = 5;
		int y = this.height - buttonHeight - 25;

		this.gartavia$addButton = Button.builder(Component.literal("Bulk Add"), button ->
				this.minecraft.setScreen(new BulkAddServersScreen(this))
			)
			.bounds(x, y, buttonWidth, buttonHeight)
			.build();

		this.addRenderableWidget(this.gartavia$addButton);
	}

	@Inject(method = "repositionElements", at = @At("TAIL"))
	private void gartavia$onReposition(CallbackInfo ci) {
		int buttonWidth = 90;
		int buttonHeight = 20;
		int x = 5;
		int y = this.height - buttonHeight - 25;

		// Skips the move if repositioning runs before the init hook has created the button.
		if (this.gartavia$addButton != null) {
			this.gartavia$addButton.setX(x);
			this.gartavia$addButton.setY(y);
		}
	}
}
