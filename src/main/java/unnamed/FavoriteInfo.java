package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One favourite of the user: its id and the channels (favourite items) it holds.
 */
public class FavoriteInfo {
    private final int favoriteId;
    private final List<FavoriteItem> favoriteItemList = new ArrayList<>();

    public FavoriteInfo(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public List<FavoriteItem> getFavoriteItemList() {
        return favoriteItemList;
    }
}
