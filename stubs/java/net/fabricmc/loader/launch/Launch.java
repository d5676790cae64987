// Stand-in for Fabric Loader's client launch, doing the loader's part for one mod: reads fabric.mod.json, applies its
// mixin configuration with the Mixin library, loads the game's and the mod's classes through the Mixin transformer,
// calls the mod's client entrypoints, then starts the stand-in game. Not Fabric's code.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launch {
    private static ClassLoader gameLoader;

    private Launch() {}

    public static void main(String[] args) throws Exception {
        List<String> options = List.of(args);
        int i = options.indexOf("--gameDir");
        ClassLoader loader = boot(Path.of(i >= 0 && i + 1 < args.length ? args[i + 1] : ".").toAbsolutePath().normalize());
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Sets the game directory, applies the mod's mixins and calls its client entrypoints; once per run. */
    public static synchronized ClassLoader boot(Path gameDir) throws Exception {
        if (gameLoader != null) {
            return gameLoader;
        }
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject mod;
        try (InputStream in = Launch.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        MixinBootstrap.init();
        MixinEnvironment.getEnvironment(MixinEnvironment.Phase.DEFAULT).setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        LaunchMixinService.startDefaultPhase();
        gameLoader = new GameClassLoader(Launch.class.getClassLoader(), LaunchMixinService.createTransformer());
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = gameLoader.loadClass(entrypoint.getAsString());
            ((ClientModInitializer) type.getConstructor().newInstance()).onInitializeClient();
        }
        return gameLoader;
    }

    static ClassLoader gameLoader() {
        return gameLoader;
    }

    /** Defines the game's and the mod's classes itself, as the transformer leaves them; the rest comes from the parent. */
    private static final class GameClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super(parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("net.minecraft.") && !name.startsWith("com.ixririo.")) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes = transformer.transformClassBytes(name, name, LaunchMixinService.readClass(name));
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                return loaded;
            }
        }
    }
}
