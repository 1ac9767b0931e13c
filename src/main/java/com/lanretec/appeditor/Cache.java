/*
 * Keeps a key/value map that is read from a JSON file on first use and written back whole only by
 * flush; get, put and remove change only the in-memory map, so unflushed changes stay off disk.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The persistent key/value cache: entries live in the JSON file named by the CACHE_FILE setting,
 * read on first use and written by flush.
 */
class Cache {
    static DataMap entries;

    /**
     * The path is looked up again on each call, so a changed setting applies to the next flush.
     */
    static Path file() { return Paths.get(AppSettings.getString("CACHE_FILE", "appeditor-cache.json")); }

    static DataMap entries() {
        if (entries == null) {
            try {
                // A missing file starts an empty map; a read failure is rethrown unchecked, and
                // entries stays null so the next call tries again.
                entries = Files.exists(file()) ? DataMap.parse(new String(Files.readAllBytes(file()), StandardCharsets.UTF_8)) : new DataMap();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return entries;
    }

    static Object get(String key) { return entries().get(key); }
    static void put(String key, Object value) { entries().put(key, value); }
    static void remove(String key) { entries().remove(key); }

    static void flush() {
        try {
            Files.write(file(), entries().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
