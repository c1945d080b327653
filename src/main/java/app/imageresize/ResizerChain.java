package app.imageresize;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import media.transcode.OrderedIntPair;

/**
 * Chains up a list of Resizers, applying them in the order they were added.
 */
public class ResizerChain implements Resizer {
  private final List<Resizer> resizers = new ArrayList<>();

  @Override
  @NonNull
  public OrderedIntPair resize(@NonNull OrderedIntPair size) throws Exception {
    // An empty chain returns the input unchanged; an exception from any resizer stops the chain
    // and propagates.
    OrderedIntPair result = size;
    for (Resizer resizer : resizers) {
      result = resizer.resize(result);
    }
    return result;
  }

  public void addResizer(@NonNull Resizer resizer) {
    this.resizers.add(resizer);
  }
}
