/*
 * Process-wide static map from a UUID to a bag of named values.
 */
package app.base.viewmodel;

import java.util.HashMap;
import java.util.UUID;

public class ExtrasRegistry {
    public static final HashMap<UUID, HashMap<String, Object>> extrasByUuid = new HashMap<>();
}
