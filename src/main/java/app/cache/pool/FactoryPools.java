/*
 * Builds object pools that fall back to a factory when empty. create wraps a synchronized pool of
 * the given size in a FactoryPool, whose acquire takes a pooled instance or makes a new one, and
 * whose release runs the resetter before handing the instance back to the pool. For Poolable
 * objects it also sets the inPool flag of their state on each acquire and release, and that cast
 * requires getState to return a State.DefaultState.
 */
package app.cache.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Shared resetter that does nothing. Typing it as Object lets create cast it, through
     * Resetter<?>, to any Resetter<T>.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        // Pool capacity is size; when the pool is full it refuses the instance, and that false
        // result is what FactoryPool.release returns.
        return new FactoryPool<>(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }


    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool is not an error; a fresh instance comes from the factory instead.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((State.DefaultState) ((Poolable) result).getState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((State.DefaultState) ((Poolable) instance).getState()).inPool = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


    public interface Poolable {

        State getState();
    }


    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    private static final String TAG = "FactoryPools";

}
