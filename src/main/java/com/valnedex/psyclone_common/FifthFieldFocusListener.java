package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

/**
 * Restyles the fifth field when focus changes: black on the focused background, otherwise white or
 * gray depending on whether it is enabled.
 */
final class FifthFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    FifthFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.fifthField.setTextColor(Color.BLACK);
            Psyclone_knowncond.fifthField.setBackgroundResource(ColorRes.field_focused);
        } else {
            if (Psyclone_knowncond.fifthField.isEnabled()) {
                Psyclone_knowncond.fifthField.setTextColor(Color.WHITE);
                Psyclone_knowncond.fifthField.setBackgroundResource(ColorRes.field_normal);
            } else {
                Psyclone_knowncond.fifthField.setTextColor(Color.GRAY);
                Psyclone_knowncond.fifthField.setBackgroundResource(ColorRes.field_disabled);
            }
        }
    }
}
