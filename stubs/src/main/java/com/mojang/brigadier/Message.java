// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
