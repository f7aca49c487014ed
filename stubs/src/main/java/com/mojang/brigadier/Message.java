// Stand-in for Mojang's Brigadier (not served by any registry here).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
