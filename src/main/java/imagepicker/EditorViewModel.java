/*
 * Holds the editor's BitmapHandler and a stream of EditorEvent values for the picker screen.
 * Events are pushed into mutableEvents and read through events, a read-only view of the same flow.
 */
package imagepicker;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import bitmap.BitmapHandler;
import events.EditorEvent;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import intrinsics.Checks;
import kotlinx.coroutines.flow.FlowKt;

public class EditorViewModel extends ViewModel {
    public final SharedFlow<EditorEvent> events;
    public BitmapHandler bitmapHandler;
    public final MutableSharedFlow<EditorEvent> mutableEvents;

    public EditorViewModel(BitmapHandler bitmapHandler, Context context) {
        Checks.checkParameter(bitmapHandler, "bitmapHandler");
        Checks.checkParameter(context, "context");
        this.bitmapHandler = bitmapHandler;
        // With no replay and no extra buffer, an emit suspends until every current collector has
        // taken the value, and a collector that subscribes later never sees earlier events.
        MutableSharedFlow<EditorEvent> eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.mutableEvents = eventFlow;
        this.events = FlowKt.asSharedFlow(eventFlow);
    }

    public BitmapHandler getBitmapHandler() {
        return this.bitmapHandler;
    }
}
