/**
 * Holder for two strings. No null check is made.
 */
public final class StringPair
{

    public StringPair(String s, String s1)
    {
        first = s;
        second = s1;
    }

    String first;
    String second;
}
