// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft;

import java.util.concurrent.*;
import java.util.function.*;

public class Util {
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "Worker");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService backgroundExecutor() { return BACKGROUND; }
    public static <V> Supplier<V> wrapThreadWithTaskName(String name, Supplier<V> task) { return task; }
}
