/*
 * Switches the text color and background of Psyclone_knowncond.effectivenessInput on focus
 * changes, choosing among the focused, normal and disabled drawables.
 */
package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

final class FourthFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    FourthFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus ignores the enabled state and always uses black text on the focused
        // drawable.
        if (b) {
            Psyclone_knowncond.effectivenessInput.setTextColor(Color.BLACK);
            Psyclone_knowncond.effectivenessInput.setBackgroundResource(R.drawable.field_focused);
        } else {
            // On focus loss an enabled field returns to white on the normal drawable, while a
            // disabled one turns gray.
            if (Psyclone_knowncond.effectivenessInput.isEnabled()) {
                Psyclone_knowncond.effectivenessInput.setTextColor(Color.WHITE);
                Psyclone_knowncond.effectivenessInput.setBackgroundResource(R.drawable.field_normal);
            } else {
                Psyclone_knowncond.effectivenessInput.setTextColor(Color.GRAY);
                Psyclone_knowncond.effectivenessInput.setBackgroundResource(R.drawable.field_disabled);
            }
        }
    }
}
