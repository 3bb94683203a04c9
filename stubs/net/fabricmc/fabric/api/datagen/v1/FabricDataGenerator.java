package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric API's data generator: it keeps the packs an entrypoint creates.
 */
public class FabricDataGenerator {
	public final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		Pack pack = new Pack();
		this.packs.add(pack);
		return pack;
	}

	/**
	 * A pack and the data providers it holds.
	 */
	public static class Pack {
		public final List<Object> providers = new ArrayList<>();
	}
}
