/*
 * A blocking FIFO of objects shared between threads, guarded by the instance's own monitor. add
 * appends an item and wakes one waiter; take waits while count is zero and then removes the head.
 * count is tracked alongside the vector size, and waiting depends on count rather than the size.
 */
package app.data.cache.store.message;

import java.util.Vector;

public final class PendingQueue {
    public int count = 0;
    protected Vector<Object> items = null;

    public PendingQueue() {
        this.count = 0;
        this.items = new Vector();
    }

    public final void clear() {
        synchronized (this) {
            this.items.clear();
            this.count = 0;
        }
    }

    public final boolean hasItems() {
        boolean result;
        synchronized (this) {
            result = this.count > 0;
        }
        return result;
    }

    /**
     * Returns the position of the first equal element, so adding a duplicate yields the earlier
     * index rather than the new one. notify wakes only one thread waiting in take.
     */
    public final int add(Object pendingCallback) {
        int indexOf;
        synchronized (this) {
            this.items.addElement(pendingCallback);
            this.count++;
            try {
                notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
            indexOf = this.items.indexOf(pendingCallback);
        }
        return indexOf;
    }

    // Blocks until an item is available; returns null if waiting fails
    public final Object take() {
        synchronized (this) {
            while (this.count <= 0) {
                try {
                    wait();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            Object firstElement = this.items.firstElement();
            this.items.removeElementAt(0);
            // The guard keeps count from going below zero.
            if (this.count > 0) {
                this.count--;
            }
            return firstElement;
        }
    }
}
