package net.fabricmc.loader.launch;

import java.io.File;
import java.nio.file.Path;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Launches the mod as the README's start does, on an empty game directory under target/, before any test class
 * loads, and lets JUnit load the tests through the launch's class loader, so they see the classes with the mixins
 * applied.
 */
public class TestLaunch implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Path gameDir = Path.of("target", "test-game").toAbsolutePath();
            delete(gameDir.toFile());
            Thread.currentThread().setContextClassLoader(Launch.boot(gameDir));
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in launch failed", e);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
