/*
 * Base for picture-cache entries; each holds a key, an Android context, a file path, and a
 * strategy starting as `DEFAULT`.
 */
package unnamed;

import android.content.Context;

import com.hikvision.hikconnect.sdk.piccache.base.Strategy;

public abstract class PicCacheBase
{
  public Context context;
  public String filePath;
  public String key;
  public Strategy strategy = Strategy.DEFAULT;
  
  public PicCacheBase(String key, Context context)
  {
    this.key = key;
    this.context = context;
  }
}
