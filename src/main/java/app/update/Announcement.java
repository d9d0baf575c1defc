/*
 * Holds one announcement with an id, title, body and severity, and rejects a decode that produced
 * too few fields. AnnouncementSerializer.deserialize calls the bitmask constructor. Bits 0 to 2 of
 * the mask stand for id, title and body, and bit 3 stands for severity. A missing severity falls
 * back to "info". The Companion returns the matching serializer.
 */
package app.update;

import kotlinx.serialization.internal.PluginExceptionsKt;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

public final class Announcement {

    public static final Companion Companion = new Companion();

    public final String id;

    public final String title;

    public final String body;

    public final String severity;

    /**
     * seenMask has one bit per decoded field. A mask of 7 keeps id, title and body and sets
     * severity to "info". A mask of 11 (binary 1011) fails, because 11 & 7 is 3 and bit 2, body,
     * is unset.
     */
    public Announcement(int seenMask, String id, String title, String body, String severity) {
        // bits 0-2 (id, title, body) are required
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, AnnouncementSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.title = title;
        this.body = body;
        if ((seenMask & 8) == 0) {
            this.severity = "info";
        } else {
            this.severity = severity;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Announcement)) {
            return false;
        }
        Announcement announcement = (Announcement) other;
        return Intrinsics.areEqual(this.id, announcement.id) && Intrinsics.areEqual(this.title, announcement.title) && Intrinsics.areEqual(this.body, announcement.body) && Intrinsics.areEqual(this.severity, announcement.severity);
    }

    @Override
    public final int hashCode() {
        // id, title and body are each folded in through TextJoiner.mixString with factor 31, and
        // the severity hash is added last. These are the four fields equals compares, so equal
        // announcements get equal hashes.
        int hash = TextJoiner.mixString(TextJoiner.mixString(this.id.hashCode() * 31, 31, this.title), 31, this.body);
        return this.severity.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Announcement(id=" + this.id + ", title=" + this.title + ", body=" + this.body + ", severity=" + this.severity + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return AnnouncementSerializer.INSTANCE;
        }
    }
}
