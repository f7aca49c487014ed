// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.neoforged.bus.api.*;

public abstract class CustomizeGuiOverlayEvent extends Event {
    public static class DebugText extends CustomizeGuiOverlayEvent {
        private final List<String> left;
        private final List<String> right;

        public DebugText(List<String> left, List<String> right) {
            this.left = left;
            this.right = right;
        }

        public List<String> getLeft() { return left; }
        public List<String> getRight() { return right; }
    }
}
