package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.CacheKey;
import util.HashUtil;

/**
 * Adds an int to another key, so equal wrappers need equal ints and equal wrapped keys.
 */
public final class IntKey implements CacheKey {

  public final int value;
  public final CacheKey key;

  public IntKey(int value, CacheKey key) {
    this.value = value;
    this.key = key;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // The wrapped key is digested before the four big-endian bytes of value; swapping these steps
    // changes every digest.
    key.updateDigest(messageDigest);
    messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IntKey) {
      IntKey other = (IntKey) o;
      return value == other.value && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return HashUtil.hash(key, value);
  }
}
