/*
 * Marker interface with no methods; its nested implementation just holds a given Looper.
 */
package unnamed;

import android.os.Looper;

public interface LooperHolder {

    class LooperHolderImpl implements LooperHolder{
        public final Looper looper;
        public LooperHolderImpl(Looper looper) {
            this.looper = looper;
        }
    }

}
