package media.transcode;

/** A pair of ints stored as their larger and smaller value. */
public class OrderedIntPair {
    private final int min;
    private final int max;
    /**
     * Argument order is discarded: (5, 2) and (2, 5) both give min 2 and max 5.
     */
    public OrderedIntPair(int a, int b) {
        max = Math.max(a, b);
        min = Math.min(a, b);
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
