/*
 * Mutable record of text, numeric and flag fields whose hashCode folds a subset of them together
 * with multiplier 31.
 */
package app.model;

public final class ItemKey
{
    public String title;
    public String label;
    public float weight;
    public int count;
    public int index;
    public float score;
    public float rate;
    public int rank;
    public int size;
    public float ratio;
    public boolean enabled;

    @Override
    public final int hashCode()
    {
        // Title and label must be non-null or hashing throws; ratio, rate, size and enabled never
        // enter the hash.
        int hash = this.title.hashCode() * 31;
        hash = (int)((hash + this.label.hashCode()) * 31 + this.weight) * 31;
        hash = (Integer.hashCode(this.count) + hash) * 31 + this.index;
        // Score enters through its raw float bits, not its numeric value.
        long bits = Float.floatToRawIntBits(this.score);
        return (hash * 31 + (int)(bits ^ bits >>> 32)) * 31 + this.rank;
    }
}
