package view;

/** A view that a differential motion (e.g. a rotary encoder) can fling. */
public interface FlingTarget {
    /**
     * Returns whether a fling began; stopFling ends one early.
     */
    boolean startFling(float velocity);

    void stopFling();

    float getScrollFactor();
}
