package ixvelio.app.remove.screen.home;

import androidx.lifecycle.f0_2;

import app.home.actions.HomeBitmapState;

import kb.Qualifier;

import o9.Function0;

import p9.Lambda;
import p9.Reflection;

import za.ViewModelResolver;

public final class HomeViewModelProvider extends Lambda implements Function0 {
    public final f0_2 owner;

    @Override
    public Object invoke() {
        // Resolves HomeBitmapState for owner. The qualifier and parameters passed to the
        // constructor are dropped and not used here.
        return ViewModelResolver.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(HomeBitmapState.class), null);
    }

    public HomeViewModelProvider(f0_2 owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
