/*
 * Keeps the owning fragment so that each text edit can pass its activity to
 * Psyclone_airvolume.validateFlowrate.
 */
package com.valnedex.psyclone_common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the air-volume result through validateFlowrate on every text change in the input.
 */
final class AirvolumeTextWatcher implements TextWatcher {
    final AirvolumeFragment owner;

    AirvolumeTextWatcher(AirvolumeFragment context) {
        this.owner = context;
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int offset, int count) {
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int offset, int count) {
        // Runs during the change, before afterTextChanged, and fires for every partial value
        // typed, including a field that has just been emptied.
        Psyclone_airvolume.validateFlowrate(this.owner.getActivity());
    }

    @Override
    public void afterTextChanged(Editable chars) {
    }

}
