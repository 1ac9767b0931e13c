/*
 * Stand-in for the maker's layout renderer, working as a text console. Layouts are read from
 * layouts/NAME.txt (one item a line: "type id [in=STATE] [state=N] [enabled=false] [visible=false]
 * [text]", nested by two spaces). After each event it prints what is shown: the layout, then the
 * overlays, one line per visible item. It reads typed lines: tap ID, type ID TEXT, scroll ID DY,
 * quit, and the device's web, pick and social (Platform). Everything runs on one event thread:
 * typed lines, timers and answers are queued to it.
 */
package com.lanretec.framework.ui.layout;

import com.lanretec.framework.os.impl.Platform;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class LayoutEngine {
    static LayoutEngine instance;
    final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    final Timer timer = new Timer(true);
    final LinkedHashMap<String, LayoutContainerItem> overlays = new LinkedHashMap<>();
    /** What the device was asked to do, for whoever drives the console. */
    public final List<String> said = new ArrayList<>();
    LayoutContainerItem root;
    LayoutItem focus;
    String printed = "";
    boolean running;

    public static LayoutEngine getInstance() {
        if (instance == null)
            instance = new LayoutEngine();
        return instance;
    }

    public LayoutContainerItem load(String name) {
        InputStream in = LayoutEngine.class.getResourceAsStream("/layouts/" + name + ".txt");
        if (in == null)
            throw new IllegalArgumentException("no layout " + name);
        Vector<LayoutContainerItem> stack = new Vector<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.trim().startsWith("#"))
                    continue;
                int depth = (line.length() - line.stripLeading().length()) / 2;
                String[] words = line.trim().split("\\s+");
                LayoutItem item = create(words[0], words[1]);
                int i = 2;
                for (; i < words.length && words[i].matches("(in|state|enabled|visible)=.*"); i++) {
                    String value = words[i].substring(words[i].indexOf('=') + 1);
                    if (words[i].startsWith("in="))
                        item.inState = value;
                    else if (words[i].startsWith("state="))
                        item.state = Integer.parseInt(value);
                    else if (words[i].startsWith("enabled="))
                        item.enabled = Boolean.parseBoolean(value);
                    else
                        item.visible = Boolean.parseBoolean(value);
                }
                if (i < words.length)
                    item.text = String.join(" ", java.util.Arrays.copyOfRange(words, i, words.length));
                stack.setSize(depth);
                if (depth > 0)
                    stack.elementAt(depth - 1).add(item);
                if (item instanceof LayoutContainerItem)
                    stack.addElement((LayoutContainerItem) item);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return stack.firstElement();
    }

    /** An item of a layout file's type: container, scroll, text, button, edit, image, list, roller, anim or item. */
    public static LayoutItem create(String type, String id) {
        LayoutItem item;
        switch (type) {
            case "container": item = new LayoutContainerItem(); break;
            case "scroll": item = new LayoutScrollItem(); break;
            case "text": item = new LayoutTextItem(); break;
            case "button": item = new LayoutButtonItem(); break;
            case "edit": item = new LayoutTextEditItem(); break;
            case "image": item = new LayoutImageItem(); break;
            case "list": item = new LayoutListItem(); break;
            case "roller": item = new LayoutRollerItem(); break;
            case "anim": item = new LayoutAnimationItem(); break;
            default: item = new LayoutItem();
        }
        item.id = id;
        return item;
    }

    public LayoutContainerItem getRoot() { return root; }

    /** The layout replaces the one shown, whose listeners are disposed. */
    public void show(LayoutContainerItem layout, boolean animate) {
        if (root != null && root != layout)
            root.dispose();
        root = layout;
    }

    /** An overlay is shown above the layout; one of the same name is replaced. */
    public void addOverlay(String name, LayoutContainerItem overlay) {
        removeOverlay(name);
        overlays.put(name, overlay);
    }

    public void removeOverlay(String name) {
        LayoutContainerItem old = overlays.remove(name);
        if (old != null)
            old.dispose();
    }

    public void post(Runnable task) { queue.add(task); }

    public TimerTask postDelayed(final Runnable task, long ms) {
        TimerTask t = new TimerTask() {
            public void run() { post(task); }
        };
        timer.schedule(t, Math.max(0, ms));
        return t;
    }

    /** Runs what is queued, until nothing is left. */
    public void drain() {
        for (Runnable task; (task = queue.poll()) != null; )
            task.run();
    }

    /**
     * The console loop: reads typed lines until quit or the end of input. Each line is handled
     * with all it leads to at once, then the screen is printed and the next line read.
     */
    public void run(InputStream in) throws InterruptedException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        final Semaphore handled = new Semaphore(0);
        Thread t = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    final String typed = line;
                    post(() -> {
                        try {
                            System.out.println("> " + typed);
                            command(typed);
                            drain();
                        } finally {
                            handled.release();
                        }
                    });
                    handled.acquire();
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
            post(() -> running = false);
        });
        t.setDaemon(true);
        t.start();
        running = true;
        print();
        while (running) {
            try {
                queue.take().run();
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
            if (queue.isEmpty())
                print();
        }
    }

    public void command(String line) {
        String[] w = line.trim().split("\\s+", 3);
        try {
            if (w[0].equals("tap"))
                tap(w[1]);
            else if (w[0].equals("type"))
                type(w[1], w.length > 2 ? w[2] : "");
            else if (w[0].equals("scroll"))
                scroll(w[1], Integer.parseInt(w[2]));
            else if (w[0].equals("quit"))
                running = false;
            else if (!w[0].isEmpty() && !Platform.command(line.trim()))
                say("commands: tap ID, type ID TEXT, scroll ID DY, web URL, pick PATH, social RESULT [TOKEN], quit");
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            say("incomplete command: " + line);
        }
    }

    void tap(String id) {
        int slash = id.lastIndexOf('/');
        LayoutItem item = find(slash > 0 ? id.substring(0, slash) : id);
        if (item == null)
            say("nothing called " + id + " is shown");
        else if (item instanceof LayoutListItem && slash > 0) {
            int row = Integer.parseInt(id.substring(slash + 1));
            if (row < ((LayoutListItem) item).rows.size())
                ((LayoutListItem) item).tap(row);
        } else if (!item.isEnabled())
            say(id + " is disabled");
        else if (item instanceof LayoutTextEditItem)
            item.setFocused(true);
        else
            fire(item, id, 2);
    }

    void type(String id, String text) {
        LayoutItem item = find(id);
        if (!(item instanceof LayoutTextEditItem) || !item.isEnabled())
            say("no text field " + id + " to type in");
        else {
            int max = ((LayoutTextEditItem) item).maxLength;
            item.setText(max > 0 && text.length() > max ? text.substring(0, max) : text);
            fire(item, id, 3);
            fire(item, id, 2);
        }
    }

    void scroll(String id, int dy) {
        LayoutItem item = find(id);
        if (item instanceof LayoutScrollItem)
            ((LayoutScrollItem) item).scroll(dy);
        else if (item instanceof LayoutListItem)
            item.offsetY = Math.max(0, item.offsetY + dy);
        else
            say("nothing called " + id + " scrolls");
    }

    /** The event goes to each container up from the item: its handler first, then its listener. */
    void fire(LayoutItem item, String cmd, int type) {
        for (LayoutContainerItem c = item.parent; c != null; c = c.parent) {
            if (c.handler != null && c.handler.onItemEvent(cmd, type))
                return;
            if (c.listener != null && c.listener.onEvent(cmd, type))
                return;
        }
    }

    void focus(LayoutItem item, boolean focused) {
        if (focused)
            focus = item;
        else if (focus == item)
            focus = null;
    }

    /** The shown item of that id, top overlay first. */
    LayoutItem find(String id) {
        List<LayoutContainerItem> layers = new ArrayList<>(overlays.values());
        for (int i = layers.size() - 1; i >= -1; i--) {
            LayoutItem found = find(i >= 0 ? layers.get(i) : root, id);
            if (found != null)
                return found;
        }
        return null;
    }

    static LayoutItem find(LayoutItem item, String id) {
        if (item == null || !item.shown())
            return null;
        if (id.equals(item.id))
            return item;
        if (item instanceof LayoutContainerItem)
            for (LayoutItem child : ((LayoutContainerItem) item).children) {
                LayoutItem found = find(child, id);
                if (found != null)
                    return found;
            }
        return null;
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        if (root != null) {
            out.append("== ").append(root.id).append(" ==\n");
            root.describe(out);
        }
        for (String name : overlays.keySet()) {
            out.append("-- ").append(name).append(" --\n");
            if (overlays.get(name).shown())
                overlays.get(name).describe(out);
        }
        return out.toString();
    }

    void print() {
        String s = screen();
        if (!s.equals(printed))
            System.out.print(s);
        printed = s;
    }

    public void say(String text) {
        said.add(text);
        System.out.println("[device] " + text);
    }

    /** The icon font's glyphs, as the console shows them. */
    static String glyphs(String text) {
        return text == null ? null : text.replace("\uf046", "[x]").replace("\uf096", "[ ]").replace("\uf00c", "(current)").replace("\uf07a", "(link)");
    }
}
