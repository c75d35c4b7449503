/*
 * Holds a single int constant in a final class that cannot be instantiated.
 */
package app.resources;

public final class RegisterIds
{
	static public final int register=2131623986;

	private RegisterIds()
	{
	}
}
