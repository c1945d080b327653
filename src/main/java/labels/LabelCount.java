/*
 * Pairs a label with a count, passed to the constructor count first; getLabel turns a null label
 * into an empty string.
 */
package labels;

public class LabelCount {

    String label;
    int count;

    public LabelCount(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public String getLabel() {
        if (label==null){
            return "";
        }else {
            return label;
        }
    }

    public int getCount() {
        return count;
    }

}
