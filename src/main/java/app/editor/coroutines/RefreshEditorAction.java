/*
 * No-argument callback that only asks the editor activity to recompute its clear button's
 * visibility, then returns Unit.
 */
package app.editor.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class RefreshEditorAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public RefreshEditorAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        EditPhotoActivity editPhotoActivity = this.activity;
        editPhotoActivity.updateClearButtonVisibility();
        return Unit.INSTANCE;
    }
}
