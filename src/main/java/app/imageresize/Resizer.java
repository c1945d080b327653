package app.imageresize;

import androidx.annotation.NonNull;

import media.transcode.OrderedIntPair;

/**
 * Maps an input size to an output size.
 */
public interface Resizer {
  /**
   * Implementations may throw; ResizerChain passes any exception to its caller unchanged.
   */
  @NonNull OrderedIntPair resize(@NonNull OrderedIntPair size) throws Exception;
}
