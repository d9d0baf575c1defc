package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.dispatch.ArtifactView;

import com.tellevel.agent.link.Artifact;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Actions on a task result's artifact: kind 0 opens its file, any other kind shares it. An artifact
 * that came without a file is shared as its text.
 */
public final class ContextAction implements Function1<Object, Unit> {
    public final Context context;
    public final int kind;

    public ContextAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        ArtifactView view = (ArtifactView) value;
        Artifact artifact = view.artifact;
        Intent intent;
        if (view.file != null) {
            // The authority is the package name plus ".files" and must match the app's declared
            // FileProvider, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".files", view.file);
            // Without a MIME type the file is offered as generic binary data.
            String mime = artifact.mime != null ? artifact.mime : "application/octet-stream";
            intent = this.kind == 0 ? new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime)
                    : new Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI; without it the open or share cannot
            // read the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, artifact.text != null ? artifact.text : artifact.name);
        }
        // NEW_TASK allows starting from a context that is not an Activity.
        this.context.startActivity(Intent.createChooser(intent, artifact.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return Unit.INSTANCE;
    }
}
