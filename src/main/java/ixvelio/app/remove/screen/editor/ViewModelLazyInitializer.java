package ixvelio.app.remove.screen.editor;

import editor.EditPhotoViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import o9.a_2;

import p9.i_2;
import p9.m;

public final class ViewModelLazyInitializer extends i_2 implements a_2 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object d() {
        return za.a_2.a(owner, null, m.a(EditPhotoViewModel.class), null);
    }

    /**
     * qualifier and function0 are ignored. Only owner is kept, and the view model comes from its
     * store.
     */
    public ViewModelLazyInitializer(ViewModelStoreOwner owner, kb.a_2 qualifier, a_2 function0) {
        super(0);
        this.owner = owner;
    }
}
