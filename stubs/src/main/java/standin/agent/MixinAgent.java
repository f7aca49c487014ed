// Stand-in for the host (FML's mixin loading): applies the mod's mixin configs through a Java agent.
package standin.agent;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public final class MixinAgent {
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*[\"']([^\"']+)[\"']");
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/common/", "com/google/gson/", "org/junit/", "org/opentest4j/",
            "org/apiguardian/", "org/apache/maven/surefire/", "standin/agent/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        // Named outright: Mixin's own services listed before ours on the class path fail to link and abort the search.
        if (System.getProperty("mixin.service") == null) System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        // No launcher tells Mixin the side: CLIENT (override with -Dstandin.side=SERVER) applies "mixins" and "client".
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(System.getProperty("standin.side", "CLIENT")));
        for (String config : configs()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformer();
        // Patches through a Java agent as classes load, where FML applies Mixin inside its own
        // launcher.
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (name == null || loader == null || redefined != null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    System.err.println("[standin-mixin] failed to transform " + name + ", loading it unpatched:");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    static List<String> configs() throws Exception {
        List<String> out = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                boolean mixins = false;
                for (String line; (line = in.readLine()) != null; ) {
                    String t = line.strip();
                    if (t.startsWith("[")) mixins = t.replace(" ", "").equals("[[mixins]]");
                    // Matches lines by regex, so only a one-line quoted config in [[mixins]] is
                    // found, where FML parses the whole TOML file.
                    Matcher m = CONFIG.matcher(t);
                    if (mixins && m.find() && !out.contains(m.group(1))) out.add(m.group(1));
                }
            }
        }
        return out;
    }
}
