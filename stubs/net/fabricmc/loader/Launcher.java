package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Stand-in for Fabric Loader, and Mixin's service: it reads each fabric.mod.json on the classpath, applies its mixin
 * configs, calls the "main" and "client" entrypoints, then starts the client, or with --datagen calls the
 * "fabric-datagen" entrypoints.
 */
public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static final ClassLoader CLASSPATH = Launcher.class.getClassLoader();
	private static IMixinTransformer transformer;
	private static ClassLoader game;

	public static void main(String[] args) throws Exception {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(CLASSPATH.getResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
				mods.add(new JsonParser().parse(reader).getAsJsonObject());
			}
		}
		game = new ClassLoader(CLASSPATH) {
			// Defines the game's and the mods' classes itself, each through Mixin's transformer.
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("net.minecraft.") && !name.startsWith("org.gartavia.")) {
					return super.loadClass(name, resolve);
				}
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				return loaded;
			}
		};
		MixinBootstrap.init();
		for (JsonObject mod : mods) {
			// Each mixins entry is read as a plain config name, and a mod file with no mixins
			// array makes this loop throw; Fabric Loader's fabric.mod.json lets the field be left
			// out and also accepts entries as objects with config and environment fields.
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		for (Object entrypoint : entrypoints(mods, "main")) {
			((ModInitializer) entrypoint).onInitialize();
		}
		for (Object entrypoint : entrypoints(mods, "client")) {
			((ClientModInitializer) entrypoint).onInitializeClient();
		}
		if (List.of(args).contains("--datagen")) {
			for (Object entrypoint : entrypoints(mods, "fabric-datagen")) {
				FabricDataGenerator generator = new FabricDataGenerator();
				((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
				int providers = generator.packs.stream().mapToInt(pack -> pack.providers.size()).sum();
				System.out.println(entrypoint.getClass().getSimpleName() + ": " + generator.packs.size() + " pack(s), "
					+ providers + " provider(s)");
			}
			return;
		}
		Class<?> minecraft = game.loadClass("net.minecraft.client.Minecraft");
		minecraft.getMethod("run").invoke(minecraft.getMethod("getInstance").invoke(null));
	}

	/**
	 * Creates each mod's entrypoints of the given kind, in the game's class loader.
	 */
	private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws Exception {
		List<Object> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all != null && all.has(kind)) {
				for (JsonElement name : all.getAsJsonArray(kind)) {
					// Each entry is taken as a class name with a no-argument constructor; Fabric
					// Loader also accepts objects with value and adapter fields and member
					// references written with "::".
					entrypoints.add(game.loadClass(name.getAsString()).getDeclaredConstructor().newInstance());
				}
			}
		}
		return entrypoints;
	}

	private static byte[] readClass(String name) throws ClassNotFoundException {
		try (InputStream in = CLASSPATH.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	@Override
	public void offer(IMixinInternal internal) {
		super.offer(internal);
		if (internal instanceof IMixinTransformerFactory factory) {
			transformer = factory.createTransformer();
		}
	}

	@Override
	public String getName() {
		return "Launcher";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual("Launcher");
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return CLASSPATH.getResourceAsStream(name);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return findClass(name, true);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, game);
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return findClass(name, initialize);
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException {
		return getClassNode(name, true);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
		ClassNode node = new ClassNode();
		new ClassReader(readClass(name)).accept(node, readerFlags);
		return node;
	}

	/**
	 * Mixin's global properties, kept in a map.
	 */
	public static class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		public <T> T getProperty(IPropertyKey key) {
			return getProperty(key, null);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			this.values.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) this.values.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return Objects.toString(getProperty(key), defaultValue);
		}

		private record Key(String name) implements IPropertyKey {
		}
	}
}
