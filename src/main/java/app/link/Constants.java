package app.link;

import app.ui.CaseTask;

public abstract class Constants {
    /**
     * Shared codec, built once when the class loads.
     */
    public static final v2.r_2 codec = g2.b_2.d(new CaseTask(12));
}
