/*
 * A Glide Key that pairs a wrapped key with an int, so the same key with different values gives
 * distinct cache entries.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class IntKey implements Key {

  public final int value;
  public final Key key;

  public IntKey(int value, Key key) {
    this.value = value;
    this.key = key;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // The wrapped key's bytes go in first, then the int as four big-endian bytes; for example, 1
    // adds 00 00 00 01.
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
    return Util.hashCode(key, value);
  }
}
