/*
 * Turns parcels into MediaBrowser.MediaItem objects and sends them through a MediaBrowserService
 * result: a List goes as a list of items, a single Parcel as one item, and anything else, null
 * included, as null.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public class MediaResultSender<T> {

    public MediaBrowserService.Result result;

    public MediaResultSender(MediaBrowserService.Result result){
        this.result = result;
    }

    public void deliver(T tParcel) {
        if(tParcel instanceof List){
            result.sendResult(deliverList((List)tParcel));
        }else if (tParcel instanceof Parcel){
            result.sendResult(deliver((Parcel)tParcel));
        }else{
            result.sendResult(null);
        }

    }
    private MediaBrowser.MediaItem deliver(Parcel parcel) {
        // Rewinding to 0 lets the item be read from a parcel whose position sits at the end after
        // writing; the parcel is then recycled, so the caller must not use it again.
        parcel.setDataPosition(0);
        MediaBrowser.MediaItem mediaItem = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return mediaItem;
    }


    private List<MediaBrowser.MediaItem> deliverList(List<Parcel> listParcel) {
        List<MediaBrowser.MediaItem> list = null;
        if (listParcel != null) {
            list = new ArrayList<>();
            // Each element must be a Parcel, since the raw List is read element by element as
            // Parcels, and each is recycled after reading.
            for (Parcel parcel : listParcel) {
                parcel.setDataPosition(0);
                list.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
        }
        return list;
    }
}
