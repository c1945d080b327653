package app.imageresize;

import androidx.annotation.NonNull;

import media.transcode.OrderedIntPair;

/**
 * Shrinks a size, keeping its aspect ratio, so its min and max dimension fit within the given values.
 * Odd results are rounded down to even.
 */
public class MaxSizeResizer implements Resizer {
  private final int maxWidth;
  private final int maxHeight;

  public MaxSizeResizer(int maxWidth, int maxHeight) {
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }

  @Override @NonNull public OrderedIntPair resize(@NonNull OrderedIntPair size) {
    // Sizes that already fit are returned as is, even when odd.
    if (size.getMin() <= maxWidth && size.getMax() <= maxHeight) {
      return size;
    }

    int width, height;
    float widthFactor = (float)size.getMin() / (float)maxWidth;
    float heightFactor = (float)size.getMax() / (float)maxHeight;
    float ratio = (float)size.getMin() / (float)size.getMax();

    // The axis that overshoots more is clamped. E.g. 4000x3000 against 1080x1920 gives factors
    // 2.78 vs 2.08, so the width is 1080 and the height 1080/0.75 = 1440.
    if (heightFactor >= widthFactor) {
      height = maxHeight;
      width = (int)((float)height * ratio);
    } else {
      width = maxWidth;
      height = (int)((float)width / ratio);
    }
    if (width % 2 != 0) {
      width -= 1;
    }
    if (height % 2 != 0) {
      height -= 1;
    }
    return new OrderedIntPair(width, height);
  }
}
