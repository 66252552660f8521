// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;

/** Loads the mods found on the classpath (the roots holding a META-INF/mods.toml), once per JVM. */
public class ModLoader {
    /** The constructed mods by id. */
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    /**
     * Unlike FML, which runs its loading stages once at startup, load may be called per run: it
     * sets FMLEnvironment.dist each time, but scans, constructs mods, registers subscribers and
     * fills registries only while no mod is built yet, and posts client setup only on the first
     * client call.
     */
    private static boolean clientSetUp;

    public static void load(Dist dist) {
        FMLEnvironment.dist = dist;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (MODS.isEmpty()) {
            List<Class<?>> classes = scan();
            for (Class<?> c : classes)
                if (c.isAnnotationPresent(Mod.class))
                    try {
                        MODS.put(c.getAnnotation(Mod.class).value(), c.getConstructor().newInstance());
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // the bus skips the listeners of a side this run is not (the subscriber's dists, @OnlyIn)
                if (sub != null && MODS.containsKey(sub.modid()))
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            DeferredRegister.fillAll();
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new RegisterCapabilitiesEvent());
        }
        if (dist == Dist.CLIENT && !clientSetUp) {
            clientSetUp = true;
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            EntityRenderers.createRenderers();
        }
    }

    /** Every class under the mods' roots, loaded without being initialised. */
    private static List<Class<?>> scan() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                URI uri = url.toURI();
                Path root;
                try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
                     Stream<Path> files = Files.walk(root = Path.of(uri).getParent().getParent())) {
                    for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
