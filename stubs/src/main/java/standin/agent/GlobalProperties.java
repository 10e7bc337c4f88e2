// Stand-in for Forge's mixin blackboard (host not available here): Mixin's global properties in a map.
package standin.agent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public class GlobalProperties implements IGlobalPropertyService {
    private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());

    public IPropertyKey resolveKey(final String name) {
        return new IPropertyKey() {
            public String toString() { return name; }
        };
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) { return (T) values.get(key.toString()); }

    public void setProperty(IPropertyKey key, Object value) { values.put(key.toString(), value); }

    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        T value = getProperty(key);
        return value != null ? value : defaultValue;
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = values.get(key.toString());
        return value != null ? value.toString() : defaultValue;
    }
}
