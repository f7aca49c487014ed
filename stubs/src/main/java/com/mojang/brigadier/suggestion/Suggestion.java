// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {
}
