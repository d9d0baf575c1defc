package app.update;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * The signed update manifest's payload: schema version, the latest Android release and the
 * announcements to show.
 */
public final class Manifest {

    public static final Companion Companion = new Companion();

    static final KSerializer[] childSerializers = {null, null, new ArrayListSerializer(AnnouncementSerializer.INSTANCE)};

    public final int schema;

    public final Latest latest;

    public final List announcements;

    // bits 0-1 (schema, latest) are required; a missing announcements list becomes empty
    public Manifest(int seenMask, int schema, Latest latest, List announcements) {
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, ManifestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.schema = schema;
        this.latest = latest;
        this.announcements = (seenMask & 4) == 0 ? EmptyList.INSTANCE : announcements;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Manifest)) {
            return false;
        }
        Manifest manifest = (Manifest) other;
        return this.schema == manifest.schema && Intrinsics.areEqual(this.latest, manifest.latest) && Intrinsics.areEqual(this.announcements, manifest.announcements);
    }

    @Override
    public final int hashCode() {
        return this.announcements.hashCode() + (this.latest.hashCode() + Integer.hashCode(this.schema) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Manifest(schema=" + this.schema + ", latest=" + this.latest + ", announcements=" + this.announcements + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return ManifestSerializer.INSTANCE;
        }
    }
}
