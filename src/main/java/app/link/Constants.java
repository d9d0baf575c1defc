/*
 * Shared Json instance, derived from Json.Default and configured by a CaseTask(12) builder.
 */
package app.link;

import app.ui.CaseTask;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class Constants {
    public static final Json json = JsonKt.Json(Json.Default, new CaseTask(12));
}
