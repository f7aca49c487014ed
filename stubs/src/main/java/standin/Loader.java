// Stand-in for the host (FML's mod loading): constructs the mods, registers their subscribers, fills the registers and loads the configs.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.config.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.*;

public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> HOST = List.of("net/minecraft/", "net/neoforged/", "com/mojang/", "standin/");
    public final ModContainer container;
    public final IEventBus modBus;
    public final Dist dist;
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new HashMap<>();

    private Loader(ModContainer container, Dist dist) {
        this.container = container;
        this.modBus = container.getEventBus();
        this.dist = dist;
    }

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
            // Server configs are loaded here at startup from the config directory, while FML loads
            // them only when a server starts, from that world's folder.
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

    private void fireRegistration() {
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        BuiltInRegistries.REGISTRY.forEach(r -> { if (!order.contains(r)) order.add(r); });
        order.forEach(registry -> modBus.post(new RegisterEvent(registry)));
    }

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
