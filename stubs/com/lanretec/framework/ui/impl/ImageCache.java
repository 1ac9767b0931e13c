/* Stand-in for the maker's image cache: image bytes kept in memory by name. */
package com.lanretec.framework.ui.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Hashtable;

public class ImageCache {
    static final ImageCache instance = new ImageCache();
    final Hashtable<String, byte[]> images = new Hashtable<>();

    public static ImageCache getInstance() { return instance; }

    public void addImage(String name, InputStream in) {
        try {
            images.put(name, in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] getImage(String name) { return name == null ? null : images.get(name); }
}
