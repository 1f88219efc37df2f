package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

/**
 * Restyles the fourth field when focus changes, so it shows clearly whether it is focused,
 * editable or disabled.
 */
final class FourthFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    FourthFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.fourthField.setTextColor(Color.BLACK);
            Psyclone_knowncond.fourthField.setBackgroundResource(ColorRes.field_focused);
        } else {
            // Enablement is checked only on focus loss, so a disabled field that somehow gains
            // focus still gets the focused style.
            if (Psyclone_knowncond.fourthField.isEnabled()) {
                Psyclone_knowncond.fourthField.setTextColor(Color.WHITE);
                Psyclone_knowncond.fourthField.setBackgroundResource(ColorRes.field_normal);
            } else {
                Psyclone_knowncond.fourthField.setTextColor(Color.GRAY);
                Psyclone_knowncond.fourthField.setBackgroundResource(ColorRes.field_disabled);
            }
        }
    }
}
