package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

/**
 * Restyles the second field when focus changes: black on the focused background, otherwise white
 * or gray depending on whether it is enabled.
 */
final class SecondFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    SecondFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.secondField.setTextColor(Color.BLACK);
            Psyclone_knowncond.secondField.setBackgroundResource(ColorRes.field_focused);
        } else {
            if (Psyclone_knowncond.secondField.isEnabled()) {
                Psyclone_knowncond.secondField.setTextColor(Color.WHITE);
                Psyclone_knowncond.secondField.setBackgroundResource(ColorRes.field_normal);
            } else {
                Psyclone_knowncond.secondField.setTextColor(Color.GRAY);
                Psyclone_knowncond.secondField.setBackgroundResource(ColorRes.field_disabled);
            }
        }
    }
}
