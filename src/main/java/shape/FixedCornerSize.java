/*
 * A corner size fixed in dp, turned into pixels through the density on each toPx call, with value
 * equality and a text form ending in .dp.
 */
package shape;

import androidx.compose.foundation.shape.CornerSize;

import units.DensityScale;
import units.DpValues;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override // androidx.compose.foundation.shape.CornerSize
    public final float toPx(long packedSize, DensityScale density) {
        return density.dpToPx(this.size);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize fixedCornerSize = (FixedCornerSize) obj;
        // Compared through DpValues.areEqual, while hashCode hashes the raw float.
        return DpValues.areEqual(this.size, fixedCornerSize.size);
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("CornerSize(size = ");
        sb2.append(this.size);
        sb2.append(".dp)");
        return sb2.toString();
    }
}
