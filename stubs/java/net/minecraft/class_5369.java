// Stand-in for Minecraft 1.21.1's ResourcePackOrganizer (intermediary class_5369): the enabled and disabled profiles
// under the field names the mod's accessor reads, entries that move a profile from one to the other, and one
// callback run when they do. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_5369 {
    private final List<class_3288> enabledPacks = new ArrayList<>();
    private final List<class_3288> disabledPacks = new ArrayList<>();
    private final class_3283 resourcePackManager;
    private final Runnable updateCallback;

    public class_5369(Runnable updateCallback, class_3283 resourcePackManager) {
        this.updateCallback = updateCallback;
        this.resourcePackManager = resourcePackManager;
        // The stand-in game starts with only its always-enabled packs enabled.
        resourcePackManager.method_14441().stream().filter(class_3288::method_14465).forEach(enabledPacks::add);
        method_29981();
    }

    public Stream<class_5371> method_29643() {
        return enabledPacks.stream().map(class_5374::new);
    }

    public Stream<class_5371> method_29639() {
        return disabledPacks.stream().map(class_5374::new);
    }

    /** Reads the pack folder again; every known profile that is not enabled is disabled. */
    public void method_29981() {
        resourcePackManager.scanPacks();
        enabledPacks.retainAll(resourcePackManager.method_14441());
        disabledPacks.clear();
        resourcePackManager.method_14441().stream().filter(profile -> !enabledPacks.contains(profile)).forEach(disabledPacks::add);
    }

    public interface class_5371 {
        class_2960 method_30286();

        String method_48276();

        class_2561 method_29650();

        class_2561 method_29651();

        boolean method_29654();

        boolean method_29655();

        void method_29656();

        void method_29657();
    }

    public class class_5374 implements class_5371 {
        private final class_3288 profile;

        class_5374(class_3288 profile) {
            this.profile = profile;
        }

        @Override
        public class_2960 method_30286() {
            return class_2960.method_60655("minecraft", "pack/" + profile.getId() + "/icon");
        }

        @Override
        public String method_48276() {
            return profile.getId();
        }

        @Override
        public class_2561 method_29650() {
            return profile.getDisplayName();
        }

        @Override
        public class_2561 method_29651() {
            return profile.getDescription();
        }

        @Override
        public boolean method_29654() {
            return profile.method_14464();
        }

        @Override
        public boolean method_29655() {
            return profile.method_14465();
        }

        @Override
        public void method_29656() {
            if (disabledPacks.remove(profile)) {
                enabledPacks.add(0, profile);
                updateCallback.run();
            }
        }

        @Override
        public void method_29657() {
            if (enabledPacks.remove(profile)) {
                disabledPacks.add(0, profile);
                updateCallback.run();
            }
        }
    }
}
