/*
 * Applies focus styling to Psyclone_knowncond.contactFactorInput. While focused it shows black
 * text on field_focused; after focus leaves it shows either white on field_normal or gray on
 * field_disabled.
 */
package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

final class ThirdFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    ThirdFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Psyclone_knowncond.contactFactorInput.setTextColor(Color.BLACK);
            Psyclone_knowncond.contactFactorInput.setBackgroundResource(R.drawable.field_focused);
        } else {
            // isEnabled() is checked when focus is lost, so the gray style marks a disabled field
            // once it stops being focused.
            if (Psyclone_knowncond.contactFactorInput.isEnabled()) {
                Psyclone_knowncond.contactFactorInput.setTextColor(Color.WHITE);
                Psyclone_knowncond.contactFactorInput.setBackgroundResource(R.drawable.field_normal);
            } else {
                Psyclone_knowncond.contactFactorInput.setTextColor(Color.GRAY);
                Psyclone_knowncond.contactFactorInput.setBackgroundResource(R.drawable.field_disabled);
            }
        }
    }
}
