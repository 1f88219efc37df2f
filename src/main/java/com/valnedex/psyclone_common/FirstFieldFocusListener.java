/*
 * Styles Psyclone_knowncond.thermalPropertyInput by focus. Gaining focus gives black text on the
 * focused background; losing it gives white on the normal background or gray on the disabled one,
 * chosen by isEnabled().
 */
package com.valnedex.psyclone_common;

import android.graphics.Color;
import android.view.View;

final class FirstFieldFocusListener implements View.OnFocusChangeListener {
    final ConfigFragment owner;

    FirstFieldFocusListener(ConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The view argument is not read; the static field is styled whichever view reports the
        // change.
        if (b) {
            Psyclone_knowncond.thermalPropertyInput.setTextColor(Color.BLACK);
            Psyclone_knowncond.thermalPropertyInput.setBackgroundResource(R.drawable.field_focused);
        } else {
            if (Psyclone_knowncond.thermalPropertyInput.isEnabled()) {
                Psyclone_knowncond.thermalPropertyInput.setTextColor(Color.WHITE);
                Psyclone_knowncond.thermalPropertyInput.setBackgroundResource(R.drawable.field_normal);
            } else {
                Psyclone_knowncond.thermalPropertyInput.setTextColor(Color.GRAY);
                Psyclone_knowncond.thermalPropertyInput.setBackgroundResource(R.drawable.field_disabled);
            }
        }
    }
}
