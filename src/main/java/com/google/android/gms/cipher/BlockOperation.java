package com.google.android.gms.cipher;

/**
 * One operation over a block; the arrays are the source and destination blocks.
 */
interface BlockOperation {
  /**
   * BitsliceOperation may ignore both arrays; its test passes null for each.
   */
  void apply(byte[] srcBlock, byte[] dstBlock);
}
