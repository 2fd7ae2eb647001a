/*
 * A mutable pair of a group name and its list of images, stored as given.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.filesmgt.Image;

import java.util.List;

public final class ImageGroup {
    public String name;
    public List<Image> images;

    public ImageGroup(String n, List<Image> imgs) {
        name = n;
        images = imgs;
    }
}
