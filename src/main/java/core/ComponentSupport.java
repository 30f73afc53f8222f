package core;

import android.app.Activity;

/**
 * The platform activity that every screen's base class stands on.
 */
public abstract class ComponentSupport extends Activity {
}
