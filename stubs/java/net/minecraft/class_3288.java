// Stand-in for Minecraft 1.21.1's ResourcePackProfile (intermediary class_3288). Not the game's code.
package net.minecraft;

public class class_3288 {
    private final String id;
    private final String displayName;
    private final String description;
    private final boolean required;
    private final boolean pinned;

    public class_3288(String id, String displayName, String description, boolean required, boolean pinned) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.required = required;
        this.pinned = pinned;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a new literal text from a plain string on each call, so the name never follows the
     * game's language, unlike the game's built-in packs.
     */
    public class_2561 getDisplayName() {
        return class_2561.method_43470(displayName);
    }

    public class_2561 getDescription() {
        return class_2561.method_43470(description);
    }

    /** Always enabled. */
    public boolean method_14465() {
        return required;
    }

    public boolean method_14464() {
        return pinned;
    }
}
