package org.gartavia.untitled;

import net.fabricmc.api.ModInitializer;

// This class is instantiated on both the logical client and logical server (if they exist).
public class Untitled implements ModInitializer {
	/**
	 * Nothing is registered here; the bulk-add feature is set up on the client.
	 */
	@Override
	public void onInitialize() {
	}
}
