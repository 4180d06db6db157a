package cache.key;

import java.security.MessageDigest;

import cache.CacheKey;

/**
 * Adds no bytes to a digest. Equality is by identity, so use INSTANCE.
 */
public final class EmptySignature implements CacheKey {
  // 单例
  public static final EmptySignature INSTANCE = new EmptySignature();

  // 空实现
  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Do nothing.
  }

  // 转字符串
  @Override
  public String toString() {
    return "EmptySignature";
  }
}
