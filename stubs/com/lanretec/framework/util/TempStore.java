/* Stand-in for the maker's utilities: numbered in-memory slots that a picked file is written to. */
package com.lanretec.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class TempStore {
    final Vector<ByteArrayOutputStream> slots = new Vector<>();

    public int allocateSlot() {
        slots.addElement(new ByteArrayOutputStream());
        return slots.size() - 1;
    }

    public OutputStream getOutputStream(int slot) { return slots.elementAt(slot); }

    public InputStream getInputStream(int slot) { return new ByteArrayInputStream(slots.elementAt(slot).toByteArray()); }
}
