// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.*;

public interface IPayloadContext {
    default CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs at once, not queued.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
