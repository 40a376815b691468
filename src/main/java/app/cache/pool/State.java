package app.cache.pool;

/**
 * Pool state of a Poolable, read and written by FactoryPools.
 */
public abstract class State {

    /**
     * The state FactoryPools expects: whether the instance is in its pool now.
     */
    public static final class DefaultState extends State {
        /**
         * True between release and the next acquire, as the pool test checks.
         */
        public boolean inPool;
    }
}
