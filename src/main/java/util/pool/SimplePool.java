/*
 * Fixed-capacity object pool for the AndroidX Pools.Pool interface. release pushes onto an array
 * stack, and acquire pops the most recently released object, or returns null when the stack is
 * empty. Any mode other than 0 also scans for the same object on release and throws if it is
 * already pooled. The three-argument constructor fills the array with Particle objects.
 */
package util.pool;

import android.content.Context;

import androidx.core.util.Pools;

import app.image.Particle;

public class SimplePool implements Pools.Pool {
    public Object[] items;
    public int mode;
    public int size;

    public SimplePool(int maxSize, int mode)
    {
        this.mode = mode;
        if (mode != 1) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }

            items = new Object[maxSize];
        } else {
            if (maxSize <= 0)
                throw new IllegalArgumentException("The max pool size must be > 0");

            this.items = new Object[maxSize];
        }
    }

    /**
     * True when exactly one object is pooled.
     */
    public boolean hasSingleItem() {
        return size == 1;
    }

    @Override
    public Object acquire() {
        // Pops from the top: with size 3 it returns items[2] and leaves size 2; the freed slot is
        // nulled so the pool no longer references the object.
        Object instance = mode != 0 ?
            (size > 0 ? items[--size] : null) :
            (size > 0 ? items[--size] : null);
        if (instance != null) {
            items[size] = null;
        }
        return instance;
    }

    @Override
    public boolean release(Object object) {
        boolean released, alreadyPooled;
        if (mode != 0) {
            alreadyPooled = false;
            // An identity scan (==, not equals) over the filled slots, so each release costs time
            // proportional to size.
            for (int i = 0; ; i++) {
                if (i >= size) {
                    break;
                }

                if (items[i] == object) {
                    alreadyPooled = true; break;
                }
            }

            if (alreadyPooled)
                throw new IllegalStateException("Already in the pool!");
            else if (size < items.length) {
                items[size++] = object;
                released = true;
            } else {
                released = false;
            }
        } else if (size < items.length) {
            items[size++] = object;
            released = true;
        } else {
            released = false;
        }

        return released;
    }

    /**
     * Capacity 16 and mode 0, so release does no duplicate check.
     */
    public SimplePool()
    {
        this.size = 0;
        this.items = new Object[16];
    }

    public SimplePool(final int x, final int y, final Context context)
    {
        this.mode = 2;
        this.size = 0;
        // The array's runtime type is Particle[], so releasing any other type throws
        // ArrayStoreException.
        this.items = new Particle[25];
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = new Particle(x, y, context);
        }
    }
}
