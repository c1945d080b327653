/*
 * Resizer that ignores its input and always returns the size set at construction; for example,
 * every input gives 720×1280.
 */
package app.imageresize;

import androidx.annotation.NonNull;

import media.transcode.OrderedIntPair;

public class FixedSizeResizer implements Resizer {
  private final OrderedIntPair size;

  public FixedSizeResizer(int width, int height) {
    this.size = new OrderedIntPair(width, height);
  }

  @Override @NonNull public OrderedIntPair resize(@NonNull OrderedIntPair pair) {
    return this.size;
  }
}
