// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

public record LiteralMessage(String getString) implements Message {
}
