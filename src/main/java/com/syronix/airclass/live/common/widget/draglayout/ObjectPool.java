package com.syronix.airclass.live.common.widget.draglayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread safe pool of objects, holding up to max size objects.
 * Objects are created by the factory method when the pool is filled or when it is empty on acquire.
 * If desired the pool can be filled up by calling {@link #prefill()}
 */
public abstract class ObjectPool<T, P> implements ObjectFactory<T, P> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AtomicInteger maxSize = new AtomicInteger();
    private int poolSize;
    /**
     * head is never null; a node with a null item marks an empty pool, and acquire takes from
     * head.
     */
    private PoolNode<T> head = new PoolNode<T>();

    public ObjectPool(int maxSize) {
        this.maxSize.set(maxSize);
    }

    public ObjectPool() {
        this(10);
    }

    public class PoolNode<T> {
        T item;
        PoolNode<T> next;

        public PoolNode() {
        }
    }

    /**
     * Sets new max size.
     *
     * @param size Maximal objects created if requested
     */
    public void setMaxSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 17231, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        maxSize.set(size);
    }

    /**
     * Return max size
     */
    public int getMaxSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17232, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return maxSize.get();
    }

    /**
     * Method allocates all elements in pool that means pool will use maximum allowed memory
     * list length of pool is bound to long as existing size set by argument {@link #setMaxSize(int)}
     */
    public void prefill() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fill(null);
    }

    /**
     * Creates set or required objects and stores them in pool
     *
     * @param p parameter passed to factory method
     */
    public void fill(P p) {
        if (PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 17234, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Fills from the current size up to max; when max is below poolSize nothing is created
            // or removed.
            final int max = getMaxSize();
            int size = poolSize;
            PoolNode<T> end = head;
            for (; size < max; size++) {
                // In an empty pool the first object goes into the empty head itself and later ones
                // are pushed in front, so max 3 yields C -> B -> A with poolSize 3.
                if (end.item == null) {
                    end.item = create(p);
                } else {
                    PoolNode<T> node = new PoolNode<T>();
                    node.next = end;
                    node.item = create(p);
                    end = node;
                }
            }
            head = end;
            poolSize = size;
        }
    }

    public T acquire() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17235, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return acquireFrom(null);
    }

    /**
     * Request pool object.
     * If pool is empty factory method will be called to create new object
     *
     * @return instance of object acquired
     */
    public T acquireFrom(P p) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 17236, new Class[]{Object.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        synchronized (this) {
            // An empty head means no pooled object; the factory is then called outside the lock.
            if (head.item != null) {
                PoolNode<T> node = head;
                T t = node.item;
                head = node.next;
                if (head == null) {
                    // Restores the empty marker so head stays non-null.
                    head = new PoolNode<T>();
                }
                //detach the taken node from the rest of the pool
                node.next = null;
                poolSize--;
                return t;
            }
        }
        return create(p);
    }
}
