package com.google.android.gms.b;

/**
 * One round over a shared state; the arrays are the block the round belongs to.
 */
interface BlockOperation {
  /**
   * Rounds may ignore both arrays; RoundsTest passes null for each.
   */
  void apply(byte[] in, byte[] out);
}
