package org.gartavia.untitled.client;

import net.fabricmc.api.ClientModInitializer;

// This class is only instantiated on the logical client (the environment used to launch the game client).
public class UntitledClient implements ClientModInitializer {
	/**
	 * Nothing to set up here; the button comes from the mixin.
	 */
	@Override
	public void onInitializeClient() {
	}
}
