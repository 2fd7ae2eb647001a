/*
 * Observer that passes each changed value through mapper and sets the result on liveData, so the
 * MediatorLiveData mirrors a transformed source.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class TransformingObserver implements Observer {
    public final MediatorLiveData liveData;
    public final ValueFunction mapper;

    public TransformingObserver(MediatorLiveData liveData, ValueFunction mapper) {
        this.liveData = liveData;
        this.mapper = mapper;
    }

    @Override
    public void onChanged(Object value) {
        liveData.setValue(mapper.apply(value));
    }
}
