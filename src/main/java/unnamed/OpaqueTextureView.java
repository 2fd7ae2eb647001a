/*
 * A TextureView that is set non-opaque on creation, so content behind it shows through.
 */
package unnamed;

import android.content.Context;
import android.view.TextureView;

public class OpaqueTextureView extends TextureView {
    public OpaqueTextureView(Context context) {
        super(context);
        setOpaque(false);
    }
}
