package unnamed;

import com.obvevex.AveaOIM.R;

/**
 * The orders a package list can be sorted in, with their labels.
 */
public enum SortType {
    RECOMMENDED(R.string.sort_recommended, "Önerilen"),
    PRICE_ASCENDING(R.string.sort_price_ascending, "Fiyat (artan)"),
    PRICE_DESCENDING(R.string.sort_price_descending, "Fiyat (azalan)"),
    SPEED_DESCENDING(R.string.sort_speed_descending, "Hız (yüksekten düşüğe)");

    private final int resId;
    private final String text;

    SortType(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }
}
