/*
 * Lifecycle observer that mirrors the start and stop events into the owner's started flag.
 */
package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StateObserver implements LifecycleEventObserver {
    public final StateController owner;

    public StateObserver(StateController owner) {
        this.owner = owner;
    }

    /**
     * Events other than ON_START and ON_STOP leave the flag unchanged, so it tracks only the
     * started window.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.started = false;
        }
    }
}
