// Stand-in for the shrunk androidx saved-state registry: it keeps each provider by its key.
package Y;

import java.util.LinkedHashMap;

public final class d_2 {

    public final LinkedHashMap<String, a_2> providers = new LinkedHashMap<>();

    public final void e(String key, a_2 provider) {
        providers.put(key, provider);
    }
}
