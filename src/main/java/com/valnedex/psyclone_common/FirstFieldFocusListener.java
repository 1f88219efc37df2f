package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

/**
 * Restyles the first field when focus changes: black on the focused background, otherwise white or
 * gray depending on whether it is enabled.
 */
final class FirstFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    FirstFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.firstField.setTextColor(Color.BLACK);
            Psyclone_knowncond.firstField.setBackgroundResource(ColorRes.field_focused);
        } else {
            if (Psyclone_knowncond.firstField.isEnabled()) {
                Psyclone_knowncond.firstField.setTextColor(Color.WHITE);
                Psyclone_knowncond.firstField.setBackgroundResource(ColorRes.field_normal);
            } else {
                Psyclone_knowncond.firstField.setTextColor(Color.GRAY);
                Psyclone_knowncond.firstField.setBackgroundResource(ColorRes.field_disabled);
            }
        }
    }
}
