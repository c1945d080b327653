package media.transcode;

/** A pair of ints that also keeps both values in the order they were given. */
public class SwappedIntPair extends OrderedIntPair {
    private final int first;
    private final int second;

    /**
     * The superclass stores the values sorted, and these fields keep the order given, so (5, 2)
     * gives first 5, second 2 and min 2.
     */
    public SwappedIntPair(int a, int b) {
        super(a, b);
        this.first = a;
        this.second = b;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
