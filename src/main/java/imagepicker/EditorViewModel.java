package imagepicker;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import bitmap.BitmapHandler;
import events.EditorEvent;
import flow.EventFlow;
import flow.MutableEventFlow;
import flow.SharedFlows;
import intrinsics.Checks;
import lifecycle.FlowConversions;

/**
 * Holds the bitmap handler and an event stream for the editor screen.
 */
public class EditorViewModel extends ViewModel {
    public final EventFlow<EditorEvent> events;
    public BitmapHandler bitmapHandler;
    public final MutableEventFlow<EditorEvent> mutableEvents;

    public EditorViewModel(BitmapHandler bitmapHandler, Context context) {
        Checks.checkParameter(bitmapHandler, "bitmapHandler");
        Checks.checkParameter(context, "context");
        this.bitmapHandler = bitmapHandler;
        MutableEventFlow<EditorEvent> value = SharedFlows.createFlow(0, 0, null, 7);
        this.mutableEvents = value;
        // Observers get a read-only view, so only this view model can emit into mutableEvents.
        this.events = FlowConversions.asReadOnly(value);
    }

    public BitmapHandler getBitmapHandler() {
        return this.bitmapHandler;
    }
}
