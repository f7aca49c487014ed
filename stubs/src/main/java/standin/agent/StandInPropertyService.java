// Stand-in for the host (FML's mixin loading): Mixin's global properties, kept in a map.
package standin.agent;

import java.util.*;
import java.util.concurrent.*;
import org.spongepowered.asm.service.*;

/**
 * Keeps properties in one static map shared by every instance; keys with equal names match, and
 * setting null removes the key.
 */
public final class StandInPropertyService implements IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> PROPERTIES = new ConcurrentHashMap<>();

    record Key(String name) implements IPropertyKey {}

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPERTIES.getOrDefault(key, def); }
    @Override public String getPropertyString(IPropertyKey key, String def) {
        Object value = PROPERTIES.get(key);
        return value == null ? def : value.toString();
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        if (value == null) PROPERTIES.remove(key); else PROPERTIES.put(key, value);
    }
}
