/*
 * Coordinates the swipeable rows of an adapter-backed list so that one stays open at a time. Each
 * row's SwipeLayout is found through the id provider and paired with a SwipeMemory. The memory
 * listens to that layout and records the adapter position it currently shows. When a layout starts
 * or finishes opening, every other remembered layout is closed and the open layout and position
 * are recorded. When a recycled row is rebound to another position, a layout left open is snapped
 * shut.
 */
package com.raltavan.newclient.view.swipe;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the open row of a SwipeAdapter: remembers each row's SwipeLayout with its
 * position, closes the other rows when one opens (Single mode), and closes a recycled row that is
 * not the open one.
 */
public class SwipeHelper {

    public enum Mode {
        Single, Multiple
    }

    public static final int INVALID_POSITION = -1;

    private final SwipeIdProvider idProvider;
    /**
     * Always Single, since the field is final and set here. Closing the other rows on open does
     * not check the mode.
     */
    private final Mode mode = Mode.Single;
    private final List<SwipeMemory> memories = new ArrayList<SwipeMemory>();
    private SwipeLayout openLayout;
    /** Position of the open row, or -1 when none is open. */
    public int openPosition = INVALID_POSITION;

    public SwipeHelper(SwipeIdProvider idProvider) {
        this.idProvider = idProvider;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Called for a newly inflated row.
     */
    public void initialize(View target, int position) {
        View view = target.findViewById(idProvider.getSwipeId(position));
        // Keeps one memory per layout: an already registered layout is skipped, so its listener is
        // never added twice.
        if (view instanceof SwipeLayout && findMemory((SwipeLayout) view) == null) {
            SwipeMemory memory = new SwipeMemory((SwipeLayout) view, position);
            ((SwipeLayout) view).addSwipeListener(memory);
            memories.add(memory);
        }
    }

    /**
     * Called for a recycled row now showing position.
     */
    public void updateConvertView(View target, int position) {
        View view = target.findViewById(idProvider.getSwipeId(position));
        if (!(view instanceof SwipeLayout)) {
            return;
        }
        SwipeMemory memory = findMemory((SwipeLayout) view);
        if (memory == null) {
            initialize(target, position);
            return;
        }
        memory.position = position;
        // The open layout was recycled to show another position, so it closes without animation;
        // otherwise the newly bound row would appear swiped open. The instant close dispatches
        // onClose, which clears the open state.
        if (openLayout == memory.layout && openPosition != position) {
            memory.layout.close(false);
        }
    }

    public void closeItem(int position) {
        for (SwipeMemory memory : new ArrayList<SwipeMemory>(memories)) {
            if (memory.position == position) {
                memory.layout.close();
            }
        }
        // The state is cleared here as well as in onClose, so openPosition reads -1 at once while
        // the close animation is still running.
        if (openPosition == position) {
            openPosition = INVALID_POSITION;
            openLayout = null;
        }
    }

    private void closeAllExcept(SwipeLayout layout) {
        for (SwipeMemory memory : new ArrayList<SwipeMemory>(memories)) {
            if (memory.layout != layout) {
                memory.layout.close();
            }
        }
    }

    private SwipeMemory findMemory(SwipeLayout layout) {
        for (SwipeMemory memory : memories) {
            if (memory.layout == layout) {
                return memory;
            }
        }
        return null;
    }

    /**
     * One listener per row. Its position is rewritten on each rebind, so onOpen records the
     * position the row shows at that moment.
     */
    private class SwipeMemory extends SwipeListenerAdapter {
        final SwipeLayout layout;
        int position;

        SwipeMemory(SwipeLayout layout, int position) {
            this.layout = layout;
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // Closing the other rows as soon as a drag starts to open, and not only when it ends,
            // keeps two rows from being swiped open together.
            closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            closeAllExcept(layout);
            openLayout = layout;
            openPosition = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // Only the recorded open layout clears the state; a close event from any other row
            // leaves it unchanged.
            if (openLayout == layout) {
                openLayout = null;
                openPosition = INVALID_POSITION;
            }
        }
    }
}
