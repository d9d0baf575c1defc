package app.update;

import kotlinx.serialization.internal.PluginExceptionsKt;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

/**
 * The latest Android release named by the manifest: its version code and name, and where to get it.
 */
public final class AndroidInfo {

    public static final Companion Companion = new Companion();

    public final int versionCode;

    public final String versionName;

    public final String url;

    // bits 0-2 (version_code, version_name, url) are required
    public AndroidInfo(int seenMask, int versionCode, String versionName, String url) {
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, AndroidInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidInfo)) {
            return false;
        }
        AndroidInfo info = (AndroidInfo) other;
        return this.versionCode == info.versionCode && Intrinsics.areEqual(this.versionName, info.versionName) && Intrinsics.areEqual(this.url, info.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode() + TextJoiner.mixString(Integer.hashCode(this.versionCode) * 31, 31, this.versionName);
    }

    @Override
    public final String toString() {
        return TextJoiner.finish(new StringBuilder("AndroidInfo(versionCode=").append(this.versionCode).append(", versionName=").append(this.versionName).append(", url="), this.url, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return AndroidInfoSerializer.INSTANCE;
        }
    }
}
