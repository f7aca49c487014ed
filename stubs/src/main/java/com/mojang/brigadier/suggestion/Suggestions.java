// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.suggestion;

import java.util.*;

public record Suggestions(List<Suggestion> getList) {
}
