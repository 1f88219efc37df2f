/*
 * Keeps the look of Psyclone_knowncond.apparatusDewPointInput in step with its focus and enabled
 * state, using three drawables: focused, normal and disabled.
 */
package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

final class SecondFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    SecondFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.apparatusDewPointInput.setTextColor(Color.BLACK);
            Psyclone_knowncond.apparatusDewPointInput.setBackgroundResource(R.drawable.field_focused);
        } else {
            // The enabled check matters only on focus loss; a focused field shows black on the
            // focused drawable even when it is disabled.
            if (Psyclone_knowncond.apparatusDewPointInput.isEnabled()) {
                Psyclone_knowncond.apparatusDewPointInput.setTextColor(Color.WHITE);
                Psyclone_knowncond.apparatusDewPointInput.setBackgroundResource(R.drawable.field_normal);
            } else {
                Psyclone_knowncond.apparatusDewPointInput.setTextColor(Color.GRAY);
                Psyclone_knowncond.apparatusDewPointInput.setBackgroundResource(R.drawable.field_disabled);
            }
        }
    }
}
