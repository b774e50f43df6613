/*
 * Mutable holder that the picture grid reads; number is kept as text and parsed when the tile is
 * drawn.
 */
package unnamed;

/**
 * One picture of the picture login grid: its number (1-12) and whether the user tapped it.
 */
public class PictureItem {

    public String number;
    public boolean selected;
}
