package ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/**
 * Small shared helpers for the data classes' toString and hashCode bodies, and for the screens.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    // Appends the last value and the closing text, and returns the whole string.
    public static String finish(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * One hashCode step: add the field's hash, then multiply. For example, hash 1, factor 31 and
     * "a" (hash 97) give 98 × 31 = 3038. A null value throws.
     */
    public static int mixString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mixLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /**
     * Unlike the other mix helpers, the value comes first here.
     */
    public static int mixInt(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    // Prefix followed by a number, e.g. "STEP " and 3 give "STEP 3".
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    // Stores a layout node's composite key hash and hands it to the node's setter.
    public static void updateNode(int hash, Composer composer, int key, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(key), setter);
    }

    // The epoch milliseconds a state holds.
    public static long toEpochMillis(MutableState state) {
        // The state must hold a Number; another type throws ClassCastException, and null throws
        // NullPointerException.
        return ((Number) state.getValue()).longValue();
    }
}
