package listeners;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.editor.coroutines.EditPhotoViewModel;
import app.editor.coroutines.UndoChangeCoroutine;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * id 1: steps the editor back one erase, when there is one.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public UndoClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        EditPhotoViewModel viewModel = ((EditPhotoActivity) target).getViewModel();
        if (!viewModel.undoStack.isEmpty()) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UndoChangeCoroutine(viewModel));
        }
    }
}
