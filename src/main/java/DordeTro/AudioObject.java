/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package DordeTro;

public class AudioObject
{
}
