package sp.app.util;

import android.app.Application;

/**
 * Base class of the game's Application.
 */
public class ApplicationEx extends Application {
}
