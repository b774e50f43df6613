package unnamed;

/**
 * An entry of a menu list: a category that starts an application flow ({@link MenuCategoryItem})
 * or a link to a web page ({@link MenuLinkItem}).
 */
public interface LeadMenuEntry {
}
