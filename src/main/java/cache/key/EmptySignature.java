/*
 * A stateless Glide Key singleton that adds nothing to the disk cache digest.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
  // 单例
  public static final EmptySignature INSTANCE = new EmptySignature();

  // 空实现
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  // 转字符串
  @Override
  public String toString() {
    return "EmptySignature";
  }
}
