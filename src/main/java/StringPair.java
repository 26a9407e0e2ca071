/**
 * Holds two strings together as one value, both set by the constructor.
 */
public final class StringPair
{

    public StringPair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    String first;
    String second;
}
