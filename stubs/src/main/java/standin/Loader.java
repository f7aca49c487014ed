// Stand-in for the host (FML's mod loading): constructs the mods, registers their subscribers, fills the registers and loads the configs.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> HOST = List.of("net/minecraft/", "net/neoforged/", "com/mojang/", "standin/");
    public final ModContainer container;
    public final IEventBus modBus;
    public final Dist dist;
    /** The creative tabs' contents as the mods filled them. */
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new HashMap<>();

    private Loader(ModContainer container, Dist dist) {
        this.container = container;
        this.modBus = container.getEventBus();
        this.dist = dist;
    }

    /** Loads the one mod on the class path, as FML does for the given side, with its configs under gameDir/config. */
    public static Loader load(Path gameDir, Dist dist) throws Exception {
        FMLPaths.setGameDir(gameDir);
        Bootstrap.bootStrap();
        URL toml = Loader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Matcher id = MOD_ID.matcher(new String(toml.openStream().readAllBytes()));
        if (!id.find()) throw new IllegalStateException("No modId in " + toml);
        Loader loader = new Loader(new ModContainer(id.group(1), BusBuilder.builder().build()), dist);
        List<Class<?>> mods = new ArrayList<>();
        try (Stream<Path> classes = Files.walk(Resources.path(toml.toURI()).getParent().getParent())) {
            Path root = Resources.path(toml.toURI()).getParent().getParent();
            for (Path file : classes.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (HOST.stream().anyMatch(name::startsWith)) continue;
                Scan scan = Scan.of(Files.newInputStream(file));
                if (scan.dists.isEmpty() || !scan.dists.contains(dist.name())) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader());
                if (scan.mod) mods.add(type); else loader.subscribe(type);
            }
        }
        mods.sort((a, b) -> Boolean.compare(scanClient(a), scanClient(b)));
        for (Class<?> mod : mods) loader.construct(mod);
        loader.fireRegistration();
        for (ModConfig config : loader.container.configs) {
            if (config.getType() != ModConfig.Type.CLIENT || dist == Dist.CLIENT) loader.loadConfig(config, false);
        }
        loader.modBus.post(new EntityAttributeCreationEvent());
        loader.modBus.post(new RegisterPayloadHandlersEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.all()) loader.tabs.put(tab, loader.modBus.post(new BuildCreativeModeTabContentsEvent(tab)).entries);
        return loader;
    }

    private static boolean scanClient(Class<?> mod) {
        return List.of(mod.getAnnotation(net.neoforged.fml.common.Mod.class).dist()).equals(List.of(Dist.CLIENT));
    }

    /** Reads a registered config file again and tells the mod. */
    public void reloadConfig(String fileName) {
        container.configs.stream().filter(c -> c.getFileName().equals(fileName)).forEach(c -> loadConfig(c, true));
    }

    private void loadConfig(ModConfig config, boolean reload) {
        ((ModConfigSpec) config.getSpec()).load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
        modBus.post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
    }

    private void construct(Class<?> mod) throws Exception {
        Constructor<?> constructor = mod.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> param = constructor.getParameterTypes()[i];
            args[i] = param == IEventBus.class ? modBus : param == ModContainer.class ? container : param == Dist.class ? dist : null;
        }
        constructor.newInstance(args);
    }

    /** Each static listener goes on the mod bus for mod-bus events, on the game bus otherwise. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), (Class) event, e -> {
                try {
                    method.invoke(null, e);
                } catch (ReflectiveOperationException x) {
                    throw new IllegalStateException(x.getCause() != null ? x.getCause() : x);
                }
            });
        }
    }

    /** Blocks first, then items, then every other registry, as NeoForge orders them. */
    private void fireRegistration() {
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        BuiltInRegistries.REGISTRY.forEach(r -> { if (!order.contains(r)) order.add(r); });
        order.forEach(registry -> modBus.post(new RegisterEvent(registry)));
    }

    /** What FML reads from a class file: whether it is a @Mod or a subscriber, and for which sides. */
    private static final class Scan extends ClassVisitor {
        boolean mod;
        List<String> dists = new ArrayList<>();

        private Scan() { super(Opcodes.ASM9); }

        static Scan of(InputStream in) throws IOException {
            Scan scan = new Scan();
            try (in) {
                new ClassReader(in).accept(scan, ClassReader.SKIP_CODE);
            }
            return scan;
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            boolean isMod = descriptor.equals("Lnet/neoforged/fml/common/Mod;");
            if (!isMod && !descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) return null;
            mod = isMod;
            dists = new ArrayList<>(List.of("CLIENT", "DEDICATED_SERVER"));
            String side = isMod ? "dist" : "value";
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override public AnnotationVisitor visitArray(String name) {
                    if (!name.equals(side)) return null;
                    dists.clear();
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override public void visitEnum(String n, String d, String value) { dists.add(value); }
                    };
                }
            };
        }
    }
}
