/*
 * Holds five public final fields; the hash mixes only code, category and tag, so items and amount
 * never affect it.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class CompositeKey
{
    public final List items;
    public final char code;
    public final double amount;
    public final String tag;
    public final String category;

    public CompositeKey(ArrayList itemList, char code, double amount, String tag, String category)
    {
        this.items = itemList;
        this.code = code;
        this.amount = amount;
        this.tag = tag;
        this.category = category;
    }

    /**
     * Builds a base-31 polynomial hash and throws NullPointerException if category or tag is null.
     * Example: code 'A' (65) times 31 gives 2015, then category's hash is added and multiplied by
     * 31, then tag's hash is added.
     */
    public static int computeHash(char code, String category, String tag)
    {
        int h = code;
        h *= 31;
        h = (h + category.hashCode()) * 31;
        return h + tag.hashCode();
    }

    @Override
    public final int hashCode()
    {
        return computeHash(this.code, this.category, this.tag);
    }
}
