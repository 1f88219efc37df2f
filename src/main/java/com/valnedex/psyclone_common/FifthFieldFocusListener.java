/*
 * Restyles Psyclone_knowncond.secondaryEffectivenessInput whenever its focus changes. Gaining
 * focus gives black text on the focused drawable. Losing focus gives white on the normal drawable
 * if the field is enabled, or gray on the disabled drawable if not.
 */
package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

final class FifthFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    FifthFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.secondaryEffectivenessInput.setTextColor(Color.BLACK);
            Psyclone_knowncond.secondaryEffectivenessInput.setBackgroundResource(R.drawable.field_focused);
        } else {
            // The enabled state is read when focus leaves, so a field disabled while it has focus
            // still ends with the disabled look.
            if (Psyclone_knowncond.secondaryEffectivenessInput.isEnabled()) {
                Psyclone_knowncond.secondaryEffectivenessInput.setTextColor(Color.WHITE);
                Psyclone_knowncond.secondaryEffectivenessInput.setBackgroundResource(R.drawable.field_normal);
            } else {
                Psyclone_knowncond.secondaryEffectivenessInput.setTextColor(Color.GRAY);
                Psyclone_knowncond.secondaryEffectivenessInput.setBackgroundResource(R.drawable.field_disabled);
            }
        }
    }
}
