/*
 * A Glide Key whose equality, hash and digest all come from one non-null object.
 */
package cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

// 将任意对象封装为 Cache Key
public final class ObjectKey implements Key {

  public final Object object; // 原始对象

  public ObjectKey(Object object) {
    Objects.requireNonNull(object, "Argument must not be null");
    this.object = object;
  }

  // 比较对象是否相等
  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The disk key depends on toString in Key.CHARSET, while equals and hashCode depend on the
    // object itself, so two objects equal under one of these may differ under the other.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  // 哈希值基于对象
  @Override
  public int hashCode() {
    return object.hashCode();
  }
}
