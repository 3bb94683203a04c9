package org.gartavia.untitled.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

// This class is instantiated by Fabric after FabricLoader reads the entrypoint from the fabric.mod.json file.
public class UntitledDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// Creates a pack but adds no providers to it.
		fabricDataGenerator.createPack();
	}
}
