/*
 * Holds one shared default corner size, a SizeValue built from 6.
 */
package defaults;

import sizes.SizeValue;

public abstract class CornerDefaults {
    public static final SizeValue DEFAULT_SIZE = new SizeValue(6);
}
